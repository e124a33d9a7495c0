/*
 * Consumer that accepts Long ticks and takes no action; the cast still throws ClassCastException
 * for a non-Long value.
 */
package app.telribex.callback;

import io.reactivex.rxjava3.functions.Consumer;

public class NoopLongObserver implements Consumer {
    @Override
    public void accept(Object value) throws Throwable {
        Long tick = (Long) value;
    }

    public NoopLongObserver(GuestScriptPresenter presenter) {
    }
}
