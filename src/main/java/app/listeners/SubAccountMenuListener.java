/*
 * Handles the sub-account popup menu. Each entry first dismisses the popup, then opens a
 * permission dialog, a password reset dialog or a removal warning, each with its own listener.
 */
package app.listeners;

import com.example.webrtccloudgame.dialog.SubAccountPermissionDialog;
import com.example.webrtccloudgame.dialog.SubAccountResetDialog;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.microvirt.telribex.R;

import ui.popup.GroupModifyPopup;

public class SubAccountMenuListener implements GroupModifyPopup.GroupModifyListener {
    public final SubAccountAuthActivity activity;
    public final GroupModifyPopup dialog;

    public SubAccountMenuListener(SubAccountAuthActivity activity, GroupModifyPopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onPermissionClick() {
        dialog.dismiss();
        // The second argument is true only when the activity's ctrl equals 1.
        SubAccountPermissionDialog permissionDialog = new SubAccountPermissionDialog(activity, activity.ctrl == 1);
        // The permission dialog's result goes to a SubAccountPermissionListener for the same
        // activity.
        permissionDialog.listener = new SubAccountPermissionListener(activity);
        permissionDialog.show();
    }

    @Override
    public void onRenameClick() {
        dialog.dismiss();
        // The row the popup labels "修改子账号密码" for a sub-account.
        // Opens the reset dialog, whose result goes to SubAccountResetListener.
        SubAccountResetDialog resetDialog = new SubAccountResetDialog(activity.activity);
        resetDialog.listener = new SubAccountResetListener(activity);
        resetDialog.show();
    }

    @Override
    public void onDeleteClick() {
        dialog.dismiss();
        String title = activity.getString(R.string.remove_sub_account);
        String message = activity.getString(R.string.confirm_remove_child_account);
        final WarnDialog warnDialog = new WarnDialog(activity.activity);
        // deleteSubAccount is called only from the warning's confirm listener, so the removal
        // needs the user's confirmation.
        warnDialog.listener = () -> activity.deleteSubAccount();
        warnDialog.message = message;
        warnDialog.title = title;
        warnDialog.show();
    }
}
