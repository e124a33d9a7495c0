/*
 * Bridges a ResultCallback to an UpdateTask's callback: success reports the task's sign and
 * ignores the returned content, while errors pass through unchanged.
 */
package app.impl;

import app.cloud.ui.ResultCallback;

public class UpdateForwarder implements ResultCallback {
    public final UpdateTask task;

    public UpdateForwarder(UpdateTask task) {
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
