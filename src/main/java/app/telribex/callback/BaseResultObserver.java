package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.api.ApiClient;
import app.util.AppUtils;

import i.b.a.b.m_2;
import i.b.a.c.b;

public class BaseResultObserver implements m_2 {
    public final LoginPresenter presenter;

    public BaseResultObserver(LoginPresenter presenter) {
        this.presenter = presenter;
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
            this.presenter.view.onLoginCancelled();
            return;
        }
        this.presenter.view.showError(baseResponse.getRc(),
                AppUtils.errorCodeMessage(baseResponse.getRc()));
    }
}
