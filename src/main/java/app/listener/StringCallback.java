/*
 * Delivers a string result or signals cancellation, through separate methods.
 */
package app.listener;

public interface StringCallback {
    void onResult(String result);
    void onCancel();
}
