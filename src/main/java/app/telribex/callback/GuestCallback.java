package app.telribex.callback;

import com.zalverio.telribex.bean.GuestListBean;

import app.codec.Callback;

/**
 * A device reply handler that keeps the presenter and the guest it was sent for.
 */
public abstract class GuestCallback implements Callback {
    public final GuestScriptPresenter presenter;
    public final GuestListBean guest;

    public GuestCallback(GuestScriptPresenter presenter, GuestListBean guest) {
        this.presenter = presenter;
        this.guest = guest;
    }
}
