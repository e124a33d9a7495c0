package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.util.AppUtils;

import i.b.a.b.m_2;
import i.b.a.c.b;

public class SetFlagObserver implements m_2 {
    public final UserInfoPresenter owner;

    public SetFlagObserver(UserInfoPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void b(b disposable) {
    }

    @Override
    public void a(Throwable error) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d(Object value) {
        int rc = ((BaseResponse) value).getRc();
        if (rc == 0) {
            this.owner.view.setFlag(true);
        } else {
            this.owner.view.showError(rc, AppUtils.errorCodeMessage(rc));
        }
    }
}
