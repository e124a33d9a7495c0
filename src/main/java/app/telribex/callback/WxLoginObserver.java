package app.telribex.callback;

import com.zalverio.telribex.bean.WXAppIdInfo;

import i.b.a.b.m_2;
import i.b.a.c.b;

public class WxLoginObserver implements m_2 {
    public final LoginPresenter presenter;

    public WxLoginObserver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(b disposable) {
        this.presenter.view.hideLoading();
    }

    @Override
    public void a(Throwable error) {
        this.presenter.view.showLoading();
    }

    @Override
    public void c() {
        this.presenter.view.showLoading();
    }

    @Override
    public void d(Object value) {
        WXAppIdInfo wxAppIdInfo = (WXAppIdInfo) value;
        if (wxAppIdInfo.getErrcode() == 0) {
            this.presenter.thirdPartyLogin("wx", wxAppIdInfo.getAccess_token(), wxAppIdInfo.getOpenid(), "", "",
                    null);
        }
    }
}
