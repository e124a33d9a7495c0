/*
 * Consumer for error signals that casts the value to Throwable and takes no further action, so
 * errors routed here end silently.
 */
package app.telribex.callback;

import io.reactivex.rxjava3.functions.Consumer;

public class ThrowableConsumer implements Consumer {
    @Override
    public void accept(Object value) throws Throwable {
        Throwable error = (Throwable) value;
    }

    public ThrowableConsumer(GuestScriptPresenter presenter) {
    }
}
