package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.NewguestListBean;

import app.api.AccountService;
import app.api.ApiClient;
import app.impl.SessionHolder;
import app.mvp.view.GuestView;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BasePresenter;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Group operations for the guest list. Each request is tied to the view lifecycle through
 * bindUntilDestroy and is skipped while the view is detached.
 */
public class GuestGroupPresenter extends BasePresenter<GuestView> {
    public SessionHolder repository = new SessionHolder();

    /**
     * Deletes group invalidGroupUid and asks the view to refresh on rc 0. Every other rc and any
     * network error are ignored.
     */
    public void deleteGroup(String username, String token, String invalidGroupUid) {
        if (isViewAttached()) {
            // A TreeMap iterates its keys in sorted order, so sign sees the same order
            // whatever the order of the put calls below.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("accesstoken", token);
            map.put("system", "android");
            map.put("action", "deletegroupname");
            map.put("channel", AccountService.channel);
            map.put("client_version", AccountService.clientVersion);
            map.put("username", username);
            map.put("groupid", invalidGroupUid);
            // "sign" is put last, so it is computed over all other parameters and is not part of
            // its own input.
            map.put("sign", StringUtils.sign(map));


            ApiClient.getInstance().getApi().deleteGroup(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(this.view.bindUntilDestroy()).subscribe(new Observer() {
                @Override
                public void onNext(Object obj) {
                    BaseResponse response = (BaseResponse) obj;
                    if (response.getRc() == 0) {
                        GuestGroupPresenter.this.view.onGuestRefresh();
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onComplete() {

                }
            });
        }
        return;
    }

    /**
     * Moves targetGuestUid into group newGroupUid. Only rc 0 reaches the view, and errors are
     * ignored.
     */
    public void modifyGroup(String username, String token, String targetGuestUid, String newGroupUid) {
        if (isViewAttached()) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("accesstoken", token);
            map.put("system", "android");
            map.put("guestuuid", targetGuestUid);
            map.put("groupid", newGroupUid);
            map.put("action", "modifygroupname");
            map.put("channel", AccountService.channel);
            map.put("username", username);
            map.put("client_version", AccountService.clientVersion);
            map.put("sign", StringUtils.sign(map));

            ApiClient.getInstance().getApi().modifyGroup(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(this.view.bindUntilDestroy()).subscribe(new Observer() {
                @Override
                public void onNext(Object obj) {
                    BaseResponse response = (BaseResponse) obj;
                    if (response.getRc() == 0) {
                        GuestGroupPresenter.this.view.onGuestComplete();
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Creates a group called groupName. The data returned on rc 0 is filled in with isdefault "0",
     * an empty guest list and the requested name.
     */
    public void addGroup(final String groupName, String userName, String accessToken) {
        if (isViewAttached()) {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("accesstoken", accessToken);
            map.put("system", "android");
            map.put("groupname", groupName);
            map.put("action", "addgroupname");
            map.put("channel", AccountService.channel);
            map.put("username", userName);
            map.put("client_version", AccountService.clientVersion);
            map.put("sign", StringUtils.sign(map));

            ApiClient.getInstance().getApi().addGroup(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(this.view.bindUntilDestroy()).subscribe(new Observer() {
                @Override
                public void onNext(Object obj) {
                    NetResponse response = (NetResponse) obj;
                    if (response.getRc() == 0) {
                        NewguestListBean bean = (NewguestListBean) response.getData();
                        bean.setIsdefault("0");
                        bean.setList(new ArrayList<>());
                        // The group name comes from the caller, not from the response.
                        bean.setGroupname(groupName);
                        GuestGroupPresenter.this.view.showNewGuests(bean);
                    } else {
                        // Any nonzero rc and any network error show the same message with code 1.
                        GuestGroupPresenter.this.view.showGuestError(1, "新建失败");
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onError(Throwable t) {
                    GuestGroupPresenter.this.view.showGuestError(1, "新建失败");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Fetches the guests of userName (callers pass the user token as guestUid) through
     * AccountService.getGuestUser. On rc 0, the returned data updates
     * CloudStateCache before the view is notified.
     */
    public void bindGuest(String userName, String guestUid) {
        if (isViewAttached()) {
            AccountService.getInstance().getGuestUser(userName, guestUid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(this.view.bindUntilDestroy()).subscribe(new Observer() {
                @Override
                public void onNext(Object obj) {
                    BaseResponse response = (BaseResponse) obj;
                    int rc = response.getRc();
                    if (rc == 0) {
                        CloudStateCache.parseCloudState(response.getData());
                        GuestGroupPresenter.this.view.onGuestsEmpty();
                    } else if (rc == -37) {
                        SessionState.logout(2);
                        GuestGroupPresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    } else if (rc == -36) {
                        SessionState.logout(1);
                        GuestGroupPresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    } else {
                        GuestGroupPresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onError(Throwable t) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
