/*
 * Bridges a ResultCallback to a RegisterTask's callback: success reports the task's sign and
 * ignores the returned content, while errors pass through unchanged.
 */
package app.impl;

import app.cloud.ui.ResultCallback;

public class CheckTask implements ResultCallback {
    public final RegisterTask task;

    public CheckTask(RegisterTask task) {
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
