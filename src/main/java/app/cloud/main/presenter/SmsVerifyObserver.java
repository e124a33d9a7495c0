package app.cloud.main.presenter;

import app.telribex.callback.UserInfoPresenter;

import com.zalverio.telribex.bean.BaseResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class SmsVerifyObserver implements Observer {
    public final UserInfoPresenter presenter;
    public final String phone;

    public SmsVerifyObserver(UserInfoPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.presenter.view.showLoading();
    }

    @Override
    public void onComplete() {
        this.presenter.view.showLoading();
    }

    @Override
    public void onNext(Object value) {
        BaseResponse response = (BaseResponse) value;
        if (response.getRc() == 0) {
            this.presenter.view.showAccountName(this.phone);
        } else {
            this.presenter.view.showError(response.getRc(), response.getMsg());
        }

    }
}
