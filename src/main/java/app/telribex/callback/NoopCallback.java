package app.telribex.callback;

import app.callback.Callback;

/**
 * Accepts an Integer status and discards it, and errors are ignored too.
 */
public class NoopCallback implements Callback {
    public NoopCallback(GuestScriptPresenter p) {
    }

    @Override
    public void onSuccess(Object obj) {
        // A result that is not an Integer throws ClassCastException here.
        Integer status = (Integer) obj;
    }

    @Override
    public void onError(int rc, String msg) {

    }
}
