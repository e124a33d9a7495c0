/*
 * On a successful callback, fetches the client activity's script presenter and asks it to check
 * the input display for the current guest, with a new ClientPanelListener taking the answer;
 * errors are ignored.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.callback.Callback;
import app.telribex.callback.GuestScriptPresenter;

public class ClientSessionListener implements Callback {
    public final ClientActivity activity;

    public ClientSessionListener(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        GuestScriptPresenter presenter = ClientActivity.getPresenterForPing(activity);
        presenter.checkInputDisplay(activity.guest, new ClientPanelListener(this));
    }

    @Override
    public void onError(int code, String msg) {

    }
}
