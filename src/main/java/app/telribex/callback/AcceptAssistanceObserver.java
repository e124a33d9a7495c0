package app.telribex.callback;

import app.telribex.callback.GuestPresenter;
import com.zalverio.telribex.bean.BaseResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Reports a guest operation to the presenter's view as 0 for rc 0 and -1 otherwise, tagged with
 * the guest uuid. Transport errors are ignored.
 */
public class AcceptAssistanceObserver implements Observer<BaseResponse> {
    public final GuestPresenter presenter;
    public final String guestUuid;

    public AcceptAssistanceObserver(GuestPresenter presenter, String guestUuid) {
        this.presenter = presenter;
        this.guestUuid = guestUuid;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse value) {
        if (value.getRc() == 0) {
            presenter.view.showGuestFileError(0, guestUuid);
        } else {
            presenter.view.showGuestFileError(-1, guestUuid);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
