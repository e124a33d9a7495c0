/*
 * Logs the session out with SessionState.logout(0) when the exit dialog is confirmed; the activity
 * passed to the constructor is not kept.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.SettingActivity;

import app.cloud.ui.ExitDialog;
import app.session.SessionState;

public class SettingActionListener implements ExitDialog.OnConfirmListener {

    public SettingActionListener(SettingActivity activity) {
    }

    @Override
    public void onConfirm() {
        SessionState.logout(0);
    }
}
