package app.cloud.phone.presenter;

import app.callback.Callback;
import app.telribex.callback.GuestScriptPresenter;

/**
 * On failure, retries through sendWithRetry with the same captured arguments. retryCount is not
 * changed here, so any limit must come from sendWithRetry. On success it increments the shared
 * activeTasks while holding the owner's lock.
 */
public class ShellCommandCallback implements Callback {
    public final String accessToken;
    public final String guestUuid;
    public final int maxRetries;
    public final GuestScriptPresenter owner;
    public final String ramName;
    public final int retryCount;

    public ShellCommandCallback(GuestScriptPresenter gRunScriptPresenter, String str, int i, String str2, String str3, int i2) {
        this.owner = gRunScriptPresenter;
        this.accessToken = str;
        this.retryCount = i;
        this.ramName = str2;
        this.guestUuid = str3;
        this.maxRetries = i2;
    }

    @Override
    public void onError(int i, String str) {
        this.owner.sendWithRetry(this.accessToken, this.retryCount, this.ramName, this.guestUuid, this.maxRetries);
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        synchronized (this.owner) {
            GuestScriptPresenter.activeTasks++;
        }
    }
}
