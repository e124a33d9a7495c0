/*
 * Reports back whether the user confirmed or cancelled a prompt.
 */
package app.mvp.view;

public interface ConfirmCallback {
    void onConfirm();
    void onCancel();
}
