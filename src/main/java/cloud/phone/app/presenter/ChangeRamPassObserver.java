package cloud.phone.app.presenter;

import com.zalverio.telribex.bean.BaseResponse;

import app.session.SessionState;
import app.util.AppUtils;
import app.telribex.callback.AuthPresenter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Handles an auth response. Rc 0 shows the result, and any other rc is shown as an error.
 */
public class ChangeRamPassObserver implements Observer {
    public final AuthPresenter presenter;

    public ChangeRamPassObserver(AuthPresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNext(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        int rc = response.getRc();
        if (rc != 0) {
            // -37 and -36 also log out, with 2 and 1, before the error is shown. Other nonzero
            // codes only show it.
            if (rc == -37) {
                SessionState.logout(2);
            } else if (rc == -36) {
                SessionState.logout(1);
            }
            presenter.view.showError(response.getRc(), AppUtils.errorCodeMessage(response.getRc()));
        } else {
            presenter.view.showSubAccountResult(response);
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
