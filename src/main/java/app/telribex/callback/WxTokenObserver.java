package app.telribex.callback;

import com.zalverio.telribex.bean.WXAppIdInfo;

import i.b.a.b.m_2;
import i.b.a.c.b;

public class WxTokenObserver implements m_2 {
    public final UserInfoPresenter owner;

    public WxTokenObserver(UserInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void b(b disposable) {
        this.owner.view.hideLoading();
    }

    @Override
    public void a(Throwable error) {
        this.owner.view.showLoading();
    }

    @Override
    public void c() {
        this.owner.view.showLoading();
    }

    @Override
    public void d(Object value) {
        WXAppIdInfo info = (WXAppIdInfo) value;
        if (info.getErrcode() == 0) {
            this.owner.view.onWxTokenReceived(info.getAccess_token(), info.getOpenid());
        }

    }
}
