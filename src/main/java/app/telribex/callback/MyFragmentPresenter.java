package app.telribex.callback;

import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.UserInfo;

import app.impl.ApiGatewayImpl;
import app.mvp.view.ApiService;
import app.mvp.view.ToggleView;
import app.session.SessionState;
import app.ui.base.BasePresenter;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class MyFragmentPresenter extends BasePresenter<ToggleView> {
    public final ApiService repository;

    public MyFragmentPresenter() {
        this.repository = new ApiGatewayImpl();
    }

    /**
     * Fetches user info for username and accessToken. On rc 0 it saves the info to SessionState, then
     * calls the view's onRetry.
     */
    public void login(String username, String accessToken) {
        if (isViewAttached()) {
            // The request is tied to the view lifecycle through bindUntilDestroy and is skipped
            // while the view is detached.
            this.repository.fetchUserInfo(username, accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(this.view.bindUntilDestroy()).subscribe(new Observer() {
                @Override
                public void onNext(Object obj) {
                    NetResponse response = (NetResponse) obj;
                    int rc = response.getRc();
                    if (rc == 0) {
                        SessionState.saveUserInfo((UserInfo) response.getData());
                        MyFragmentPresenter.this.view.onRetry();
                    } else if (rc == -37) {
                        SessionState.logout(2);
                    } else if (rc == -36) {
                        SessionState.logout(1);
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    MyFragmentPresenter.this.view.hideLoading();
                }

                @Override
                public void onError(Throwable t) {
                    MyFragmentPresenter.this.view.showLoading();
                }

                @Override
                public void onComplete() {
                    MyFragmentPresenter.this.view.showLoading();
                }
            });
        }
    }
}
