/*
 * Consumer for a Long tick stream that asks the GuestScriptPresenter's view to load more on
 * selected ticks while the view is attached.
 */
package app.telribex.callback;

import io.reactivex.rxjava3.functions.Consumer;

public class ModuloFiveConsumer implements Consumer {
    public final GuestScriptPresenter owner;

    // runs on every fifth tick, starting with the second
    @Override
    public void accept(Object value) throws Throwable {
        // value % 5 == 1 holds for 1, 6, 11 and so on; ticks 0, 5 and 10 do not trigger.
        if (((Long) value).longValue() % 5L == 1L && this.owner.isViewAttached()) {
            this.owner.view.onLoadMore();
        }

    }

    public ModuloFiveConsumer(GuestScriptPresenter owner) {
        this.owner = owner;
    }
}
