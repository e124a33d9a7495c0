/*
 * Handles the group actions popup in DeviceGroupModifyActivity, and both rename and delete first
 * dismiss the popup. Rename opens a RenameDialog whose GroupRenameListener sends the new name to
 * the server. Delete refuses the default group and otherwise asks for confirmation in a WarnDialog
 * before calling removeGroup; the permission action does nothing.
 */
package app.listeners;

import android.app.Activity;

import ui.popup.GroupModifyPopup;
import app.session.StringUtils;

import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.ui.DeviceGroupModifyActivity;
import com.example.webrtccloudgame.ui.RenameDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.NewguestListBean;

public class GroupMenuListener implements GroupModifyPopup.GroupModifyListener {

    public final GroupModifyPopup dialogPresenter;

    public final DeviceGroupModifyActivity activity;

    public GroupMenuListener(DeviceGroupModifyActivity activity, GroupModifyPopup groupModifyPopup) {
        this.activity = activity;
        this.dialogPresenter = groupModifyPopup;
    }

    /**
     * 重命名分组
     */
    @Override
    public void onRenameClick() {
        dialogPresenter.dismiss();
        DeviceGroupModifyActivity groupModifyActivity = activity;
        NewguestListBean group = groupModifyActivity.group;
        RenameDialog dialog = new RenameDialog(groupModifyActivity.activity, false);
        // GroupRenameListener gets this same group object, comparing the new name against it and
        // taking the group id from it.
        dialog.listener = new GroupRenameListener(groupModifyActivity, group);
        dialog.show();
        String groupname = group.getGroupname();
        // Prefills the input with the current name, so confirming unchanged text is dropped by
        // GroupRenameListener's same-name check.
        dialog.textInputLayout.setText(groupname);
    }

    /**
     * 删除分组
     */
    @Override
    public void onDeleteClick() {
        dialogPresenter.dismiss();
        // A group whose isdefault is "1" cannot be removed: the user only sees a tip and no dialog
        // opens.
        if ("1".equals(activity.group.getIsdefault())) {
            Activity activity = this.activity;
            StringUtils.showTip(activity, activity.getString(R.string.cant_remove_default_group));
            return;
        }
        DeviceGroupModifyActivity groupModifyActivity = activity;
        NewguestListBean group = groupModifyActivity.group;
        String title = groupModifyActivity.getString(R.string.remove_group);
        // The message is description_1, then the group name, then description_2, so the name sits
        // between the two localized strings.
        String message = groupModifyActivity.getString(R.string.remove_group_description_1) + group.getGroupname()
                + groupModifyActivity.getString(R.string.remove_group_description_2);
        // The lambda captures the group read now, so removal acts on this group even if
        // activity.group changes before the user confirms.
        WarnDialog.ConfirmListener confirmListener = () -> groupModifyActivity.removeGroup(group);
        WarnDialog dialog = new WarnDialog(groupModifyActivity.activity);
        dialog.confirmListener = confirmListener;
        dialog.message = message;
        dialog.title = title;
        dialog.show();
    }

    @Override
    public void onPermissionClick() {

    }
}
