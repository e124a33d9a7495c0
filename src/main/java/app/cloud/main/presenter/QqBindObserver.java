package app.cloud.main.presenter;

import com.zalverio.telribex.bean.BaseResponse;

import app.util.AppUtils;
import app.telribex.callback.UserInfoPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class QqBindObserver implements Observer {
    public final UserInfoPresenter owner;

    public QqBindObserver(UserInfoPresenter owner) {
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
            this.owner.view.setAccountLoading(true);
        } else {
            this.owner.view.showError(rc, AppUtils.errorCodeMessage(rc));
        }
    }
}
