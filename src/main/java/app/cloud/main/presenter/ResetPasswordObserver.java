package app.cloud.main.presenter;

import com.zalverio.telribex.bean.BaseResponse;

import app.util.AppUtils;
import app.telribex.callback.UserInfoPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class ResetPasswordObserver implements Observer {
    public final UserInfoPresenter owner;

    public ResetPasswordObserver(UserInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.owner.view.showLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.owner.view.hideLoading();
    }

    @Override
    public void onComplete() {
        this.owner.view.hideLoading();
    }

    @Override
    public void onNext(Object value) {
        BaseResponse response = (BaseResponse) value;
        if (response.getRc() == 0) {
            this.owner.view.onAccountLoaded();
        } else {
            this.owner.view.showError(response.getRc(), AppUtils.errorCodeMessage(response.getRc()));
        }

    }
}
