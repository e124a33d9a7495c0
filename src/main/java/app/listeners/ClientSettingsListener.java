/*
 * Confirm dialog callback that puts a ClientActivity into hold state on confirm and takes it out
 * on cancel, reaching the activity through the wrapped HoldStateListener's activity field.
 */
package app.listeners;

import app.mvp.view.ConfirmCallback;

import com.example.webrtccloudgame.ui.ClientActivity;

public class ClientSettingsListener implements ConfirmCallback {

    public final ClientActivity.HoldStateListener listener;

    public ClientSettingsListener(ClientActivity.HoldStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {
        ClientActivity.enterHoldState(listener.activity);
    }

    @Override
    public void onCancel() {
        ClientActivity.exitHoldState(listener.activity);
    }
}
