/*
 * Delivers a device list from an app.callback.Callback to the GuestScriptPresenter's view, drops
 * the result when no view is attached, and ignores errors.
 */
package app.telribex.callback;

import java.util.List;

import app.callback.Callback;

public class ListCallback implements Callback {
    public final GuestScriptPresenter presenter;

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(Object value) {
        List devices = (List) value;
        // Checking attachment first keeps a late result from reaching a view that has gone.
        if (this.presenter.isViewAttached()) {
            this.presenter.view.showDevices(devices);
        }
    }

    public ListCallback(GuestScriptPresenter presenter) {
        this.presenter = presenter;
    }
}
