/*
 * Bridges a ResultCallback to a DownloadTask's callback: success reports the task's sign and
 * ignores the returned content, while errors pass through unchanged.
 */
package app.impl;

import app.cloud.ui.ResultCallback;

public class ForwardingCallback implements ResultCallback {
    public final DownloadTask task;

    public ForwardingCallback(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String content) {
        task.callback.onResult(task.sign);
    }

    @Override
    public void onError(int status, String message) {
        task.callback.onFailure(status, message);
    }
}
