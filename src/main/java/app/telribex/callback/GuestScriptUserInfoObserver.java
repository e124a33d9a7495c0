/*
 * Consumes a reactive stream of network responses for the guest script presenter, switching its
 * view's loading indicator at subscription, error and completion; each successful response stores
 * the returned user info in the session and refreshes the view.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import app.session.SessionState;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class GuestScriptUserInfoObserver implements Observer {
    public final GuestScriptPresenter presenter;

    public GuestScriptUserInfoObserver(GuestScriptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable error) {
        this.presenter.view.showLoading();
    }

    @Override
    public void onComplete() {
        this.presenter.view.showLoading();
    }

    @Override
    public void onNext(Object value) {
        // The observer is raw, so every item must be a NetResponse, or this cast throws
        // ClassCastException.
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
