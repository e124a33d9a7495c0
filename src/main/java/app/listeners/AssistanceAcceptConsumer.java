/*
 * Handles the answer to an accept-assistance prompt for one guest. A result sends a signed
 * acceptassistance request, and a cancel asks the presenter to cancel the assistance. The session
 * username and token are read from SessionState when the callback fires, not when the object is
 * built.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.GuestListBean;

import app.api.ApiClient;
import app.api.AccountService;
import app.telribex.callback.AcceptAssistanceObserver;
import app.telribex.callback.GuestPresenter;
import app.listener.ResultCallback;
import app.session.SessionState;
import app.session.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

public class AssistanceAcceptConsumer implements ResultCallback {
    public final HomeFragment homeFragment;
    public final GuestListBean guest;

    public AssistanceAcceptConsumer(HomeFragment homeFragment, GuestListBean guest) {
        this.homeFragment = homeFragment;
        this.guest = guest;
    }

    @Override
    public void onResult(Object result) {
        String tmpPassword = (String) result;
        GuestPresenter presenter = homeFragment.presenter;
        String username = SessionState.username;
        String userToken = SessionState.userToken;
        String guestuuid = guest.getGuestuuid();
        // Nothing is sent when the presenter's view is detached, so a prompt answered after the
        // screen went away has no effect.
        if (presenter.isViewAttached()) {
            // A TreeMap keeps its keys in ascending order, so StringUtils.sign always sees the
            // parameters in the same order whatever order they were put in. The sign entry is
            // added only after it is computed, so it never feeds into its own value.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("accesstoken", userToken);
            map.put("system", "android");
            map.put("action", "acceptassistance");
            map.put("guestuuid", guestuuid);
            map.put("channel", AccountService.channel);
            map.put("client_version", AccountService.clientVersion);
            map.put("username", username);
            // The signature covers all parameters set above
            map.put("sign", StringUtils.sign(map));
            // The request runs on the io scheduler and its result comes back on the main thread.
            // The stream is converted through the view's bindUntilDestroy, and
            // AcceptAssistanceObserver receives the response together with the presenter and the
            // guest uuid.
            ApiClient.getInstance().getApi().acceptAssistance(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).to(presenter.view.bindUntilDestroy())
                    .subscribe(new AcceptAssistanceObserver(presenter, guestuuid));
        }
    }

    @Override
    public void cancel() {
        // Cancelling passes the whole guest bean, not just its uuid, along with the current
        // session credentials.
        homeFragment.presenter.cancelAssistance(SessionState.username,
                SessionState.userToken, guest);
    }
}
