package app.listeners;

import com.example.webrtccloudgame.dialog.SubAccountResetDialog;
import com.example.webrtccloudgame.ui.SubAccountAuthActivity;

public class SubAccountResetListener implements SubAccountResetDialog.ResetListener {

    public final SubAccountAuthActivity activity;

    /**
     * Keeps only the activity, like SubAccountPermissionListener.
     */
    public SubAccountResetListener(SubAccountAuthActivity activity) {
        this.activity = activity;
    }
}
