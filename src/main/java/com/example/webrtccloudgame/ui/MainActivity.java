/*
 * Hosts the app's main screen: three bottom-navigation tabs (home, mall, my) kept alive as
 * fragments that are hidden and shown, plus the app-wide reactions to EventBus MessageEvents.
 * initViews builds the fragments and starts the update-check and contact-info requests; their
 * observers get the presenter, and MainView callbacks such as showUpdate, onNoUpdate and
 * onPopupClosed continue the startup by registering the WeChat API and logging in or loading
 * products. Message boxes are queued and shown one at a time, 10 seconds apart. onStart and onStop
 * start and stop the presenter's polling and countdown. The static instance and
 * PayManager.callbacks hold this activity from onCreate/createPresenter until onDestroy.
 */
package com.example.webrtccloudgame.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.service.PollingService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microvirt.telribex.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.PopupADInfo;
import com.zalverio.telribex.bean.UpdateInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import app.AppEventHub;
import app.api.ApiClient;
import app.api.AccountService;
import app.telribex.callback.ContactInfoObserver;
import app.telribex.callback.ListNotEmptyFunction;
import app.telribex.callback.MessageBoxPresenter;
import app.telribex.callback.MessageBoxReadObserver;
import app.telribex.callback.PopupAdObserver;
import app.telribex.callback.UpdateInfoObserver;
import app.telribex.device.dialog.AppManagerSheet;
import app.telribex.device.dialog.BaseBottomSheetDialog;
import app.telribex.device.dialog.ControlManagerSheet;
import app.telribex.device.dialog.DeviceManagerSheet;
import app.telribex.device.dialog.ExitDialog;
import app.telribex.device.dialog.UpdateDialog;
import app.listener.GuestListCallback;
import app.listener.StringCallback;
import app.listeners.MainActivityRunnable;
import app.listeners.MessageDialog;
import app.listeners.PopupAdDialog;
import app.model.DateUtils;
import app.mvp.view.MainView;
import app.telribex.core.pay.PayManager;
import app.session.AppLog;
import app.session.CloudStateCache;
import app.session.FilePathResolver;
import app.session.IoMainObservableTransformer;
import app.session.LogWriterTask;
import app.session.PayConfigs;
import app.session.PermissionHelper;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BaseFragment;
import app.ui.base.MvpActivity;
import app.util.AppUtils;
import app.db.DbManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

public class MainActivity extends MvpActivity<MessageBoxPresenter> implements MainView,
        BottomNavigationView.OnNavigationItemSelectedListener,
        BottomNavigationView.OnNavigationItemReselectedListener, AppEventHub.Listener,
        SessionState.SessionListener, GuestListCallback, PermissionHelper.PermissionCallback,
        PayManager.PayCallback {

    /**
     * Set in createPresenter. onDestroy clears it only while it still points at this object, so
     * destroying an older activity does not null out a newer one.
     */
    public static MainActivity instance;

    @BindView(R.id.bottom_navigation)
    public BottomNavigationView bottomNavigation;
    @BindView(R.id.message_box_title_tv)
    public TextView messageBoxTitleTv;
    @BindView(R.id.message_box_content_tv)
    public TextView messageBoxContentTv;
    @BindView(R.id.message_box_close)
    public View messageBoxClose;
    @BindView(R.id.message_box_parent_cv)
    public CardView messageBoxparentCv;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.device_operate_rl)
    public View deviceOperateRl;

    /**
     * Order is fixed by initViews as home, mall, my; showFragment and onNavigationItemSelected
     * address the tabs by these indexes 0, 1 and 2.
     */
    public List<BaseFragment> fragments;
    public HomeFragment homeFragment;
    public MallFragment mallFragment;
    public MyFragment myFragment;
    /**
     * Stays true until the first onResume finishes, so a logged-out user is sent to the login
     * screen only on that first resume.
     */
    public boolean firstResume = true;
    /**
     * Written when the camera is launched for request 102 and read back when result 36869 arrives,
     * so it must survive between the two calls.
     */
    public String cameraImagePath;
    public Uri cameraImageUri;
    /**
     * Remembered when an update download finishes, so installApk can be retried with the same file
     * after returning from the unknown-sources settings screen (request 1002).
     */
    public String downloadPath;
    public PermissionHelper permissionManager = new PermissionHelper();

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * exit toast.
     */
    public long lastBackPressTime = 0L;
    /**
     * Null until the first showFragment call; afterwards always one of the entries in fragments.
     */
    public BaseFragment currentFragment = null;
    /**
     * Pending message boxes. showMessageBoxes refills it, showMessageBox skips entries that may
     * not be shown, and showNextMessageBox takes the next one after a delay.
     */
    public Queue<MessageBoxInfo> messageBoxQueue = new LinkedList<>();
    /**
     * Holds the delayed display of the next message box; disposed when the queue is refilled and
     * in onDestroy so a stale box does not appear.
     */
    public Disposable messageBoxDisposable = null;

    /**
     * Replaces the presenter made by the base class with a MessageBoxPresenter and points its view
     * at this activity, which initViews relies on through presenter.view.bindUntilDestroy().
     */
    @Override
    public void createPresenter() {
        super.createPresenter();
        instance = this;
        presenter = new MessageBoxPresenter();
        synchronized (presenter) {
            presenter.view = this;
        }
    }

    @Override
    public void initViews() {
        // A transparent ripple color removes the touch ripple from the navigation items.
        bottomNavigation.setItemRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        // The message card and the batch-operation bar start hidden; showMessageBox and
        // onGuestList (request 9) show them when needed.
        AppUtils.hideView(messageBoxparentCv);
        AppUtils.hideView(deviceOperateRl);
        fragments = new ArrayList<>();
        // After recreation the fragment manager has already restored the fragments, so they are
        // looked up by tag here. Reusing them keeps the restored instances instead of adding
        // duplicates.
        FragmentManager restoredManager = getSupportFragmentManager();
        if (homeFragment == null) {
            homeFragment = (HomeFragment) restoredManager.findFragmentByTag(HomeFragment.class.getName());
        }
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        // The home fragment reports back to this activity through deviceListener; it is set on
        // both restored and new instances.
        homeFragment.deviceListener = this;
        if (myFragment == null) {
            myFragment = (MyFragment) restoredManager.findFragmentByTag(MyFragment.class.getName());
        }
        if (myFragment == null) {
            myFragment = new MyFragment();
        }
        if (mallFragment == null) {
            mallFragment = (MallFragment) restoredManager.findFragmentByTag(MallFragment.class.getName());
        }
        if (mallFragment == null) {
            mallFragment = new MallFragment();
        }
        // The add order defines the tab indexes used everywhere else: 0 home, 1 mall, 2 my.
        fragments.add(homeFragment);
        fragments.add(mallFragment);
        fragments.add(myFragment);

        // A null tint list keeps the icons' own colors instead of tinting them by selection state.
        bottomNavigation.setItemIconTintList(null);
        // The listeners are installed before setSelectedItemId so the initial selection goes
        // through onNavigationItemSelected.
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        bottomNavigation.setOnNavigationItemReselectedListener(this);
        bottomNavigation.setSelectedItemId(R.id.page_1);
        showFragment(0);

        // Pay configuration is requested first; the update and contact requests below are skipped
        // when no version name can be read.
        presenter.loadPayConfig();
        String versionName = AppUtils.getPackageVersionName(activity, getPackageName());
        if (!TextUtils.isEmpty(versionName)) {
            // 检查更新
            if (presenter.isViewAttached()) {
                AccountService.getInstance();
                // bindUntilDestroy ties the subscription to the activity's lifetime, so the
                // observer is not called after the activity is gone.
                ApiClient.getInstance().getApi().checkUpdate(versionName, AccountService.channel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(presenter.view.bindUntilDestroy())
                        .subscribe(new UpdateInfoObserver(presenter));
            }
            // 获取联系方式
            if (presenter.isViewAttached()) {
                AccountService.getInstance();
                ApiClient.getInstance().getApi().getContactInfo(versionName, AccountService.channel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(presenter.view.bindUntilDestroy())
                        .subscribe(new ContactInfoObserver(presenter));
            }
        }
    }

    /**
     * Hides the visible fragment and shows the one at position, adding it to fragment_container
     * under its fragmentTag the first time. Hiding instead of replacing keeps each tab's views and
     * state. position must be 0..2 or fragments.get throws.
     */
    public final void showFragment(int position) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentFragment = fragments.get(position);
        // A fragment that was never added to the manager cannot be shown, so it is added in the
        // same transaction instead.
        if (currentFragment != null && currentFragment.isAdded()) {
            transaction.show(currentFragment);
        } else {
            transaction.add(R.id.fragment_container, currentFragment, currentFragment.fragmentTag);
        }
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Besides the usual setup, registers this activity for pay callbacks and, while the "first
     * show event" preference is true (its default), requests the popup ad whose result reaches
     * showPopupAd through PopupAdObserver.
     */
    @SuppressLint("AutoDispose")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 恢复已存在的 Fragment
        if (savedInstanceState != null) {
            // Fragments restored under their class-name tags are picked up here; initViews repeats
            // the lookup for any that are still null.
            FragmentManager fragmentManager = getSupportFragmentManager();
            homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(HomeFragment.class.getName());
            mallFragment = (MallFragment) fragmentManager.findFragmentByTag(MallFragment.class.getName());
            myFragment = (MyFragment) fragmentManager.findFragmentByTag(MyFragment.class.getName());
        }
        // The light-status-bar flag asks for dark status bar icons and is set before
        // super.onCreate builds the content.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);

        PayManager.getInstance();
        // callbacks is static. The activity is removed in onDestroy so a destroyed instance is
        // not kept registered.
        PayManager.callbacks.add(this);

        if (getSharedPreferences("cp_config", MODE_PRIVATE).getBoolean("first show event", true)) {
            // 获取弹框广告
            AccountService.getInstance();
            TreeMap<String, Object> params = new TreeMap<>();
            params.put("system", "android");
            params.put("channel", AccountService.channel);
            params.put("client_version", AccountService.clientVersion);
            // The ad request passes channel, platform and client version as arguments; the
            // observer receives the presenter so the result is delivered back through the MainView
            // callbacks.
            ApiClient.getInstance().getApi().getPopupAds(AccountService.channel, "android", AccountService.clientVersion)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PopupAdObserver(presenter));
        }
    }

    /**
     * Stops the debug log writer the same way EVENT_CLOSE_DEBUG_LOG does, drops this activity from
     * PayManager's static callbacks and the static instance, and cancels any pending message box.
     */
    @Override
    public void onDestroy() {
        if (AppLog.enabled) {
            AppLog.enabled = false;
        }
        if (null != AppLog.writerThread) {
            AppLog.writerThread.interrupt();
            AppLog.writerThread = null;
        }
        PayManager.getInstance();
        PayManager.callbacks.remove(this);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
        if (messageBoxDisposable != null) {
            messageBoxDisposable.dispose();
        }
    }

    /**
     * All three batch buttons need at least one selected guest in HomeFragment.allGuests;
     * otherwise a tip is shown and no sheet opens. Each sheet receives the selection-count text
     * that onGuestList (request 9) wrote into tvNumber.
     */
    @OnClick({R.id.main_patch_device, R.id.device_batch_app_tv, R.id.device_control})
    public void onViewClicked(View view) {
        if (AppUtils.countSelected(HomeFragment.allGuests) == 0) {
            StringUtils.showTip(this, getString(R.string.common_pls_select));
            return;
        }
        BaseBottomSheetDialog dialog = null;
        switch (view.getId()) {
            case R.id.main_patch_device: {
                dialog = new DeviceManagerSheet(this, tvNumber.getText().toString());
                break;
            }
            case R.id.device_control: {
                dialog = new ControlManagerSheet(this, tvNumber.getText().toString());
                break;
            }
            case R.id.device_batch_app_tv: {
                dialog = new AppManagerSheet(this, tvNumber.getText().toString());
                break;
            }
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Returns true when the touch lies outside the view's bounds in window coordinates. The bounds
     * are exclusive: for a view at left 100 with width 200, x = 150 is inside while x = 100 or x =
     * 300 count as outside. A null view returns false, meaning "not outside".
     */
    public boolean isTouchOutside(View view, MotionEvent event) {
        boolean isLinearOusideView = false;
        if (view == null) {
            return false;
        } else {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域
                isLinearOusideView = false;
            } else {
                isLinearOusideView = true;
            }
        }
        return isLinearOusideView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the home tab has a search box, so other tabs dispatch normally.
        if (!(currentFragment instanceof HomeFragment)) {
            return super.dispatchTouchEvent(ev);
        }
        // With a null searchView this is false, and isTouchOutside(null) then returns false, so
        // the keyboard is left alone.
        boolean isSearchViewHide = ((HomeFragment) currentFragment).searchView != null &&
                ((HomeFragment) currentFragment).searchView.getVisibility() != View.VISIBLE;
        if (isSearchViewHide) {
            return super.dispatchTouchEvent(ev);
        }
        // The keyboard is hidden only when the touch misses both the search view and the search
        // entry; the event is always passed on to super either way.
        if (isTouchOutside(((HomeFragment) currentFragment).searchView, ev)
                && isTouchOutside(((HomeFragment) currentFragment).homeSearch, ev)) {
            ((HomeFragment) currentFragment).hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shows item only when its status is 1, it has shows left and the current time lies between
     * its start and end dates. For example showTimes 3 with hasShowTimes 3 leaves 0 and the item
     * is skipped. A skipped item moves straight on to the next queued one, so the recursion goes
     * at most as deep as the queue is long.
     */
    public final void showMessageBox(MessageBoxInfo item) {
        boolean isShow = false;
        if (item.getStatus() == 1) {
            int showTims = item.getShowTimes();
            if (showTims - item.getHasShowTimes() > 0) {
                long date = DateUtils.parseDateTime(item.getDate());
                long endDate = DateUtils.parseDateTime(item.getEndDate());
                long current = System.currentTimeMillis();
                isShow = current <= endDate && current >= date;
            }
        }
        if (isShow) {
            messageBoxparentCv.setVisibility(View.VISIBLE);
            messageBoxTitleTv.setText(item.getTitle());
            messageBoxContentTv.setText(item.getBody());
            // Closing or tapping the card both move on to the next box, which is shown only after
            // the delay in showNextMessageBox.
            messageBoxClose.setOnClickListener(v -> showNextMessageBox());
            messageBoxparentCv.setOnClickListener(v -> {
                showNextMessageBox();
                String jumpUrl = item.getLinkUrl();
                int id = item.getId();
                // Only boxes with a real id (not -1) and a link open the detail screen; the
                // has-read event carries the id so onMessageEvent can look the row up.
                if (id != -1 && !TextUtils.isEmpty(jumpUrl)) {
                    postEventWithId(MessageEvent.EVENT_NOTIFY_UPDATE_HAS_READ, id);
                    Intent intent = new Intent(activity, MessageBoxActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("title", item.getTitle());
                    activity.startActivity(intent);
                }
            });
            // The show count is raised before the presenter is told to remove the message, so each
            // display uses up one of the allowed showTimes.
            item.setHasShowTimes(item.getHasShowTimes() + 1);
            presenter.removeMessage(item);
        } else if (!messageBoxQueue.isEmpty()) {
            showMessageBox(messageBoxQueue.poll());
        }
    }

    /**
     * Hides the current card and, if more boxes are queued, takes the next one now but displays it
     * 10 seconds later; showMessageBox may still skip it and move further along the queue.
     */
    @SuppressLint("AutoDispose")
    public final void showNextMessageBox() {
        messageBoxparentCv.setVisibility(View.GONE);
        if (!messageBoxQueue.isEmpty()) {
            // 延迟 10 秒后显示下一条消息
            messageBoxDisposable = Single.just(messageBoxQueue.poll())
                    .delay(10000L, TimeUnit.MILLISECONDS)
                    .compose(new IoMainObservableTransformer())
                    .subscribe(item -> showMessageBox((MessageBoxInfo) item));
        }
    }

    /**
     * Dispatches on MessageEvent type. Several branches share codes with calls in this class:
     * showKickedDialog posts 1102 and 4002, onResume posts 4, and message box taps post
     * EVENT_NOTIFY_UPDATE_HAS_READ.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        int eventType = messageEvent.getEventType();
        // Asks FileUploadService to show its dialog, the same request onNewIntent sends for the
        // SHOW_DIALOG action.
        if (eventType == 35) {
            Intent intent = new Intent(this, FileUploadService.class);
            intent.setAction("SHOW_DIALOG");
            startService(intent);
        } else if (eventType == 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Pops only when something is on the back stack, so the event is harmless when nothing
            // is stacked.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        } else if (eventType == 3) {
            bottomNavigation.setSelectedItemId(R.id.page_1);
            Bundle data = new Bundle();
            int result = messageEvent.getPayResult();
            data.putInt("payResult", result);
            data.putInt("isWx", 0);
            PayResultFragment fragment = new PayResultFragment();
            fragment.setArguments(data);
            AppUtils.addToBackStack(this, fragment,
                    R.id.fragment2_container, "payResult");
        } else if (eventType == 4001) {
            presenter.loadProducts();
            presenter.loadDevices();
        } else if (eventType == 4) {
            bottomNavigation.setSelectedItemId(R.id.page_1);
            showKickedDialog();
        } else if (eventType == 4002) {
            presenter.loadProducts();
            presenter.loadDevices();
            bottomNavigation.setSelectedItemId(R.id.page_1);
            String title = getString(R.string.common_tips);
            String msg = getString(R.string.common_refresh_view);
            PayManager.paying = false;
            postEventWithId(1102, 1);
            MessageDialog view = new MessageDialog(this, title, msg);
            view.show();
        } else if (eventType == 5) {
            // The flag is set before switching tabs so the mall fragment can act on it when it
            // becomes visible.
            if (mallFragment != null) {
                mallFragment.pendingTabReset = true;
            }
            bottomNavigation.setSelectedItemId(R.id.page_2);
        } else if (eventType == MessageEvent.EVENT_RESET_GLOBAL_TIMER) {
            // Polling is restarted only while the home tab is selected, the same condition onStart
            // uses.
            if (bottomNavigation.getSelectedItemId() == R.id.page_1) {
                presenter.startPolling();
            }
        } else if (eventType == MessageEvent.EVENT_CANCEL_GLOBAL_TIMER) {
            presenter.stopPolling();
        } else if (eventType == MessageEvent.EVENT_UPLOAD) {
            // Storage permission uses request 101; when granted, onPermissionsGranted opens a file
            // picker whose result 36866 leads to startApkDownload.
            permissionManager.checkAndRequestPermissions(this, PermissionHelper.STORAGE_PERMISSIONS,
                    101, "读取文件",
                    "上传文件到云手机", this);
        } else if (eventType == 17) {
            // The chosen app comes back as result 36867 with apkPath and apkName extras, which
            // onActivityResult passes to startApkDownload.
            Intent intent = new Intent(activity, UploadInstalledAppActivity.class);
            startActivityForResult(intent, 36867);
        } else if (eventType == MessageEvent.EVENT_NOTIFY_UPDATE_HAS_READ) {
            // 将已读消息从数据库中查出并处理
            int id = messageEvent.getId();
            String username = SessionState.username;
            // Looks the row up by current username and message id on the io scheduler, drops empty
            // results with ListNotEmptyFunction and hands the list to MessageBoxReadObserver on
            // the main thread. These are RxJava 1 types, as returned by greenDAO's rx() query API.
            QueryBuilder<MessageBoxInfo> queryBuilder =
                    DbManager.getInstance().daoSession.queryBuilder(MessageBoxInfo.class);
            queryBuilder.where(MessageBoxInfoDao.Properties.Username.eq(username));
            queryBuilder.where(MessageBoxInfoDao.Properties.Id.eq(id));
            rx.Observable<List<MessageBoxInfo>> queryObservable = queryBuilder.rx().list()
                    .subscribeOn(rx.schedulers.Schedulers.io());
            ListNotEmptyFunction mapFunction = new ListNotEmptyFunction(presenter);
            queryObservable.filter(mapFunction)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new MessageBoxReadObserver(presenter));
        } else if (eventType == MessageEvent.EVENT_NOTIFY_TO_GROUP) {
            Intent intent = new Intent(activity, DeviceGroupManagerActivity.class);
            // Result 36868 makes onActivityResult reload the home fragment's groups.
            startActivityForResult(intent, 36868);
        } else if (eventType == 1101) {
            // The chained assignment sets both pollPhase and pollSkips to the event id and
            // restarts the tick count.
            int phase = presenter.pollPhase = messageEvent.getId();
            presenter.pollCycles = 0;
            presenter.pollSkips = phase;
        } else if (eventType == 1102) {
            int id = messageEvent.getId();
            // tickCount restarts only when the mode actually changes; two 1102 events with id 1 in
            // a row reset it just once.
            if (id != presenter.timerMode) {
                presenter.tickCount = 0;
                presenter.timerMode = id;
            }
        } else if (eventType == MessageEvent.EVENT_OPEN_DEBUG_LOG) {
            // Turns logging on, makes sure the log file exists, opens it for appending and tries
            // once more if that failed. The writer thread running LogWriterTask is started only
            // when a writer was opened.
            AppLog.enabled = true;
            try {
                if (!AppLog.logFile.exists() || AppLog.logFile.isDirectory()) {
                    AppLog.logFile.createNewFile();
                }
                AppLog.writer = new FileWriter(AppLog.logFile, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (AppLog.writer == null) {
                try {
                    AppLog.writer = new FileWriter(AppLog.logFile, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (AppLog.writer != null) {
                LogWriterTask task = new LogWriterTask();
                AppLog.writerThread = new Thread(task);
                AppLog.writerThread.setName("log thread");
                AppLog.writerThread.start();
            }
        } else if (eventType == MessageEvent.EVENT_CLOSE_DEBUG_LOG) {
            // Clearing the flag and interrupting the writer thread mirrors onDestroy; the thread
            // reference is dropped so a later open starts a fresh thread.
            if (AppLog.enabled) {
                AppLog.enabled = false;
            }
            if (null != AppLog.writerThread) {
                AppLog.writerThread.interrupt();
                AppLog.writerThread = null;
            }
        }
    }

    /**
     * 开始下载 Apk.
     */
    public final void startApkDownload(String apkName, String apkPath) {
        // FileUploadService receives the file name and path as extras; apkName is null when the
        // file came from the system picker (result 36866).
        Intent intent = new Intent(this, FileUploadService.class);
        intent.setAction("action_download");
        intent.putExtra("filename", apkName);
        intent.putExtra("filepath", apkPath);
        startService(intent);
    }

    /**
     * 显示被踢下线弹框
     */
    public final void showKickedDialog() {
        // Clears the paying flag so onResume stops reposting event 4, then posts 1102 and 4002
        // with id 1; the 4002 branch reloads products and devices and shows its own dialog as
        // well.
        PayManager.paying = false;
        postEventWithId(1102, 1);
        postEventWithId(4002, 1);
        MessageDialog dialog = new MessageDialog(this);
        dialog.show();
    }

    /**
     * 显示支付结果
     */
    public final void showPayResultFragment() {
        bottomNavigation.setSelectedItemId(R.id.page_1);
        Bundle data = new Bundle();
        data.putInt("payResult", 0);
        data.putInt("isWx", 0);
        PayResultFragment fragment = new PayResultFragment();
        fragment.setArguments(data);
        AppUtils.addToBackStack(this, fragment,
                R.id.fragment2_container, "payResult");
    }

    /**
     * 发送事件
     */
    public final void postEventType(int eventType) {
        // Uses the type-only constructor, so the event's id keeps its default; postEventWithId
        // sets both type and id.
        MessageEvent event = new MessageEvent(eventType);
        EventBus.getDefault().post(event);
    }

    /**
     * 发送带 id 的事件
     */
    public final void postEventWithId(int eventType, int id) {
        MessageEvent event = new MessageEvent();
        event.setEventType(eventType);
        event.setId(id);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUpdateStart() {
        postEventType(MessageEvent.EVENT_REFRESH_SCREEN);
    }

    /**
     * Launches the package installer for apkPath and finishes this activity. On Android 8.0 and
     * later, when the app may not install packages, a dialog instead offers the unknown-sources
     * settings (request 1002); returning from there calls installApk again with downloadPath, and
     * cancelling finishes the activity.
     */
    public final void installApk(String apkPath) {
        String packageName = activity.getPackageName();
        boolean haveInstallPermission;

        // 兼容 Android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
        } else {
            haveInstallPermission = true;
        }

        if (haveInstallPermission) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File apkFile = new File(apkPath);
            Uri contentUri;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(activity, packageName + ".fileProvider", apkFile);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                contentUri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");

            startActivity(intent);
            finish();
        } else {
            ExitDialog exitDialog = new ExitDialog(activity);
            exitDialog.callback = new ExitDialog.Callback() {
                @Override
                public void confirm() {
                    Uri packageURI = Uri.parse("package:" + activity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    activity.startActivityForResult(intent, 1002);
                }

                @Override
                public void cancel() {
                    activity.finish();
                }
            };
            exitDialog.show();
            String message = getString(R.string.permission_aks_for_install);
            // The message text is set after show(), presumably once messageView exists; the
            // callback must be assigned before the user can press a button.
            exitDialog.messageView.setText(message);
        }
    }

    /**
     * 显示更新界面
     *
     * @param updateInfo 更新信息
     */
    @Override
    public void showUpdate(UpdateInfo updateInfo) {
        // Without both a URL and an MD5 no dialog is shown and nothing else happens here.
        if (!TextUtils.isEmpty(updateInfo.getUrl()) && !TextUtils.isEmpty(updateInfo.getMd5())) {
            UpdateDialog dialog = new UpdateDialog(activity);
            // A finished download stores the path for a later retry and starts the install;
            // cancelling kills the process, so the user cannot continue without updating.
            StringCallback listener = new StringCallback() {
                @Override
                public void onResult(String path) {
                    downloadPath = path;
                    installApk(path);
                }

                @Override
                public void onCancel() {
                    AppUtils.killProcess();
                }
            };
            dialog.info = updateInfo;
            dialog.callback = listener;
            // For example, version "2.1" downloads to <external cache>/telribex_2.1_.apk.
            dialog.downloadPath = CApplication.instance.getExternalCacheDir().getAbsolutePath()
                    + File.separator + "telribex_" + updateInfo.getVer() + "_.apk";
            dialog.show();
        }
    }

    @Override
    public void showMessageBoxes(List<MessageBoxInfo> messageBoxes) {
        // Cancels any box waiting on its delay, replaces the whole queue with the new list and
        // starts from the first entry that may be shown. An empty list just clears the queue.
        if (messageBoxDisposable != null) {
            messageBoxDisposable.dispose();
        }
        messageBoxQueue.clear();
        messageBoxQueue.addAll(messageBoxes);
        if (messageBoxDisposable != null) {
            messageBoxDisposable.dispose();
        }

        if (!messageBoxQueue.isEmpty()) {
            showMessageBox(messageBoxQueue.poll());
        }
    }

    /**
     * 没有更新
     */
    @Override
    public void onNoUpdate() {
        PayManager.getInstance();
        // Creates and registers the WeChat API with the configured app id, then logs in with the
        // saved credentials or, when logged out, only loads products. onPopupClosed does the same
        // but also loads devices when logged out.
        PayManager.wxApi = WXAPIFactory.createWXAPI(this, PayConfigs.getWxAppId());
        PayManager.wxApi.registerApp(PayConfigs.getWxAppId());
        if (SessionState.isLoggedIn()) {
            presenter.login(SessionState.username, SessionState.userToken);
        } else {
            presenter.loadProducts();
        }
    }

    /**
     * SessionState.logout notifies its listeners here; the logout itself is handled below.
     */
    @Override
    public void onLogout(int type) {
        onLoggedOut(type);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // page_1..page_3 match the indexes of fragments: home, mall, my.
        int itemId = item.getItemId();
        if (itemId == R.id.page_1) {
            showFragment(0);
        } else if (itemId == R.id.page_2) {
            showFragment(1);
        } else if (itemId == R.id.page_3) {
            showFragment(2);
        }
        // Returning true marks the tapped item as selected; unknown ids are still accepted but
        // show no fragment.
        return true;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
    }

    /**
     * 退出登录
     */
    @Override
    public void onLoggedOut(int code) {
        // Stops the countdown, reloads products for the logged-out state, marks every cached cloud
        // task cancelled and removes it from CloudStateCache.tasks, then replaces this screen with
        // the login screen.
        presenter.stopCountdown();
        presenter.loadProducts();
        for (String key : CloudStateCache.tasks.keySet()) {
            CloudStateCache.tasks.get(key).cancelled = true;
            CloudStateCache.tasks.remove(key);
        }
        startActivity(new Intent(activity, Login2Activity.class));
        finish();
    }

    /**
     * 网络错误
     */
    @Override
    public void onNetworkError() {
        // Event 16 and the heartbeat are sent only for logged-in users.
        if (!SessionState.isLoggedIn()) {
            return;
        }
        // The heartbeat is started through PollingService with its polling action before the
        // device list is asked to refresh.
        startService(new Intent(this, PollingService.class).setAction("com.zalverio.telribex.polling_heart"));
        postEventType(MessageEvent.EVENT_REFRESH_DEVICE_LIST);
    }

    @Override
    public void showError(int code, String msg) {
        // Only code -21 is handled here, by showing the exit dialog; other errors are ignored.
        if (code == -21) {
            showExitDialog();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onExitApp() {
        AppUtils.killProcess();
    }

    @Override
    public void onMainReady() {
        presenter.loadProducts();
        presenter.loadDevices();
    }

    /**
     * 显示弹框广告
     *
     * @param info info
     */
    @Override
    public void showPopupAd(PopupADInfo info) {
        PopupAdDialog dialog = new PopupAdDialog(this, info);
        dialog.show();
    }

    @Override
    public void onPaySuccess() {
        // May be called off the main thread, so the UI work is posted. When enqueueRunnable returns
        // false, the pay result fragment is shown instead.
        runOnUiThread(() -> {
            // The runnable is handed to enqueueRunnable with false as its second argument.
            if (!enqueueRunnable(new MainActivityRunnable(this), false)) {
                showPayResultFragment();
            }
        });
    }

    @Override
    public void onUserChanged() {
        // A user change reloads the message boxes for the new account (with the current version
        // name) and restarts the countdown and the product and device data.
        presenter.loadMessages(SessionState.username, SessionState.userToken,
                AppUtils.getPackageVersionName(this, getPackageName()));
        presenter.startCountdown();
        presenter.loadProducts();
        presenter.loadDevices();
    }

    @Override
    public void onPopupClosed() {
        PayManager.getInstance();
        PayManager.wxApi = WXAPIFactory.createWXAPI(this, PayConfigs.getWxAppId());
        PayManager.wxApi.registerApp(PayConfigs.getWxAppId());
        if (SessionState.isLoggedIn()) {
            presenter.login(SessionState.username, SessionState.userToken);
        } else {
            presenter.loadProducts();
            presenter.loadDevices();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Returning from the background sets pollPhase and pollSkips to 2 and restarts pollCycles,
        // the same state event 1101 sets for id 2.
        presenter.pollPhase = 2;
        presenter.pollCycles = 0;
        presenter.pollSkips = 2;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Polling, the countdown and the home pull-to-refresh are enabled only when the home tab
        // is selected; onStop stops polling and the countdown whatever the tab.
        if (bottomNavigation.getSelectedItemId() == R.id.page_1) {
            presenter.startPolling();
            presenter.startCountdown();
            if (homeFragment != null) {
                homeFragment.homeRefresh.setEnabled(true);
            }
        }
    }

    @Override
    public void onStop() {
        presenter.stopPolling();
        presenter.stopCountdown();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every fragment reloads on each resume, including the hidden tabs.
        for (int i = 0; i < fragments.size(); i++) {
            BaseFragment fragment = fragments.get(i);
            fragment.onReload();
        }
        // 切后台超过三小时后重新加载
        if (SessionState.isLoggedIn()) {
            // A lastLoadTime of -1 means messages were never loaded, so no reload is triggered.
            // Otherwise 3 * 60 * 60 * 1000 = 10,800,000 ms; a resume 4 hours after the last load
            // reloads the messages, one after 2 hours does not.
            if (presenter.lastLoadTime != -1L) {
                long decideLastLoadTime = System.currentTimeMillis() - presenter.lastLoadTime;
                if (decideLastLoadTime >= 3 * 60 * 60 * 1000L) {
                    presenter.loadMessages(SessionState.username, SessionState.userToken,
                            AppUtils.getPackageVersionName(this, getPackageName()));
                }
            }
        } else if (firstResume) {
            // The login screen is opened on top without finishing this activity, and only on the
            // first resume.
            startActivity(new Intent(MainActivity.this, Login2Activity.class));
        }
        firstResume = false;

        // A payment still marked as running when the user comes back is handled as event 4: home
        // tab plus the kicked dialog, which clears the flag.
        if (PayManager.paying) {
            postEventType(4);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i("MainActivity home", "onRestoreInstanceState()");

        if (savedInstanceState != null) {
            // Reads back the marker string written in onSaveInstanceState; it is only logged.
            Log.i("MainActivity home", "onRestoreInstanceState() value: " + savedInstanceState.getString("key"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("MainActivity home", "onSaveInstanceState()");

        outState.putString("key", "save state");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("MainActivity home", "onConfigurationChanged");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms exit. A press at 10,000 ms shows the toast and is
        // consumed; a second at 11,500 ms (1,500 ms later) finishes the activity, while one at
        // 12,500 ms would only show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long nowTime = System.currentTimeMillis();
            if ((nowTime - lastBackPressTime) > 2000L) {
                StringUtils.makeToast(MainActivity.this, getString(R.string.common_click_one_more_for_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = nowTime;
                return true;
            } else {
                finish();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGuestList(int requestCode, GuestListBean guestsInfo, int checkedCount) {
        if (requestCode == 10) {
            AppUtils.hideView(deviceOperateRl);
            AppUtils.showView(bottomNavigation);
        } else if (requestCode == 9) {
            AppUtils.showView(deviceOperateRl);
            AppUtils.hideView(bottomNavigation);
            tvNumber.setText(getString(R.string.dialog_select_count, checkedCount));
        } else if (requestCode == 4) {
            permissionManager.checkAndRequestPermissions(this, PermissionHelper.STORAGE_PERMISSIONS,
                    101, "读取文件",
                    "上传文件到云手机", this);
        } else if (requestCode == 3) {
            bottomNavigation.setSelectedItemId(R.id.page_2);
        } else if (requestCode == 6) {
            permissionManager.checkAndRequestPermissions(this, PermissionHelper.CAMERA_STORAGE_PERMISSIONS,
                    102, "摄像头",
                    "拍摄照片上传云手机", this);
        }
    }

    @Override
    public void onDataRefresh() {
        presenter.loadProducts();
        presenter.loadDevices();
    }

    /**
     * Request 102 launches the camera and 101 opens a picker for any openable file; each result
     * comes back to onActivityResult under 36869 and 36866 respectively.
     */
    @Override
    public void onPermissionsGranted(int requestCode) {

        if (requestCode == 102) {
            int sdkInt = Build.VERSION.SDK_INT;
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断SD卡是否可用
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // 设置保存图片的路径
                String CAM_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/";
                File file = new File(CAM_PATH);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The current time in milliseconds names the photo, so each capture gets a new
                // file under Pictures.
                cameraImagePath = CAM_PATH + System.currentTimeMillis() + ".jpg";
                File imgFile = new File(cameraImagePath);
                if (imgFile.exists()) {
                    imgFile.delete();
                }
                if (sdkInt < Build.VERSION_CODES.N) {
                    cameraImageUri = Uri.fromFile(new File(cameraImagePath));
                } else {
                    intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraImageUri = FileProvider.getUriForFile(this,
                            getPackageName() + ".fileProvider", new File(cameraImagePath));
                }
                intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            }
            startActivityForResult(intentFromCapture, 36869);
        } else if (requestCode == 101) {
            Intent intentFromGalleryCopy = new Intent(Intent.ACTION_GET_CONTENT);
            intentFromGalleryCopy.setType("*/*");
            intentFromGalleryCopy.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentFromGalleryCopy.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intentFromGalleryCopy, 36866);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {
        // The denial text comes from the helper for the same request code, 101 or 102.
        String message = permissionManager.getPermissionDeniedMessage(requestCode);
        StringUtils.makeToast(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every new intent reloads the home fragment's groups before looking at its extras and
        // action.
        if (homeFragment != null) {
            homeFragment.reloadGroups();
        }
        // Any value of 0 or more in the "page choice home" extra switches to the home tab; a
        // missing extra gives -1 and leaves the tab alone.
        if (intent.getIntExtra("page choice home", -1) >= 0) {
            bottomNavigation.setSelectedItemId(R.id.page_1);
        }
        if (intent.getAction() != null) {
            if (intent.getAction().equals("SHOW_DIALOG")) {
                Intent uploadIntent = new Intent(this, FileUploadService.class);
                uploadIntent.setAction("SHOW_DIALOG");
                startService(uploadIntent);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The helper receives the result first so it can call onPermissionsGranted or
        // onPermissionsDenied; the microphone check below runs after every permission result,
        // whatever was requested.
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 未授予录音权限时关闭麦克风开关
        if (ContextCompat.checkSelfPermission(MainActivity.this, PermissionHelper.AUDIO_PERMISSIONS[0])
                != PackageManager.PERMISSION_GRANTED) {
            if (homeFragment.modeDialog != null) {
                homeFragment.modeDialog.micSwitch.setChecked(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String apkPath;
        String apkName = null;
        // Only results 36866 (picked file) and 36867 (installed app) reach startApkDownload at the
        // end; every other branch returns. For 36866 the content URI is resolved to a file path
        // and apkName stays null.
        if (requestCode == 36866 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                StringUtils.makeToast(activity, getString(R.string.upload_path_error), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            apkPath = FilePathResolver.getPathFromUri(activity, uri);
            if (apkPath == null) {
                StringUtils.makeToast(activity, getString(R.string.upload_path_error), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        } else if (requestCode == 36869 && resultCode == Activity.RESULT_OK) {
            StringUtils.makeToast(MainActivity.this, getString(R.string.camera_op_success), Toast.LENGTH_LONG).show();
            // The first decode reads only the image size. The sample size then keeps the decoded
            // bitmap near 1024 px per side: a 4000 x 3000 photo gives ratios 3.91 and 2.93, ceil
            // of the larger is 4. An image of 1024 px or less gives 1, full size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(cameraImagePath, options);

            // 压缩图片 保证内存不溢出
            double ratio_w = options.outWidth * 1.0 / 1024;
            double ratio_h = options.outHeight * 1.0 / 1024;
            options.inSampleSize = (int) Math.ceil(Math.max(ratio_w, ratio_h));
            options.inJustDecodeBounds = false;
            BitmapFactory.decodeFile(cameraImagePath, options);
            return;
        } else if (requestCode == 1002) {
            installApk(downloadPath);
            return;
        } else if (requestCode == 36867 && resultCode == Activity.RESULT_OK) {
            apkPath = data.getStringExtra("apkPath");
            apkName = data.getStringExtra("apkName");
            if (TextUtils.isEmpty(apkPath)) {
                StringUtils.makeToast(activity, getString(R.string.upload_path_error), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        } else if (requestCode == 36868 && resultCode == Activity.RESULT_OK) {
            if (homeFragment != null) {
                homeFragment.reloadGroups();
            }
            return;
        } else if (requestCode == 36870
                && resultCode == Activity.RESULT_OK) {
            // A "result" extra of "1" opens the upgrade page on the home fragment; other values
            // just return.
            String usePage = data.getStringExtra("result");
            if ("1".equals(usePage) && homeFragment != null) {
                homeFragment.openUpgradePage();
            }
            return;
        } else {
            return;
        }
        startApkDownload(apkName, apkPath);
    }
}
