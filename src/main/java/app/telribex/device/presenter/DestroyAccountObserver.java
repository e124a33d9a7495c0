package app.telribex.device.presenter;

import com.zalverio.telribex.bean.BaseResponse;

import app.session.SessionState;
import app.util.AppUtils;
import app.telribex.callback.UserInfoPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class DestroyAccountObserver implements Observer {
    public final UserInfoPresenter owner;

    public DestroyAccountObserver(UserInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(Object value) {
        int rc = ((BaseResponse) value).getRc();
        if (rc == 0) {
            SessionState.logout(3);
            this.owner.view.onAccountEmpty();
        } else {
            this.owner.view.showError(rc, AppUtils.errorCodeMessage(rc));
        }
    }
}
