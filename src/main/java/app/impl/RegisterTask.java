/*
 * Callback that, once an earlier step succeeds, hands its stored title, timeout, channel, username
 * and sign to the shared TaskDispatcher and waits on a CheckTask. An earlier failure goes straight
 * to the wrapped callback, and nothing is sent.
 */
package app.impl;

import app.upload.TaskDispatcher;
import core.callback.Callback;

public class RegisterTask implements Callback {
    public final AppRepository repository;
    public final String title;
    public final int timeout;
    public final String channel;
    public final String username;
    public final String sign;
    public final Callback callback;

    public RegisterTask(AppRepository repository,
                 String title,
                 int timeout,
                 String channel,
                 String username,
                 String sign,
                 Callback callback) {
        this.repository = repository;
        this.title = title;
        this.timeout = timeout;
        this.channel = channel;
        this.username = username;
        this.sign = sign;
        this.callback = callback;
    }

    @Override
    public void onResult(Object data) {
        // The incoming data is ignored; CheckTask reads callback and sign back from this task, so
        // a successful send ends with callback.onResult(sign).
        TaskDispatcher.getInstance().send(title, timeout, channel, username, sign, new CheckTask(this));
    }

    @Override
    public void onFailure(int status, String message) {
        callback.onFailure(status, message);
    }
}
