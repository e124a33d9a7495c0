/*
 * Stores the user info from a successful response through SessionState.saveUserInfo. On code -37
 * or -36 it logs the session out, with 2 or 1 respectively. Loading on the presenter's view is
 * shown at subscribe and hidden at error or completion. Other nonzero codes change nothing, and no
 * error is ever shown.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import app.session.SessionState;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class UserInfoObserver implements Observer {

    public final GuestPresenter presenter;

    public UserInfoObserver(GuestPresenter presenter) {
                this.presenter = presenter;
    }


    @Override
    public void onError(Throwable e) {
        presenter.view.hideLoading();
    }

    @Override
    public void onComplete() {
        presenter.view.hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.view.showLoading();
    }

    @Override
    public void onNext(Object o) {
        NetResponse response = (NetResponse) o;
        if (response.getRc() == 0) {
            SessionState.saveUserInfo((UserInfo) response.getData());
        } else {
            // No showError call follows here, unlike the other observers; the logout alone is the
            // whole reaction.
            if (response.getRc() == -37) {
                SessionState.logout(2);
            } else if (response.getRc() == -36) {
                   SessionState.logout(1);
            }
        }
    }
}
