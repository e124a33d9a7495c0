package app.cloud.phone.presenter;

import app.callback.Callback;
import app.telribex.callback.GuestScriptPresenter;

/**
 * On failure, retries through sendWithRetry with the same captured arguments. retry is not
 * changed here, so any limit must come from sendWithRetry. On success it increments the shared
 * activeTasks while holding the owner's lock.
 */
public class ShellCommandCallback implements Callback {
    public final String ip;
    public final String command;
    public final int retry;
    public final GuestScriptPresenter owner;
    public final String guestUuid;
    public final int port;

    public ShellCommandCallback(GuestScriptPresenter owner, String ip, int port, String guestUuid, String command, int retry) {
        this.owner = owner;
        this.ip = ip;
        this.port = port;
        this.guestUuid = guestUuid;
        this.command = command;
        this.retry = retry;
    }

    @Override
    public void onError(int code, String message) {
        this.owner.sendWithRetry(this.ip, this.port, this.guestUuid, this.command, this.retry);
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        synchronized (this.owner) {
            GuestScriptPresenter.activeTasks++;
        }
    }
}
