/*
 * Adapts an RxJava Observer to a Callback: each emitted NetResponse hands its data to onResult,
 * and an error becomes onFailure with status -1 and the throwable's string form. Subscription and
 * completion are ignored, and the repository argument is not kept.
 */
package app.impl;

import com.zalverio.telribex.bean.NetResponse;
import core.callback.Callback;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class LoginCallbackAdapter implements Observer {
    public final Callback callback;

    public LoginCallbackAdapter(AppRepository repository, Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object value) {
        // The cast is unchecked, so an emission that is not a NetResponse throws
        // ClassCastException here.
        NetResponse response = (NetResponse) value;
        callback.onResult(response.getData());
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(-1, String.valueOf(e));
    }
}
