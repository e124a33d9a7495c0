/*
 * Observes a BaseResponse for LoginPresenter using the phone it was built with. When rc is 0 it
 * calls the view's showLoginError for that phone; otherwise it shows the rc with the server's own
 * message. A stream error also calls ApiClient.switchBaseUrl.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.api.ApiClient;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class MessageObserver implements Observer {
    public final LoginPresenter presenter;
    public final String phone;

    public MessageObserver(LoginPresenter presenter, String phone) {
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
        ApiClient.getInstance().switchBaseUrl();
    }

    @Override
    public void onComplete() {
        this.presenter.view.showLoading();
    }

    @Override
    public void onNext(Object value) {
        BaseResponse baseResponse = (BaseResponse) value;
        if (baseResponse.getRc() == 0) {
            this.presenter.view.showLoginError(this.phone);
            return;
        }
        // Unlike the other login observers, this text comes from getMsg rather than
        // AppUtils.errorCodeMessage, so it is whatever the server sent.
        this.presenter.view.showError(baseResponse.getRc(), baseResponse.getMsg());
    }
}
