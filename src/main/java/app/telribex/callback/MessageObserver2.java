package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import i.b.a.b.m_2;
import i.b.a.c.b;

public class MessageObserver2 implements m_2 {
    public final UserInfoPresenter presenter;
    public final String phone;

    public MessageObserver2(UserInfoPresenter presenter, String phone) {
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
    }

    @Override
    public void c() {
        this.presenter.view.showLoading();
    }

    @Override
    public void d(Object value) {
        BaseResponse response = (BaseResponse) value;
        if (response.getRc() == 0) {
            this.presenter.view.showLoginError(this.phone);
        } else {
            this.presenter.view.showError(response.getRc(), response.getMsg());
        }

    }
}
