/*
 * Shows a popup ad from a list reply through the presenter's view: the first entry is shown only
 * when rc is 0 and the list is non-null and non-empty, and later entries are ignored. A failed
 * request is only printed; the view hears nothing of it.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PopupADInfo;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class PopupAdObserver implements Observer<NetResponse<List<PopupADInfo>>> {

    public final MessageBoxPresenter presenter;

    public PopupAdObserver(MessageBoxPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(NetResponse<List<PopupADInfo>> response) {
        if (response.getRc() == 0 && response.getData() != null
                && response.getData().size() > 0) {
            this.presenter.view.showPopupAd(response.getData().get(0));
        }
    }

}
