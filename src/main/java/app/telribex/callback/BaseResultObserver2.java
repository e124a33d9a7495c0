package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.util.AppUtils;

import i.b.a.b.m_2;
import i.b.a.c.b;

public class BaseResultObserver2 implements m_2 {
    public final UserInfoPresenter owner;

    public BaseResultObserver2(UserInfoPresenter owner) {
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
        BaseResponse response = (BaseResponse) value;
        if (response.getRc() == 0) {
            this.owner.view.onLoginCancelled();
        } else {
            this.owner.view.showError(response.getRc(), AppUtils.errorCodeMessage(response.getRc()));
        }

    }
}
