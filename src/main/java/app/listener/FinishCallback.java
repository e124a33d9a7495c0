/*
 * Reports that work finished, with a title and a success flag.
 */
package app.listener;

public interface FinishCallback {
    void onFinish(String title, boolean success);
}
