/*
 * Callback that, once an earlier step succeeds, hands its stored URL, retry value, channel, app
 * name and sign to the shared TaskDispatcher and waits on an UpdateForwarder. An earlier failure
 * goes straight to the wrapped callback, and nothing is sent.
 */
package app.impl;

import app.upload.TaskDispatcher;
import core.callback.Callback;

public class UpdateTask implements Callback {
    public final UpdateRepository repository;
    public final String url;
    public final int retry;
    public final String channel;
    public final String appName;
    public final String sign;
    public final Callback callback;

    public UpdateTask(UpdateRepository repository,
               String url,
               int retry,
               String channel,
               String appName,
               String sign,
               Callback callback) {
        this.repository = repository;
        this.url = url;
        this.retry = retry;
        this.channel = channel;
        this.appName = appName;
        this.sign = sign;
        this.callback = callback;
    }

    @Override
    public void onResult(Object data) {
        // The incoming data is ignored; UpdateForwarder reads callback and sign back from this
        // task, so a successful send ends with callback.onResult(sign).
        TaskDispatcher.getInstance().send(url, retry, channel, appName, sign, new UpdateForwarder(this));
    }

    @Override
    public void onFailure(int status, String message) {
        callback.onFailure(status, message);
    }
}
