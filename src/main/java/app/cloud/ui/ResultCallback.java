/*
 * Callback that reports either a success string or an error code with text.
 */
package app.cloud.ui;

public interface ResultCallback {
    void onSuccess(String res);
    void onError(int error,String res);
}
