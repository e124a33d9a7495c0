package app.telribex.callback;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import app.session.SessionState;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * On rc 0, saves fresh user info and then notifies the file view.
 */
public class RegularFileUserInfoObserver implements Observer {
    public final RegularFilePresenter presenter;

    public RegularFileUserInfoObserver(RegularFilePresenter p) {
        this.presenter = p;
    }

    @Override
    public void onNext(Object obj) {
        NetResponse response = (NetResponse) obj;
        if (response.getRc() == 0) {
            SessionState.saveUserInfo((UserInfo) response.getData());
            presenter.view.onFileListEmpty();
        } else if (response.getRc() == -37) {
            SessionState.logout(2);
        } else if (response.getRc() == -36) {
            SessionState.logout(1);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.view.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.view.showLoading();
    }

    @Override
    public void onComplete() {
        presenter.view.showLoading();
    }
}
