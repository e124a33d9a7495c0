/*
 * Handles a successful stop_script reply by telling the GuestScriptPresenter's view, when there is
 * one, that the device list is empty. The reply text is not inspected, and errors are ignored.
 */
package app.telribex.callback;

import app.callback.Callback;

public class StopScriptCallback implements Callback {
    public final GuestScriptPresenter presenter;

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(Object value) {
        String result = (String) value;
        if (this.presenter.view != null) {
            this.presenter.view.onDeviceListEmpty();
        }
    }

    public StopScriptCallback(GuestScriptPresenter presenter) {
        this.presenter = presenter;
    }
}
