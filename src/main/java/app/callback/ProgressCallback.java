/*
 * Declares three callbacks for a task: start, an integer progress value, then finish.
 */
package app.callback;

public interface ProgressCallback {
    void onStart();
    void onProgress(int progress);
    void onFinish();
}
