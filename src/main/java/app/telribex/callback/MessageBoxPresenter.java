/*
 * Drives the main screen's background work: two one-second timers that prompt the view, a message
 * box load that merges server messages with the stored copy, and requests for pay settings, user
 * info and product lists. PollTickAction reads and writes the public poll fields on each tick.
 * Network calls run on the IO scheduler and deliver on the main thread; the database side uses
 * greenDAO's RxJava 1 API, and merged results are written back through saveMessages. Results go to
 * the view, to static holders such as PayConfigs and CloudStateCache, or to the default EventBus.
 */
package app.telribex.callback;

import com.google.gson.internal.LinkedTreeMap;
import com.zalverio.telribex.bean.AppAuth;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.MessageBean;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PayConfig;
import com.zalverio.telribex.bean.UserInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import app.api.ApiClient;
import app.api.AccountService;
import app.db.DbManager;
import app.impl.SubAccountRepository;
import app.model.SubAccountModel;
import app.mvp.view.MainView;
import app.session.CloudStateCache;
import app.session.PayConfigs;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBoxPresenter extends BasePresenter<MainView> {

    /**
     * mbLoadNet and mbLoadDB each record that one side of loadMessages has delivered; whichever
     * side arrives second sees the other flag set and does the merge, so it runs once per load.
     * Both callbacks run on the main thread, so the flags aren't touched concurrently. If either
     * side errors, its flag stays false and nothing is merged or shown.
     */
    public boolean mbLoadNet = false;

    public boolean mbLoadDB = false;
    /**
     * Wall-clock milliseconds when loadMessages last started; -1 until the first load.
     */
    public long lastLoadTime = -1;
    /**
     * pollPhase selects PollTickAction's schedule (0 every 25 s, 1 every 5 s for five ticks, 2
     * fires on the next tick), pollCycles counts phase-1 ticks, and pollSkips equal to 2 makes
     * phase 0 drop one firing.
     */
    public int pollPhase = 0;
    public int pollCycles = 0;
    public int pollSkips = 0;
    /**
     * Period in seconds of the countdown's default mode: with 60, the view is prompted at counts
     * 2, 62, 122 and so on.
     */
    public int tickPeriod = 60;
    /**
     * Countdown mode: 1 and 2 prompt every 5 s for four prompts, 3 every 10 s for thirty, anything
     * else uses tickPeriod; tickCount counts prompts in the current mode and is cleared when it
     * drops back to 0.
     */
    public int timerMode = 0;
    public int tickCount = 0;
    /**
     * Live timer subscriptions, or null when stopped; startCountdown checks for null so a running
     * countdown isn't doubled.
     */
    public Disposable pollTimer;
    public Disposable countdownTimer;

    public final SubAccountModel model = new SubAccountRepository();

    /**
     * Does nothing when logged out or already running. The interval emits 0, 1, 2 and so on each
     * second, and all mode logic runs on the main thread against the shared fields, so a change to
     * timerMode takes effect on the next tick without a restart.
     */
    public void startCountdown() {
        // 未登录不触发通知
        if (!SessionState.isLogin()) return;
        if (countdownTimer == null) {
            countdownTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {

                        @Override
                        public void accept(Long count) throws Throwable {
                            switch (timerMode) {
                                case 1:
                                    // Mode 1 example: counts 2, 7, 12 and 17 prompt; after the
                                    // fourth prompt the mode goes back to 0, and the next prompt
                                    // comes when count % tickPeriod is 2, at 62 with the default
                                    // period.
                                    if (count % 5 == 2) {
                                        if (view != null) {
                                            view.onNetworkError();
                                        }
                                        tickCount++;
                                        if (tickCount < 4)
                                            return;
                                        timerMode = 0;
                                        tickCount = 0;
                                    }
                                    break;
                                case 2:
                                    // Reassigning count only narrows it for this tick; the next
                                    // emission carries the real running count again.
                                    count = count % 5;
                                    if (count != 2) {
                                        return;
                                    }
                                    if (view != null) {
                                        view.onNetworkError();
                                    }
                                    tickCount++;
                                    if (tickCount < 4)
                                        return;
                                    timerMode = 0;
                                    tickCount = 0;
                                    break;
                                case 3:
                                    // Mode 3 prompts at counts ending in 2 (2, 12, 22 and so on)
                                    // and returns to mode 0 after thirty prompts, about five
                                    // minutes.
                                    count = count % 10;
                                    if (count != 2) {
                                        return;
                                    }
                                    if (view != null) {
                                        view.onNetworkError();
                                    }
                                    tickCount++;
                                    if (tickCount < 30)
                                        return;
                                    timerMode = 0;
                                    tickCount = 0;
                                    break;
                                default:
                                    if (count % tickPeriod == 2) {
                                        if (view != null) {
                                            view.onNetworkError();
                                        }
                                    }
                                    // After 8000 s in default mode the timer is replaced:
                                    // stopCountdown clears the field so startCountdown builds a
                                    // fresh interval from 0, or leaves it stopped if the user has
                                    // logged out since.
                                    if (count >= 8000) {
                                        stopCountdown();
                                        startCountdown();
                                    }
                                    break;
                            }
                        }
                    })
                    .subscribe();
        }
    }

    /**
     * Can be called when already stopped; it always leaves the field null so the next
     * startCountdown creates a new timer.
     */
    public void stopCountdown() {
        if (countdownTimer != null && !countdownTimer.isDisposed())
            countdownTimer.dispose();
        countdownTimer = null;
    }

    public void startPolling() {
        // Stopping first means every call restarts the count from 0, and a call while logged out
        // leaves polling off.
        stopPolling();
        // 未登录不触发通知
        if (!SessionState.isLogin()) return;
        if (pollTimer == null) {
            pollTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new PollTickAction(this))
                    .subscribe();
        }
    }

    public void stopPolling() {
        if (pollTimer != null && !pollTimer.isDisposed())
            pollTimer.dispose();
        pollTimer = null;
    }

    /**
     * Starts the network request and the local query for clientId at the same time. Each side
     * appends into its own list, and the merged list is saved and shown only once both have
     * delivered.
     */
    public void loadMessages(String clientId, String userToken, String lastPullTime) {
        lastLoadTime = System.currentTimeMillis();
        final List<MessageBoxInfo> arrMessages = new ArrayList<>();
        final List<MessageBoxInfo> arrDbMessages = new ArrayList<>();
        mbLoadNet = false;
        mbLoadDB = false;
        ApiClient.getInstance().getApi()
                .getMessages(clientId, userToken, AccountService.channel, lastPullTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<MessageBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(MessageBean response) {
                        mbLoadNet = true;
                        // A nonzero rc or null data still counts as delivered, so the stored
                        // messages alone are merged and shown.
                        if (response.getRc() == 0 && response.getData() != null) {
                            arrMessages.addAll(response.getData());
                        }
                        if (mbLoadDB) {
                            List<MessageBoxInfo> result = mergeMessages(MessageBoxPresenter.this, arrMessages, arrDbMessages);
                            saveMessages(result);//更新到rom
                            view.showMessageBoxes(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // greenDAO's Rx query uses RxJava 1, hence the rx.* scheduler classes rather than the
        // RxJava 3 ones used for the network call.
        QueryBuilder<MessageBoxInfo> builder = DbManager.getInstance().daoSession.queryBuilder(MessageBoxInfo.class);
        builder.where(MessageBoxInfoDao.Properties.Username.eq(clientId));
        builder.rx().list()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer() {
                    @Override
                    public void onNext(Object o) {
                        List<MessageBoxInfo> t = (List<MessageBoxInfo>) o;
                        mbLoadDB = true;
                        // An empty or null stored result still sets the flag, so a first run with
                        // nothing stored shows the server messages alone.
                        if (t != null && t.size() > 0) {
                            arrDbMessages.addAll(t);
                        }
                        if (mbLoadNet) {
                            List<MessageBoxInfo> result = mergeMessages(MessageBoxPresenter.this, arrMessages, arrDbMessages);
                            saveMessages(result);//更新到rom
                            view.showMessageBoxes(result);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    /**
     * Fetches the app's auth settings and refreshes the shared ali_pay and wx_pay configs in
     * PayConfigs. rc 0 ends with onPopupClosed even when no paytype map is present; a nonzero rc
     * or a failed request ends with onNoUpdate.
     */
    public void loadPayConfig() {
        if (!isViewAttached()) return;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("system", "android");
        map.put("package_name", "com.microvirt.telribex");
        map.put("sign", StringUtils.sign(map));
        ApiClient.getInstance().getApi().getAppAuth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<NetResponse<AppAuth>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(NetResponse<AppAuth> response) {
                        if (response.getRc() == 0) {
                            LinkedTreeMap<String, Object> payType = (PayConfigs.appAuth = response.getData()).getPaytype();
                            if (payType != null) {
                                JSONObject json = null;
                                try {
                                    // Each entry's toString is parsed as JSON; a missing entry
                                    // leaves json null and the matching config untouched.
                                    Object alipay = payType.get("ali_pay");
                                    if (alipay != null) {
                                        json = new JSONObject(alipay.toString());
                                    }
                                    if (json != null) {
                                        // The existing config object is reused and overwritten, so
                                        // anything holding PayConfigs.aliPayConfig sees the new
                                        // values; optString gives an empty string and optBoolean
                                        // false for absent fields.
                                        if (PayConfigs.aliPayConfig == null) {
                                            PayConfigs.aliPayConfig = new PayConfig();
                                        }
                                        PayConfig aliPayConfig = PayConfigs.aliPayConfig;
                                        aliPayConfig.setAppid(json.optString("appid"));
                                        aliPayConfig.setDisabled(json.optBoolean("disabled", false));
                                        aliPayConfig.setChecked(json.optBoolean("checked", false));
                                        aliPayConfig.setTrade_type(json.optString("trade_type"));
                                    }
                                } catch (JSONException e) {
                                }
                                // Separate try blocks let a malformed ali_pay entry fail without
                                // stopping wx_pay from loading; json is reset so the previous
                                // entry's object isn't applied again.
                                try {
                                    json = null;
                                    Object wxpay = payType.get("wx_pay");
                                    if (wxpay != null) {
                                        json = new JSONObject(wxpay.toString());
                                    }

                                    if (json != null) {
                                        if (PayConfigs.wxPayConfig == null) {
                                            PayConfigs.wxPayConfig = new PayConfig();
                                        }
                                        PayConfig wxPayConfig = PayConfigs.wxPayConfig;
                                        wxPayConfig.setAppid(json.optString("appid"));
                                        wxPayConfig.setDisabled(json.optBoolean("disabled", false));
                                        wxPayConfig.setChecked(json.optBoolean("checked", false));
                                        wxPayConfig.setTrade_type(json.optString("trade_type"));
                                    }
                                } catch (JSONException e) {
                                }
                            }
                            view.onPopupClosed();
                        } else {
                            view.onNoUpdate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onNoUpdate();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Refreshes the stored user info. rc 0 saves it and asks the view to refresh; -36 or -37 only
     * ends the session with no view callback; any other rc or a failed request lets the view carry
     * on through onMainReady.
     */
    public void login(String clientId, String userToken) {
        if (!isViewAttached()) return;
        AccountService.getInstance().getUserInfo(clientId, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<NetResponse<UserInfo>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(NetResponse<UserInfo> response) {
                        int rc = response.getRc();
                        if (rc == 0) {
                            SessionState.saveUserInfo(response.getData());
                            view.onDataRefresh();
                        } else if (rc == -36 || rc == -37) {
                            SessionState.logout(rc == -36 ? 1 : 2);
                        } else {
                            view.onMainReady();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed request triggers ApiClient.switchBaseUrl before
                        // onMainReady; a nonzero rc reply leaves the base URL alone.
                        ApiClient.getInstance().switchBaseUrl();
                        view.onMainReady();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Caches the channel's product list in CloudStateCache without touching the view; it isn't
     * tied to the view lifecycle, and a failure or nonzero rc leaves the cache as it was.
     */
    public void loadDevices() {
        ApiClient.getInstance().getApi().getProductList(AccountService.channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResponse>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(NetResponse response) {
                        if (response.getRc() == 0 && response.getData() != null) {
                            CloudStateCache.setHardwareProducts((List) response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Logged-in users with both name and token get their own device products; anyone else gets the
     * channel's public product list. Success replaces CloudStateCache's devices and posts
     * EVENT_SHOW_REFRESH_SUCCESS on the default EventBus instead of calling the view.
     */
    public void loadProducts() {
        String uid = null;
        String userToken = null;
        if (SessionState.isLogin()) {
            uid = SessionState.userName;
            userToken = SessionState.userToken;
        }
        String queryType = StringUtils.getQueryType(0);
        Observable<NetResponse<List<HardwareDeviceProduct>>> observable;
        if (SessionState.isLogin() && uid != null && userToken != null) {
            observable = AccountService.getInstance().getDeviceProducts(queryType, uid, userToken, "");
        } else {
            observable = ApiClient.getInstance().getApi().getProductList(AccountService.channel);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NetResponse<List<HardwareDeviceProduct>>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(NetResponse<List<HardwareDeviceProduct>> response) {
                        if (response.getRc() == 0 && response.getData() != null) {
                            CloudStateCache.setHardwareDevices(response.getData());
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_SHOW_REFRESH_SUCCESS));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Writes the whole list in one transaction; rows whose key already exists are replaced, so
     * repeated merges update rather than duplicate. Errors are dropped.
     */
    public void saveMessages(List<MessageBoxInfo> messageBoxInfos) {
        RxDao<MessageBoxInfo, Void> rxDao = DbManager.getInstance().daoSession.messageBoxInfoDao.rx();
        rxDao.insertOrReplaceInTx(messageBoxInfos)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object messageBoxInfo) {
                    }
                });
    }

    /**
     * Asynchronous write of one entry, with its read and delete flags. Errors are ignored.
     */
    public void removeMessage(MessageBoxInfo messageBoxInfo) {
        // No row is deleted here: insertOrReplace overwrites the stored entry with this object, so
        // the delete flag it carries is what persists.
        RxDao<MessageBoxInfo, Void> rxDao = DbManager.getInstance().daoSession.messageBoxInfoDao.rx();
        rxDao.insertOrReplace(messageBoxInfo)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object info) {
                    }
                });
    }

    // 合并网络消息与本地消息：沿用本地的显示次数、已读和删除状态，本地独有且未显示够次数的消息保留
    public static List<MessageBoxInfo> mergeMessages(MessageBoxPresenter presenter, List<MessageBoxInfo> messages, List<MessageBoxInfo> dbMessages) {
        // Server entries first get read, select and delete cleared, so a message with no stored
        // copy starts unread and visible; these objects are changed in place. Each stored entry is
        // then matched by getId() == against the growing result, so a stored duplicate of an id
        // already appended is folded into that entry instead of added twice. Every result entry is
        // stamped with the current SessionState.userName, which is what the stored query in
        // loadMessages filters on.
        int index;
        List<MessageBoxInfo> result = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            messages.get(i).setHasRead(0);
            messages.get(i).setSelect(false);
            messages.get(i).setDelete(0);
        }
        result.addAll(messages);

        for (int i = 0; i < dbMessages.size(); i++) {
            index = -1;
            for (int j = 0; j < result.size(); j++) {
                if (result.get(j).getId() == dbMessages.get(i).getId()) {
                    index = j;
                    break;
                }
            }
            if (index >= 0) {
                // Example: the server sends id 2, reset to unread; a stored id 2 with hasShowTimes
                // 1 and hasRead 1 makes the result entry read with one showing.
                result.get(index).setHasShowTimes(dbMessages.get(i).getHasShowTimes());
                result.get(index).setHasRead(dbMessages.get(i).getHasRead());
                result.get(index).setDelete(dbMessages.get(i).getDelete());
            } else {
                // Example: stored id 3 with hasShowTimes 3 and showTimes 3 is dropped, while
                // hasShowTimes 1 of 3 keeps it in the list.
                if (dbMessages.get(i).getHasShowTimes() < dbMessages.get(i).getShowTimes()) {
                    result.add(dbMessages.get(i));
                }
            }
        }
        for (int i = 0; i < result.size(); i++) {
            result.get(i).setUsername(SessionState.userName);
        }
        return result;
    }

    /**
     * Called by PollTickAction on each firing tick; the null check makes ticks arriving after the
     * view detached do nothing.
     */
    public static void updateView(MessageBoxPresenter presenter) {
        if (presenter.view != null) {
            presenter.view.onUpdateStart();
        }
    }
}
