/*
 * Runnable that passes its stored ClientActivity and action code to
 * ClientActivity.showExitTipsFrom when run, so that call can be queued on a handler or thread.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

public class ClientActionRunnable implements Runnable {

    public final ClientActivity activity;

    public final int actionCode;

    public ClientActionRunnable(ClientActivity activity, int actionCode) {
        this.activity = activity;
        this.actionCode = actionCode;
    }

    @Override
    public void run() {
        ClientActivity.showExitTipsFrom(activity, actionCode);
    }
}
