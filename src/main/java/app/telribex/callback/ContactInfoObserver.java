package app.telribex.callback;

import com.zalverio.telribex.bean.ContactInfo;
import com.zalverio.telribex.bean.NetResponse;

import app.session.CloudStateCache;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stores contact info in the shared CloudStateCache rather than on a view. The presenter argument
 * is not kept.
 */
public class ContactInfoObserver implements Observer {
    public ContactInfoObserver(MessageBoxPresenter p) {
    }

    @Override
    public void onNext(Object obj) {
        NetResponse response = (NetResponse) obj;
        if (response.getRc() == 0 && response.getData() != null) {
            // A failed or empty response leaves the previously cached value in place.
            CloudStateCache.contactInfo = (ContactInfo) response.getData();
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onComplete() {

    }
}
