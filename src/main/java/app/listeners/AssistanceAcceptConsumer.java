package app.listeners;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.GuestListBean;

import e.i_2;

import app.api.ApiClient;
import app.api.ApiConfig;
import app.telribex.callback.AcceptAssistanceObserver;
import app.telribex.callback.GuestPresenter;
import app.listener.ResultCallback;
import app.mvp.view.GuestFileView;
import app.session.SessionState;
import app.session.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.TreeMap;

/**
 * Callback for an assistance request on a guest. Accept posts a signed request; cancel forwards
 * the request to the presenter.
 */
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
        GuestPresenter presenter = (GuestPresenter) HomeFragment.getAcceptPresenter(homeFragment);
        String username = SessionState.username;
        String userToken = SessionState.userToken;
        String guestuuid = guest.getGuestuuid();
        // Nothing is sent while the presenter's view is detached.
        if (presenter.isViewAttached()) {
            // A TreeMap keeps the keys sorted, so the sign step receives the parameters in key
            // order. Any parameter added after the sign entry is not covered by it.
            TreeMap map = new TreeMap();
            map.put("accesstoken", userToken);
            map.put("system", "android");
            map.put("action", "acceptassistance");
            map.put("guestuuid", guestuuid);
            map.put("channel", ApiConfig.channel);
            map.put("client_version", ApiConfig.clientVersion);
            map.put("username", username);
            // The signature covers all parameters set above
            map.put("sign", StringUtils.sign(map));
            ((i_2) ApiClient.getInstance().getService().acceptAssistance(map).m(i.b.a.h.a.b)
                    .i(AndroidSchedulers.mainThread()).n(((GuestFileView) presenter.view).bindLifecycle()))
                    .e(new AcceptAssistanceObserver(presenter, guestuuid));
        }
    }

    /**
     * Cancel passes the current session user, token and guest to the presenter.
     */
    @Override
    public void cancel() {
        ((GuestPresenter) HomeFragment.getCancelPresenter(homeFragment)).cancelAssistance(SessionState.username,
                SessionState.userToken, guest);
    }
}
