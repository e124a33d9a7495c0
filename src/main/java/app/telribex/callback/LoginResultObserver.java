/*
 * Handles the reply to LoginPresenter.login. Loading is shown on subscribe and hidden on
 * completion or error, and a stream error also makes ApiClient switch its base URL. An rc of 0
 * stores the LoginInfo through CloudStateCache.onLogin and shows the response, while any other rc
 * shows the message AppUtils maps it to.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.LoginInfo;
import com.zalverio.telribex.bean.NetResponse;

import app.api.ApiClient;
import app.session.CloudStateCache;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class LoginResultObserver implements Observer {
    public final LoginPresenter presenter;

    public LoginResultObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.view.showLoading();
    }

    @Override
    public void onError(Throwable error) {
        ApiClient.getInstance().switchBaseUrl();
        this.presenter.view.hideLoading();
    }

    @Override
    public void onComplete() {
        this.presenter.view.hideLoading();
    }

    @Override
    public void onNext(Object value) {
        // The value must be a NetResponse, and with rc 0 its data must be a LoginInfo; otherwise
        // ClassCastException is thrown.
        NetResponse response = (NetResponse) value;
        int rc = response.getRc();
        if (rc == 0) {
            CloudStateCache.onLogin((LoginInfo) response.getData());
            this.presenter.view.showLoginResponse(response);
        } else {
            this.presenter.view.showError(rc, AppUtils.errorCodeMessage(rc));
        }
    }
}
