package app.telribex.callback;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.NetResponse;

import app.api.AccountService;
import app.api.ApiClient;
import app.impl.UpdateRepository;
import app.impl.UpdateTask;
import app.listener.Callback;
import app.model.UpdateModel;
import app.mvp.view.GuestFileView;
import app.session.CloudStateCache;
import app.session.IoMainSingleTransformer;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BasePresenter;
import app.upload.TaskDispatcher;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

/**
 * Presenter for the guest list screen. Account-level guest actions go to the HTTP API, while
 * commands meant for a guest go straight to it through TaskDispatcher.
 */
public class GuestPresenter extends BasePresenter<GuestFileView> {
    public final UpdateModel model;

    public GuestPresenter() {
        // model must stay an UpdateRepository, because takeScreenshot casts it to that type to
        // build its UpdateTask.
        model = new UpdateRepository();
    }

    public void modifyNametag(final String nametag, final String username, final String userToken,
                              final String guestuuid, final String newName) {
        if (!isViewAttached()) return;
        // A TreeMap is used so that sign sees the parameters in sorted key order, whatever
        // order they are put in.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("accesstoken", userToken);
        map.put("system", "android");
        map.put("action", "modifynametag");
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("guestuuid", guestuuid);
        map.put("nametag", nametag);
        map.put("username", username);
        // The sign is computed from the map before it is inserted, so every other parameter must
        // be put above this line.
        map.put("sign", StringUtils.sign(map));
        ApiClient.getInstance().getApi().modifyNametag(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        view.showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        int rc = value.getRc();
                        if (rc == 0) {
                            view.showFileName(value.toString());
                        } else if (value.getRc() == -37) {
                            SessionState.logout(2);
                            view.showError(rc, AppUtils.errorCodeMessage(rc));
                        } else if (value.getRc() == -36) {
                            SessionState.logout(1);
                            view.showError(rc, AppUtils.errorCodeMessage(rc));
                        } else {
                            view.showError(rc, AppUtils.errorCodeMessage(rc));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }
                });
    }

    /**
     * Same as loadUserData with needSuccess true, so a successful reply enables guest files in the
     * view.
     */
    public void refreshUserData(final String username, final String userToken) {
        loadUserData(username, userToken, true);
    }

    /**
     * 根据guestList  筛选功能
     */
    public void filterGuests(String filterNum, List<GuestListBean> guestList) {
        // A null filter leaves the view untouched. An empty one shows the full list.
        if (filterNum == null) {
            return;
        }
        if (filterNum.isEmpty()) {
            view.showGuestFiles(guestList);
        }
        // filterNum is a comma-separated list of terms, and a guest matches when its uuid or
        // nametag contains any term. For example "a1,b2" keeps a guest tagged "b2-x".
        final String[] split = filterNum.split(",");
        final List<GuestListBean> filtered = new LinkedList<>();
        Observable.create((ObservableOnSubscribe<GuestListBean>) emitter -> {
                    for (GuestListBean bean : guestList) {
                        // Guests without a nametag or uuid are dropped before filtering, because
                        // the filter calls contains on both.
                        if (bean.getNametag() == null || bean.getGuestuuid() == null) {
                            continue;
                        }
                        emitter.onNext(bean);
                    }
                    emitter.onComplete();
                })
                .compose(new IoMainSingleTransformer<GuestListBean>())
                .filter(guestListBean -> {
                    for (String aSplit : split) {
                        if (guestListBean.getGuestuuid().contains(aSplit) || guestListBean.getNametag().contains(aSplit)) {
                            return true;
                        }
                    }
                    return false;
                })
                .subscribe(new Observer<GuestListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GuestListBean guestListBean) {
                        filtered.add(guestListBean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The view gets the matches only on completion, as one list.
                        view.showGuestFiles(filtered);
                    }
                });
    }

    //查询用户属性
    public void loadUserData(String username, String userToken, final boolean needSuccess) {
        // On success the reply is parsed into CloudStateCache, whose state takeScreenshot reads to
        // choose the screenshot size. The account data is read untyped, as at the start, so its
        // device groups reach the cache.
        if (!isViewAttached()) return;
        AccountService.getInstance().getGuestUser(username, userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        int rc = value.getRc();
                        if (rc == 0) {
                            CloudStateCache.parseCloudState(value.getData());
                            view.setGuestFileEnabled(needSuccess);
                        } else if (value.getRc() == -37) {
                            SessionState.logout(2);
                            view.showError(rc, AppUtils.errorCodeMessage(rc));
                        } else if (value.getRc() == -36) {
                            SessionState.logout(1);
                            view.showError(rc, AppUtils.errorCodeMessage(rc));
                        } else {
                            view.showError(rc, AppUtils.errorCodeMessage(rc));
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

    //同一key两秒内只截图一次
    public void takeScreenshot(String ip, int port, final String guestuuid, String photoPath,
                               final String key) {
        if (!isViewAttached()) return;
        // Throttle per key: a call within 2000 ms of the last accepted call for that key returns
        // without sending. If a call was accepted at t=10000, a call at 11999 is dropped and one
        // at 12000 goes through.
        long now = System.currentTimeMillis();
        // A key with no entry counts as time 0, so its first call passes.
        long lastTime = lastRequestTimes.get(key) == null ? 0 : lastRequestTimes.get(key);
        if (now - lastTime < 2000L) {
            return;
        }
        // The time is recorded before sending, so a send that fails still blocks the same key for
        // two seconds.
        lastRequestTimes.put(key, now);
        core.callback.Callback callback = new core.callback.Callback() {
            @Override
            public void onFailure(int rc, String message) {
            }

            @Override
            public void onResult(Object result) {
                String path = (String) result;
                // The view can detach before the reply arrives, so it is checked again here.
                if (isViewAttached()) {
                    view.onSuccess(path);
                }
            }
        };
        String command;
        // State 0 asks for 360x640 and any other state for 180x320.
        if (CloudStateCache.state == 0) {
            command = String.format("screencap -w 360 -h 640 -o %s\n", photoPath);
        } else {
            command = String.format("screencap -w 180 -h 320 -o %s\n", photoPath);
        }
        TaskDispatcher.getInstance().submitChunked(ip, port, guestuuid, command,
                new UpdateTask((UpdateRepository) model, ip, port, guestuuid, photoPath, key, callback));
    }

    /**
     * Each selected guest whose status is not 3 gets its own command and its own
     * showInstalledFiles call, so the view receives one list per guest reply.
     */
    public void loadInstalledApps(List<GuestListBean> guestList) {
        if (!isViewAttached()) return;
        int count = guestList.size();
        for (int i = 0; i < Math.max(count - 1, 0); i++) {
            if (guestList.get(i).getStatus() == 3 || !guestList.get(i).isSelected()) {
                continue;
            }
            // The port is held as a string. parseInt throws on null or non-numeric text.
            int port = Integer.parseInt(guestList.get(i).getPort());
            TaskDispatcher.getInstance().submitChunked(guestList.get(i).getIp(), port,
                    guestList.get(i).getGuestuuid(), "pm list packages -m\n", new Callback() {
                        @Override
                        public void onError(int rc, String message) {
                            // On failure the view still gets a list, an empty one.
                            List<InstalledFileBean> files = new ArrayList<>();
                            view.showInstalledFiles(files);
                        }

                        @Override
                        public void onResult(Object result) {
                            String path = (String) result;
                            List<InstalledFileBean> files = new ArrayList<>();
                            String[] adbResult = path.split("\\n");
                            if (adbResult == null) {
                                view.showInstalledFiles(files);
                                return;
                            }
                            for (String oneLine : adbResult) {
                                if (oneLine.startsWith("package:")) {
                                    // Each line must read "package:" plus four "###"-separated
                                    // fields: package name, app name, version code and version
                                    // name. The 8 strips the prefix, so
                                    // "package:com.x###X###3###1.2" gives com.x, X, 3 and 1.2. A
                                    // line with fewer fields throws.
                                    String[] fileName = oneLine.substring(8).split("###");
                                    if (fileName == null) {
                                        continue;
                                    }
                                    InstalledFileBean file = new InstalledFileBean();
                                    file.setPackageName(fileName[0]);
                                    file.setAppName(fileName[1]);
                                    file.setVersionCode(fileName[2]);
                                    file.setVersionName(fileName[3]);
                                    files.add(file);
                                }
                            }
                            view.showInstalledFiles(files);
                        }
                    });
        }
    }

    /**
     * Static, so the two-second throttle holds across presenter instances. Entries are never
     * removed.
     */
    public static final HashMap<String, Long> lastRequestTimes = new HashMap<>();

    public void deleteExpiredGuest(String username, String userToken, String guestUuid) {
        if (!isViewAttached()) return;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("accesstoken", userToken);
        map.put("system", "android");
        map.put("channel", AccountService.channel);
        map.put("username", username);
        map.put("client_version", AccountService.clientVersion);
        map.put("action", "deleteexpireguest");
        map.put("guestuuid", guestUuid);
        map.put("sign", StringUtils.sign(map));
        ApiClient.getInstance().getApi().deleteExpireGuest(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // rc 0 gets a fixed success message. Any other rc is shown as an error,
                        // with no logout handling.
                        if (value.getRc() == 0)
                            view.showGuestMessage("命令发送成功");
                        else
                            view.showError(value.getRc(), AppUtils.errorCodeMessage(value.getRc()));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //取消协助
    public void cancelAssistance(final String uid, String userToken, final GuestListBean guestListBean) {
        if (!isViewAttached()) return;
        TreeMap<String, String> map = new TreeMap<>();
        map.put("accesstoken", userToken);
        map.put("system", "android");
        map.put("action", "cancelassistance");
        map.put("guestuuid", guestListBean.getGuestuuid());
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("username", uid);
        map.put("sign", StringUtils.sign(map));
        ApiClient.getInstance().getApi().cancelAssistance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        // The view gets 0 on success and -1 for any other rc, along with the same
                        // bean so it can update that guest.
                        if (value.getRc() == 0) {
                            view.updateGuest(0, guestListBean);
                        } else {
                            view.updateGuest(-1, guestListBean);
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
     * 向单个Guest发送命令
     */
    public void sendCommand(GuestListBean guestListBean, String command) {
        // A guest without a port is ignored. No callback is passed, so the outcome is not
        // reported.
        if (guestListBean.getPort() == null) {
            return;
        }
        int port = Integer.parseInt(guestListBean.getPort());
        TaskDispatcher.getInstance().submitChunked(guestListBean.getIp(), port, guestListBean.getGuestuuid(), command, null);
    }

    //根据设备类型向选中的Guest发送killall命令
    public void killSelectedProcesses(List<GuestListBean> guestList) {
        for (int i = 0; i < guestList.size(); i++) {
            GuestListBean guestListBean = guestList.get(i);
            if (!guestListBean.isSelected() || guestListBean.getStatus() == 3 || guestListBean.getPort() == null) {
                continue;
            }
            final String ip = guestListBean.getIp();
            final String guestuuid = guestListBean.getGuestuuid();
            final int port = Integer.parseInt(guestListBean.getPort());
            // This takes two steps: ask the guest for its device type, then set a killall property
            // whose name depends on the answer.
            TaskDispatcher.getInstance().submitTask(true, 10, ip, port, guestuuid, "get_device_type\n", new Callback() {
                @Override
                public void onError(int rc, String message) {
                }

                @Override
                public void onResult(Object result) {
                    String deviceType = (String) result;
                    // A null reply is treated as "0", which selects ro.killall.
                    if (deviceType == null) {
                        deviceType = "0";
                    }
                    String command;
                    // A reply starting with "1" sets sys.killall. Anything else sets ro.killall.
                    if (deviceType.startsWith("1")) {
                        command = "setprop sys.killall 1\n";
                    } else {
                        command = "setprop ro.killall 1\n";
                    }
                    TaskDispatcher.getInstance().submitChunked(guestListBean.getIp(), port, guestListBean.getGuestuuid(), command, null);
                }
            });
        }
    }

    //遍历guestList，根据条件命令发送命令
    public void runCommandOnSelected(List<GuestListBean> guestList, String command) {
        int count = guestList.size();
        for (int i = 0; i < Math.max(count - 1, 0); i++) {
            // Guests with status 3, guests not selected and guests without a port are skipped.
            // Each remaining guest starts its own retry chain at tryCount 0.
            if (guestList.get(i).getStatus() == 3 || !guestList.get(i).isSelected() ||
                    guestList.get(i).getPort() == null) {
                continue;
            }
            int port = Integer.parseInt(guestList.get(i).getPort());
            runShellCommandRetry(true, guestList.get(i).getIp(), port, guestList.get(i).getGuestuuid(), command, 0);
        }
    }


    /**
     * 对选中的Guest执行恢复出厂设置
     */
    public void factoryResetSelected(List<GuestListBean> guestList) {
        // Reset before the batch, so restoreCount counts only direct resets from this batch that
        // returned a result.
        restoreCount = 0;
        int count = guestList.size();
        for (int i = 0; i < Math.max(count - 1, 0); i++) {
            if (guestList.get(i).getStatus() == 3 || !guestList.get(i).isSelected() ||
                    guestList.get(i).getPort() == null) {
                continue;
            }
            // Uses the session's username and token rather than values passed in.
            factoryReset(SessionState.username, SessionState.userToken, guestList.get(i),
                    "factory_reset\n");
        }
    }

    public volatile int restoreCount = 0;

    /**
     * If the direct command fails, the server is asked to restore the guest instead, with action
     * "restore". That request is not bound to the view, so it finishes even after the view goes
     * away.
     */
    public void factoryReset(final String username, final String userToken, final GuestListBean guest, String command) {
        int port = Integer.parseInt(guest.getPort());
        TaskDispatcher.getInstance().submitChunked(guest.getIp(), port, guest.getGuestuuid(), command, new Callback() {
            @Override
            public void onError(int rc, String message) {
                TreeMap<String, String> map = new TreeMap<>();
                map.put("accesstoken", userToken);
                map.put("system", "android");
                map.put("action", "restore");
                map.put("channel", AccountService.channel);
                map.put("client_version", AccountService.clientVersion);
                map.put("guestuuid", guest.getGuestuuid());
                map.put("username", username);
                map.put("sign", StringUtils.sign(map));
                ApiClient.getInstance().getApi().guestOperation(map)
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CounterResponseObserver(GuestPresenter.this));
            }

            @Override
            public void onResult(Object result) {
                String strings = (String) result;
                // volatile does not make ++ atomic. Callbacks for several guests can arrive
                // concurrently, so the increment is done under the presenter's lock.
                synchronized (GuestPresenter.this) {
                    restoreCount++;
                }
            }
        });
    }

    public void sendCommandToSelected(List<GuestListBean> guestList, String command) {
        int count = guestList.size();
        for (int i = 0; i < Math.max(count - 1, 0); i++) {
            if (guestList.get(i).getStatus() == 3 || !guestList.get(i).isSelected()) {
                continue;
            }
            int port = Integer.parseInt(guestList.get(i).getPort());
            sendCommandRetry(guestList.get(i).getIp(), port, guestList.get(i).getGuestuuid(), command, 0);
        }
    }

    /**
     * Counts sendCommandRetry sends that returned a result. Static, and never reset in this class.
     */
    public static volatile int restartCount;

    //失败时重试
    public final void sendCommandRetry(final String ip, final int port, final String guestuuid, final String command,
                                       final int tryCount) {
        // tryCount starts at 0 and stops once it passes 10, so there are at most 11 attempts. A
        // failure retries at once, with no delay.
        if (tryCount > 10) {
            return;
        }
        TaskDispatcher.getInstance().submitChunked(ip, port, guestuuid, command, new Callback() {
            @Override
            public void onError(int rc, String message) {
                sendCommandRetry(ip, port, guestuuid, command, tryCount + 1);
            }

            @Override
            public void onResult(Object result) {
                String strings = (String) result;
                synchronized (GuestPresenter.class) {
                    restartCount++;
                }
            }
        });
    }

    //失败时重试
    public final void runShellCommandRetry(final boolean is_root, final String ip, final int port, final String guestuuid,
                                           final String command, final int tryCount) {
        // Same limit as sendCommandRetry: at most 11 attempts, each failure retried at once.
        if (tryCount > 10) {
            return;
        }
        TaskDispatcher.getInstance().submitTask(is_root, 10, ip, port, guestuuid, command, new Callback() {
            @Override
            public void onError(int rc, String message) {
                runShellCommandRetry(is_root, ip, port, guestuuid, command, tryCount + 1);
            }

            @Override
            public void onResult(Object result) {
                String path = (String) result;
            }
        });
    }

    public void outMigration(String userName, String userToken, GuestListBean guestListBean) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("accesstoken", userToken);
        map.put("system", "android");
        map.put("action", "outmigration");
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("guestuuid", guestListBean.getGuestuuid());
        map.put("username", userName);
        map.put("sign", StringUtils.sign(map));
        ApiClient.getInstance().getApi().guestOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse value) {
                        int rc = value.getRc();
                        // rc 0 needs no view update. -21 goes through showError and every other
                        // code through showFileMessage.
                        if (rc == 0) {
                        } else if (rc == -21) {
                            view.showError(rc, AppUtils.errorCodeMessage(rc));
                        } else {
                            view.showFileMessage(AppUtils.errorCodeMessage(rc));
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
}
