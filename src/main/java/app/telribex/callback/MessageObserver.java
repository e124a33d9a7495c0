package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.api.ApiClient;

import i.b.a.b.m_2;
import i.b.a.c.b;

public class MessageObserver implements m_2 {
    public final LoginPresenter presenter;
    public final String phone;

    public MessageObserver(LoginPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void b(b disposable) {
        this.presenter.view.hideLoading();
    }

    @Override
    public void a(Throwable error) {
        this.presenter.view.showLoading();
        ApiClient.getInstance().switchBaseUrl();
    }

    @Override
    public void c() {
        this.presenter.view.showLoading();
    }

    @Override
    public void d(Object value) {
        BaseResponse baseResponse = (BaseResponse) value;
        if (baseResponse.getRc() == 0) {
            this.presenter.view.showLoginError(this.phone);
            return;
        }
        this.presenter.view.showError(baseResponse.getRc(), baseResponse.getMsg());
    }
}
