/*
 * Builds signed parameter maps for two account requests, listing sub-accounts and authorizing a
 * device, and runs each on the IO scheduler with results delivered on the main thread. Each call
 * first checks that a view is attached, and the subscription is tied to the view's destroy event
 * through bindUntilDestroy. Replies are routed by their rc code: zero reports success to the view,
 * -36 and -37 end the session through SessionState.logout, and failed requests show code -999.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;

import app.api.ApiClient;
import app.api.AccountService;
import app.impl.CouponHolder;
import app.mvp.view.SubAccountView;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BasePresenter;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

public class AuthPresenter extends BasePresenter<SubAccountView> {

    public final CouponHolder model = new CouponHolder();

    /**
     * Requires a view: when none is attached the request is never sent and no callback fires.
     */
    public void loadAuthList(String clientId, String userToken) {
        if (!isViewAttached()) return;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("action", "authList");
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("system", "android");
        map.put("accesstoken", userToken);
        map.put("username", clientId);
        // The signature is computed before the sign key is added, so it covers every other
        // parameter; the TreeMap holds them sorted by key whatever order they were put in.
        map.put("sign", StringUtils.sign(map));
        ApiClient.getInstance().getApi().getSubAccounts(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<NetResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // No reply exists when the request itself fails, so the view gets the
                        // fixed code -999 instead of an rc.
                        view.showError(-999, "error");
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.showLoading();
                    }

                    @Override
                    public void onNext(NetResponse response) {
                        // Only -36 and -37 reach the view as errors here; any other nonzero rc
                        // produces no view callback at all.
                        int rc = response.getRc();
                        if (rc == 0) {
                            view.showSubAccounts(response);
                        } else if (rc == -36 || rc == -37) {
                            SessionState.logout(rc == -36 ? 1 : 2);
                            view.showError(rc, AppUtils.errorCodeMessage(rc));
                        }
                    }
                });
    }

    /**
     * Unlike loadAuthList, success here carries no data to the view: it reports onSubAccountEmpty,
     * and every nonzero rc is shown as an error.
     */
    public void authorizeDevice(String clientId, String userToken, String ramName, String guestUuid) {
        if (!isViewAttached()) return;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("accesstoken", userToken);
        map.put("system", "android");
        map.put("ramname", ramName);
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("username", clientId);
        map.put("action", "authorize");
        map.put("guestuuid", guestUuid);
        map.put("sign", StringUtils.sign(map));
        ApiClient.getInstance().getApi().authorize(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showError(-999, "error");
                        view.showLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        int rc = response.getRc();
                        if (rc != 0) {
                            // Logout mapping matches loadAuthList, -37 passes 2 and -36 passes 1;
                            // other nonzero codes skip the logout but still show the mapped
                            // message.
                            if (rc == -37) {
                                SessionState.logout(2);
                            } else if (rc == -36) {
                                SessionState.logout(1);
                            }
                            view.showError(rc, AppUtils.errorCodeMessage(rc));
                        } else {
                            view.onSubAccountEmpty();
                        }
                    }
                });
    }
}
