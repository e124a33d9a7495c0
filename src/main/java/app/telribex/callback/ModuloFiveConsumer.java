package app.telribex.callback;

import i.b.a.e.c_2;

public class ModuloFiveConsumer implements c_2 {
    public final GuestScriptPresenter owner;

    // runs on every fifth tick, starting with the second
    @Override
    public void a(Object value) throws Throwable {
        if (((Long) value).longValue() % 5L == 1L && this.owner.isViewAttached()) {
            this.owner.view.onLoadMore();
        }

    }

    public ModuloFiveConsumer(GuestScriptPresenter owner) {
        this.owner = owner;
    }
}
