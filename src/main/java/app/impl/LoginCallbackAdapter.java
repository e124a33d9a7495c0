package app.impl;

import com.zalverio.telribex.bean.NetResponse;
import core.callback.Callback;
import i.b.a.b.m_2;

public class LoginCallbackAdapter implements m_2 {
    public final Callback callback;

    public LoginCallbackAdapter(AppRepository repository, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void c() {
    }

    @Override
    public void b(i.b.a.c.b disposable) {
    }

    /**
     * Unchecked cast: any value that is not a NetResponse throws ClassCastException here.
     */
    @Override
    public void d(Object value) {
        NetResponse response = (NetResponse) value;
        // Only the data payload is forwarded; the response wrapper is dropped.
        callback.onResult(response.getData());
    }

    @Override
    public void a(Throwable e) {
    }
}
