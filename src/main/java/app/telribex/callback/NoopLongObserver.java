package app.telribex.callback;

import i.b.a.e.c_2;

public class NoopLongObserver implements c_2 {
    @Override
    public void a(Object value) throws Throwable {
        Long tick = (Long) value;
    }

    public NoopLongObserver(GuestScriptPresenter presenter) {
    }
}
