package app.telribex.callback;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import app.session.SessionState;

import i.b.a.b.m_2;
import i.b.a.c.b;

public class UserInfoObserver2 implements m_2 {
    public final GuestScriptPresenter presenter;

    public UserInfoObserver2(GuestScriptPresenter presenter) {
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
        NetResponse response = (NetResponse) value;
        int rc = response.getRc();
        if (response.getRc() == 0) {
            SessionState.saveUserInfo((UserInfo) response.getData());
            this.presenter.view.onRefresh();
        } else if (rc == -37) {
            SessionState.logout(2);
        } else if (rc == -36) {
            SessionState.logout(1);
        }

    }
}
