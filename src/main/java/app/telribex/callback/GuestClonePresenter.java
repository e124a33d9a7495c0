package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.api.AccountService;
import app.api.ApiClient;
import app.impl.GuestRepository;
import app.mvp.view.ScriptView;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BasePresenter;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.TreeMap;

public class GuestClonePresenter extends BasePresenter<ScriptView> {
    public final GuestRepository repository = new GuestRepository();

    public GuestClonePresenter() {
    }

    /**
     * Asks the server to clone guest srcGuestUuid into destGuestUuid, then reloads the script list
     * on rc 0.
     */
    public void cloneGuest(String username, String accessToken, String srcGuestUuid, String destGuestUuid) {
        if (isViewAttached()) {
            // A TreeMap iterates its keys in sorted order, so sign sees the same order
            // whatever the order of the put calls below.
            TreeMap map = new TreeMap();
            map.put("accesstoken", accessToken);
            map.put("system", "android");
            map.put("action", "clone");
            map.put("guestfrom", srcGuestUuid);
            map.put("guestuuid", destGuestUuid);
            map.put("channel", AccountService.channel);
            map.put("client_version", AccountService.clientVersion);
            map.put("username", username);
            // "sign" is added last, so it is computed over every other parameter and is not part
            // of its own input.
            map.put("sign", StringUtils.sign(map));
            ApiClient.getInstance().getApi().cloneGuest(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                @Override
                public void onNext(Object obj) {
                    BaseResponse response = (BaseResponse) obj;
                    int rc = response.getRc();
                    if (rc == 0) {
                        GuestClonePresenter.this.view.showScriptList();
                    } else if (rc == -37) {
                        SessionState.logout(2);
                        GuestClonePresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    } else if (rc == -36) {
                        SessionState.logout(1);
                        GuestClonePresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    } else {
                        GuestClonePresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    GuestClonePresenter.this.view.hideLoading();
                }

                @Override
                public void onError(Throwable t) {
                    GuestClonePresenter.this.view.showLoading();
                }

                @Override
                public void onComplete() {
                    GuestClonePresenter.this.view.showLoading();
                }
            });
            return;
        }
    }
}
