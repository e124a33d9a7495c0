package app.telribex.callback;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UpdateInfo;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Passes update info to the message box view only on rc 0 with data present. Every other outcome
 * is ignored.
 */
public class UpdateInfoObserver implements Observer {
    public final MessageBoxPresenter presenter;

    public UpdateInfoObserver(MessageBoxPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNext(Object obj) {
        NetResponse response = (NetResponse) obj;
        if (response.getRc() == 0 && response.getData() != null) {
            // The cast expects the data of this response to be an UpdateInfo.
            presenter.view.showUpdate((UpdateInfo) response.getData());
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
