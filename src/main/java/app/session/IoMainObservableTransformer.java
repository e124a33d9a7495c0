/*
 * Reusable transformer for Single chains of Object, applied with compose(). Upstream work is
 * subscribed on RxJava's io pool, and the result is delivered on the Android main thread.
 */
package app.session;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public class IoMainObservableTransformer implements SingleTransformer<Object, Object> {

    @Override
    public SingleSource<Object> apply(Single<Object> upstream) {
        Scheduler ioScheduler = Schedulers.io();
        Objects.requireNonNull(ioScheduler, "scheduler is null");
        // subscribeOn decides where the upstream subscription and its work run, wherever it sits
        // in the chain.
        Single<Object> subscribed = upstream.subscribeOn(ioScheduler);
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(mainScheduler, "scheduler is null");
        // observeOn moves only downstream signals, so success and error callbacks run on the main
        // thread.
        return subscribed.observeOn(mainScheduler);
    }
}
