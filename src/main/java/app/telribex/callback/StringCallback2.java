package app.telribex.callback;

import app.callback.Callback;

public class StringCallback2 implements Callback {
    public final String key;
    public final app.mvp.view.StringCallback callback;

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(Object value) {
        String result = (String) value;
        this.callback.onResult(result);
    }

    public StringCallback2(GuestScriptPresenter presenter, String key, app.mvp.view.StringCallback callback) {
        this.key = key;
        this.callback = callback;
    }
}
