package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.mvp.view.ConfirmCallback;

/**
 * Relays the answer of the input-display check for its owning session listener: confirm puts the
 * owner's client activity into the hold state, and cancel takes it out.
 */
public class ClientPanelListener implements ConfirmCallback {
    public final ClientSessionListener owner;

    public ClientPanelListener(ClientSessionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        ClientActivity.enterHoldState(owner.activity);
    }

    @Override
    public void onCancel() {
        ClientActivity.exitHoldState(owner.activity);
    }
}
