package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;

import app.api.AccountService;
import app.api.ApiClient;
import app.impl.GuestRepository;
import app.mvp.view.ScriptView;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BasePresenter;

import i.b.a.b.Observer;
import i.b.a.c.Disposable;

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
            // A TreeMap iterates its keys in sorted order, so signParams sees the same order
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
            map.put("sign", StringUtils.signParams(map));
            ApiClient.getInstance().getApi().cloneGuest(map).m(i.b.a.h.a.b).i(i.b.a.a.a.a.b()).e(new Observer() {
                @Override
                public void onNext(Object obj) {
                    BaseResponse response = (BaseResponse) obj;
                    int rc = response.getRc();
                    if (rc == 0) {
                        GuestClonePresenter.this.view.showScriptList();
                    } else if (rc == -37) {
                        SessionState.logout(2);
                        GuestClonePresenter.this.view.showError(rc, d.v.a0.Y(rc));
                    } else if (rc == -36) {
                        SessionState.logout(1);
                        GuestClonePresenter.this.view.showError(rc, d.v.a0.Y(rc));
                    } else {
                        GuestClonePresenter.this.view.showError(rc, d.v.a0.Y(rc));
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
