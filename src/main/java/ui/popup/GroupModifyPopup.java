/*
 * Three-row action menu (rename, delete, permission) that forwards taps to a GroupModifyListener.
 * With no listener set, bindViews leaves every row unwired and unchanged. The permission row stays
 * visible only for a sub-account when SessionState.ramControl is neither empty nor "-1". In
 * sub-account mode the rename and delete labels are replaced with sub-account wording. Set
 * listener and subAccount before showing, since bindViews reads them on each show.
 */
package ui.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.microvirt.telribex.R;

import app.session.SessionState;

public class GroupModifyPopup extends BasePopup {

    public interface GroupModifyListener {
        void onRenameClick();
        void onDeleteClick();
        void onPermissionClick();
    }

    public GroupModifyListener listener;
    public boolean subAccount = false;

    public GroupModifyPopup(Activity activity) {
        super(activity, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_group_modify_layout;
    }

    @Override
    public void bindViews() {
        if (listener != null) {
            popupView.findViewById(R.id.ll_rename).setOnClickListener(view -> {
                listener.onRenameClick();
            });
            popupView.findViewById(R.id.ll_delete).setOnClickListener(view -> {
                listener.onDeleteClick();
            });
            popupView.findViewById(R.id.ll_permission).setOnClickListener(view -> {
                listener.onPermissionClick();
            });
            // hide the permission entry when the RAM control value is empty or "-1"
            if (TextUtils.isEmpty(SessionState.ramControl)||SessionState.ramControl.equals("-1")) {
                popupView.findViewById(R.id.ll_permission).setVisibility(View.GONE);
            }
            if (subAccount) {
                ((TextView)popupView.findViewById(R.id.tv_rename)).setText("修改子账号密码");
                ((TextView)popupView.findViewById(R.id.tv_delete)).setText("删除子账号");
            } else {
                // For a group rather than a sub-account, the permission row is hidden whatever
                // ramControl holds.
                popupView.findViewById(R.id.ll_permission).setVisibility(View.GONE);
            }
        }
    }

    public void setSubAccount(boolean subAccount) {
        this.subAccount = subAccount;
    }

    public void setListener(GroupModifyListener listener) {
        this.listener = listener;
    }
}
