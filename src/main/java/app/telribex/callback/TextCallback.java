/*
 * Shows a string result in GuestScriptPresenter's view, using "0" when the result is null; errors
 * are ignored and nothing happens when no view is attached.
 */
package app.telribex.callback;

import app.callback.Callback;

public class TextCallback implements Callback {
    public final String key;
    public final GuestScriptPresenter owner;

    public TextCallback(GuestScriptPresenter owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        if (owner.view != null) {
            owner.view.showMessage(str == null ? "0" : str);
        }
    }
}
