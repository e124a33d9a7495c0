/*
 * Callback interface with one hook for confirming an action and one for cancelling it.
 */
package app.callback;

public interface ActionCallback
{

    public void onConfirm();

    public void onCancel();

} // ActionCallback
