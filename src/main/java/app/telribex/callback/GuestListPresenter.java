package app.telribex.callback;

import android.app.Activity;

import com.zalverio.telribex.bean.NetResponse;

import app.api.AccountService;
import app.api.ApiClient;
import app.impl.OrderHolder;
import app.mvp.view.SupportAppView;
import app.session.SessionState;
import app.ui.base.BasePresenter;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class GuestListPresenter extends BasePresenter<SupportAppView> {
    public final OrderHolder repository = new OrderHolder();

    public GuestListPresenter(Activity activity) {
    }

    /**
     * Fetches the apps supported for a user. The index is not sent to the server and is handed
     * back unchanged with the result.
     */
    public void loadGuestList(final String username, final int index) {
        if (isViewAttached()) {
            // No request is made while the view is detached.
            ApiClient.getInstance().getApi().getSupportApps(AccountService.channel, username, "android", AccountService.clientVersion).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object obj) {
                    NetResponse response = (NetResponse) obj;
                    int rc = response.getRc();
                    if (rc == 0) {
                        // The data is passed on as a raw List, and its element type is not checked
                        // here.
                        GuestListPresenter.this.view.showSupportApps((List) response.getData(), index);
                    } else if (rc == -37) {
                        SessionState.logout(2);
                        GuestListPresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    } else if (rc == -36) {
                        SessionState.logout(1);
                        GuestListPresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    } else {
                        GuestListPresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    GuestListPresenter.this.view.showLoading();
                }

                @Override
                public void onError(Throwable t) {
                    GuestListPresenter.this.view.hideLoading();
                }

                @Override
                public void onComplete() {
                    GuestListPresenter.this.view.hideLoading();
                }
            });
        }
    }
}
