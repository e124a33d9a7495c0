package app.telribex.device.presenter;

import com.zalverio.telribex.bean.BaseResponse;

import app.util.AppUtils;
import app.telribex.callback.UserInfoPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class BindThirdPartyObserver implements Observer {
    public final UserInfoPresenter owner;
    public final String phone;

    public BindThirdPartyObserver(UserInfoPresenter owner, String phone) {
        this.owner = owner;
        this.phone = phone;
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
            this.owner.view.showAccountError(this.phone);
        } else {
            this.owner.view.showError(rc, AppUtils.errorCodeMessage(rc));
        }
    }
}
