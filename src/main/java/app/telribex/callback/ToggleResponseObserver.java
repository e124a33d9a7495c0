package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.session.SessionState;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Applies a toggle request. The state given at construction is shown only after the server returns
 * rc 0.
 */
public class ToggleResponseObserver implements Observer {
    public final boolean enabled;
    public final AuthPresenter presenter;

    public ToggleResponseObserver(AuthPresenter p, boolean enabled) {
        this.presenter = p;
        this.enabled = enabled;
    }

    @Override
    public void onNext(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        int rc = response.getRc();
        if (rc != 0) {
            // -37 and -36 log out, with 2 and 1, before the error is shown. Other nonzero codes
            // only show it.
            if (rc == -37) {
                SessionState.logout(2);
            } else if (rc == -36) {
                SessionState.logout(1);
            }
            presenter.view.showError(response.getRc(), AppUtils.errorCodeMessage(response.getRc()));
        } else {
            // The view receives 1 for enabled and 0 for disabled.
            presenter.view.showSubAccountCount(enabled ? 1 : 0);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.showError(-999, "error");
        presenter.view.showLoading();
    }

    @Override
    public void onComplete() {
        presenter.view.showLoading();
    }
}
