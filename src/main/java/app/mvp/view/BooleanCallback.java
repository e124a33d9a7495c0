/*
 * Hands a single checked or unchecked result back to the caller.
 */
package app.mvp.view;

public interface BooleanCallback {
    void onChecked(boolean isChecked);
}
