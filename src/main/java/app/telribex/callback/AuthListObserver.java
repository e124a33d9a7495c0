/*
 * Forwards a sub-account update reply to the presenter's view: rc 0 shows the update, and codes
 * -36 and -37 end the session and show the mapped error message.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.session.SessionState;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class AuthListObserver implements Observer<BaseResponse> {

    public final AuthPresenter presenter;

    public AuthListObserver(AuthPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResponse response) {
        // Code -36 logs out with argument 1 and -37 with argument 2; every other nonzero code is
        // dropped without telling the view.
        int rc = response.getRc();
        if (rc == 0) {
            this.presenter.view.showSubAccountUpdate(response);
        } else if (rc == -36 || rc == -37) {
            SessionState.logout(rc == -36 ? 1 : 2);
            this.presenter.view.showError(rc, AppUtils.errorCodeMessage(rc));
        }
    }

    @Override
    public void onError(Throwable e) {
        this.presenter.view.showError(-999, "error");
        this.presenter.view.showLoading();
    }

    @Override
    public void onComplete() {
        this.presenter.view.showLoading();
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.view.hideLoading();
    }

}
