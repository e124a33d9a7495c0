package app.telribex.callback;

import i.b.a.e.c_2;

public class ThrowableConsumer implements c_2 {
    @Override
    public void a(Object value) throws Throwable {
        Throwable error = (Throwable) value;
    }

    public ThrowableConsumer(GuestScriptPresenter presenter) {
    }
}
