package app.telribex.callback;

import com.zalverio.telribex.bean.LoginInfo2;
import com.zalverio.telribex.bean.NetResponse;

import app.api.ApiClient;
import app.mvp.view.LoginView;
import app.session.CloudStateCache;
import app.util.AppUtils;

import i.b.a.b.m_2;
import i.b.a.c.b;

public class NetLoginObserver implements m_2 {
    public final LoginPresenter presenter;

    public NetLoginObserver(LoginPresenter presenter) {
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
        NetResponse response = (NetResponse) value;
        int rc = response.getRc();
        if (rc == 0) {
            CloudStateCache.onLogin((LoginInfo2) response.getData());
            ((LoginView) this.presenter.view).showLoginResponse(response);
        } else {
            this.presenter.view.showError(rc, "rc = " + AppUtils.errorCodeMessage(rc));
        }
    }
}
