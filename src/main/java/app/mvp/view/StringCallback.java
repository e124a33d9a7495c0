/*
 * Returns one string result to whoever supplied the callback.
 */
package app.mvp.view;

public interface StringCallback {
    void onResult(String result);
}
