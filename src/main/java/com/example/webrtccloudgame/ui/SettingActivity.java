/*
 * Account settings screen that shows the masked phone number and the QQ and WeChat bind state, and
 * lets the user reset the password, rebind the phone, bind or unbind QQ or WeChat, delete the
 * account or log out. It is the view of UserInfoPresenter. It is also the host that the fragments
 * and SMS dialogs it opens call back into. Those callbacks (onError, onUpdate, onSubmit, onFinish)
 * either call the presenter or start AccountService requests on the io scheduler, observed on the
 * main thread. Login and bind state is read from the static SessionState, and guests from
 * CloudStateCache. Results come back through the AccountView methods, which show toasts, reload
 * user info, redraw the labels or start SMS countdowns on whichever fragment or dialog is open.
 */
package com.example.webrtccloudgame.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.dialog.SmsVerifyDialog;
import com.microvirt.telribex.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageLoginEvent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import app.util.AppUtils;


import app.cloud.ui.ExitDialog;
import app.api.AccountService;
import app.ui.base.MvpActivity;
import app.ui.base.BasePresenter;
import app.listener.AuthCallback;
import app.listener.SimpleCallback;
import app.listener.SubmitCallback;
import app.mvp.view.AccountView;
import app.cloud.main.presenter.QqBindObserver;
import app.cloud.main.presenter.ResetPasswordObserver;
import app.cloud.main.presenter.SmsVerifyObserver;
import app.telribex.callback.UserInfoPresenter;
import app.telribex.callback.WxTokenObserver;
import app.listeners.QqBindListener;
import app.listeners.SettingActionListener;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.session.StringUtils;
import app.widget.CountDownSmsTimer;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置
 */
public class SettingActivity extends MvpActivity<UserInfoPresenter> implements AccountView, SubmitCallback, SimpleCallback, AuthCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.settings_phone_tv)
    public TextView settingsPhoneTv;
    @BindView(R.id.settings_qq_tv)
    public TextView settingsQqTv;
    @BindView(R.id.settings_wx_tv)
    public TextView settingsWxTv;
    @BindView(R.id.settings_account_logout_tv)
    public View settingsAccountLogoutTv;
    @BindView(R.id.success_tips)
    public RelativeLayout tips;
    public Tencent tencent;// QQ登录实体对象
    /**
     * Kept so onActivityResult hands the QQ SDK result to the same listener that tencent.login
     * received; it is null until the user starts a QQ bind.
     */
    public IUiListener qqListener;
    /**
     * These fragments are held so updateAccountState can start SMS countdowns on their buttons;
     * each is replaced when its screen is opened again.
     */
    public LoginMyResetFragment myResetFragment;
    public LoginResetFragment resetPwdFragment;
    public RebindPhongFragment rebindFragment;
    /**
     * Each show method overwrites its field with a new dialog, so updateAccountState only reaches
     * the latest instance of each.
     */
    public SmsVerifyDialog bindSmsDialog, unbindSmsDialog, deleteSmsDialog;
    public IWXAPI wxApi;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateAccountViews checks it before use.
     */
    public MenuItem removeMenuItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initViews() {
        initSdks();
        // The presenter is created and attached here by setting its view field; later request
        // paths test isViewAttached() before starting anything.
        BasePresenter basePresenter = presenter = new UserInfoPresenter();
        synchronized (basePresenter) {
            basePresenter.view = this;
        }
        tvTitle.setText(R.string.accout_manager);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> onBackPressed());
        updateAccountViews();
    }

    public void initSdks() {
        // Both SDK clients are created here, before any click can reach onClick, whose QQ and
        // WeChat branches use them without null checks.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        Tencent.setIsPermissionGranted(true);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            StringUtils.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setAccountLoading(boolean success) {
        // Shows the rebind message, then reloads user info with the stored username and token.
        StringUtils.makeText(context, getResString(R.string.info_rebind_str), Toast.LENGTH_SHORT).show();
        presenter.loadUserInfo(SessionState.username, SessionState.userToken);
    }

    @Override
    public void showAccountInfo(String wxOpenId, String wxToken) {
        // Opens the bind SMS dialog tagged "wx", carrying the WeChat open id and access token.
        showWxSmsVerifyDialog("wx", wxOpenId, wxToken);
    }

    @Override
    public void showUnbindResult(String type) {
        // Any type other than "wx" selects the QQ message; user info is reloaded before the toast
        // shows.
        String message = getResString("wx".equals(type) ? R.string.info_unbind_wx_str : R.string.info_unbind_qq_str);
        presenter.loadUserInfo(SessionState.username, SessionState.userToken);
        StringUtils.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAccountError(String type) {
        String message = getResString("wx".equals(type) ? R.string.info_bind_wx_str : R.string.info_bind_qq_str);
        presenter.loadUserInfo(SessionState.username, SessionState.userToken);
        StringUtils.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLoginStateChanged() {
        updateAccountViews();
    }

    @Override
    public void onAccountRefresh() {
        updateAccountViews();
    }

    @Override
    public void onAccountEmpty() {
        StringUtils.makeText(context, getResString(R.string.info_delete_account_str), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAccountRemoved(int er) {
        // Redraws the labels from SessionState, then leaves the screen.
        updateAccountViews();
        onBackPressed();
    }

    @Override
    public void onAccountLoaded() {
        StringUtils.makeText(context, getString(R.string.login_pwd_reset_success), Toast.LENGTH_SHORT).show();
        // The success tip stays over the reset fragment until the delayed task below hides it and
        // empties the back stack.
        tips.setVisibility(View.VISIBLE);
        // The tip stays up for 3000 ms. new Handler() binds to the calling thread's Looper, so
        // this must be called on a thread that has one. After that the loop calls
        // popBackStackImmediate() while getBackStackEntryCount() is above zero.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tips.setVisibility(View.GONE);
                FragmentActivity activity = SettingActivity.this;
                // The manager is fetched again on each pass. popBackStackImmediate runs
                // synchronously, so the count drops every loop and the loop ends once the stack is
                // empty.
                while (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStackImmediate();
                    }
                }
            }
        }, 3000);
    }

    @Override
    public void onAuthResult(int result, String AuthType, String OpenId, boolean webAuth) {

    }

    @Override
    public void showAccountTip(int code, String tip) {
        StringUtils.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAccountName(String name) {
        AppUtils.addToBackStack(this, resetPwdFragment = new LoginResetFragment(name, this), R.id.fragment_container, "resetPwd");
    }

    @Override
    public void updateAccountState(boolean imAvailable, boolean isReset, int error, boolean isVerify) {
        // When isVerify is true and the reset fragment has been opened, its SMS button is
        // disabled, labelled 60s and given a CountDownSmsTimer built with the rebind_get_code
        // string.
        if (myResetFragment != null && isVerify) {
            myResetFragment.tvSms.setEnabled(false);
            myResetFragment.tvSms.setText("60s");
            myResetFragment.clearIconHelper = new CountDownSmsTimer(myResetFragment.tvSms, getResString(R.string.rebind_get_code));
            myResetFragment.clearIconHelper.start();
        }
        // Returning here means none of the dialog or rebind countdowns below start when
        // imAvailable is true and error is 1, although the reset-fragment timer above may already
        // be running.
        if (imAvailable && error == 1) {
            StringUtils.makeText(context, getString(R.string.login_ems_success), Toast.LENGTH_SHORT).show();
            return;
        }
        // The isShowing test keeps a closed dialog that is still held in its field from getting a
        // countdown.
        if (bindSmsDialog != null && bindSmsDialog.isShowing()) {
            bindSmsDialog.startCountdown();
        }
        if (rebindFragment != null) {
            // isVerify picks the button: true starts smsTask on rebindSendOldBtn, and false starts
            // bindTask on rebindSendNewBtn.
            if (isVerify) {
                rebindFragment.setCountdownState(rebindFragment.rebindSendOldBtn, false);
                rebindFragment.smsTask = new CountDownSmsTimer(rebindFragment.rebindSendOldBtn, rebindFragment.getCodeText);
                rebindFragment.smsTask.start();
            } else {
                rebindFragment.setCountdownState(rebindFragment.rebindSendNewBtn, false);
                rebindFragment.bindTask = new CountDownSmsTimer(rebindFragment.rebindSendNewBtn, rebindFragment.getCodeText);
                rebindFragment.bindTask.start();
            }
        }
        if (unbindSmsDialog != null && unbindSmsDialog.isShowing()) {
            unbindSmsDialog.startCountdown();
        }
        if (deleteSmsDialog != null && deleteSmsDialog.isShowing()) {
            deleteSmsDialog.startCountdown();
        }
    }

    /**
     * Each branch except delete and logout calls checkLoginAndPermission first. Delete does that
     * check inside showDeleteAccountDialog, and logout opens its dialog directly.
     */
    @OnClick({R.id.settings_reset_pwd_rl, R.id.ll_wx, R.id.ll_qq, R.id.ll_delete_account, R.id.settings_bind_phone_rl, R.id.settings_account_logout_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settings_reset_pwd_rl:
                if (checkLoginAndPermission()) {
                    AppUtils.addToBackStack(this, myResetFragment = new LoginMyResetFragment(this), R.id.fragment_container, "forgetpwd");
                }
                break;
            case R.id.ll_qq:
                if (checkLoginAndPermission()) {
                    // When QQ is not bound, the QQ SDK login starts if QQ is installed, with a
                    // QqBindListener that onActivityResult also uses. When it is bound, the unbind
                    // SMS dialog opens instead.
                    if (!SessionState.isQqBound()) {
                        if (tencent.isQQInstalled(context)) {
                            qqListener = new QqBindListener(this);
                            tencent.login(this, "all", qqListener);
                        } else {
                            StringUtils.makeText(context, getResString(R.string.info_qq_install_str), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showUnbindVerifyDialog("qq");
                    }
                }
                break;
            case R.id.ll_wx:
                if (checkLoginAndPermission()) {
                    if (!SessionState.isWxBound()) {
                        if (wxApi.isWXAppInstalled()) {
                            // The result of this request does not come back to this method;
                            // onLoginMessageEvent continues the WeChat flow when a
                            // MessageLoginEvent of login type 1 arrives.
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "wechat_sdk_demo_test";
                            wxApi.sendReq(req);
                        } else {
                            StringUtils.makeText(this, getResString(R.string.info_wx_install_str), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showUnbindVerifyDialog("wx");
                    }
                }
                break;
            case R.id.ll_delete_account:
                showDeleteAccountDialog();
                break;
            case R.id.settings_bind_phone_rl:
                if (checkLoginAndPermission()) {
                    // This reuses the back-stack tag of the reset-password entry.
                    AppUtils.addToBackStack(this, rebindFragment = new RebindPhongFragment(this), R.id.fragment_container, "forgetpwd");
                }
                break;
            case R.id.settings_account_logout_tv:
                // Logout skips checkLoginAndPermission; the logout row is hidden by
                // updateAccountViews when no one is logged in.
                ExitDialog exitDialog = new ExitDialog(context);
                exitDialog.confirmListener = new SettingActionListener(this);
                exitDialog.show();
                exitDialog.setMessage(AppUtils.getResString(context, R.string.my_logout_text));
                break;
        }
    }

    /**
     * The token and open id are set on the dialog before setup, which gets the stored phone
     * number, the type, and true. The unbind and delete dialogs pass false there.
     */
    public final void showWxSmsVerifyDialog(String type, String wxOpenId, String wxToken) {
        bindSmsDialog = new SmsVerifyDialog(context);
        bindSmsDialog.host = this;
        if (!bindSmsDialog.isShowing()) {
            bindSmsDialog.show();
        }
        bindSmsDialog.thirdAccessToken = wxToken;
        bindSmsDialog.openId = wxOpenId;
        bindSmsDialog.setup(SessionState.phoneNumber, type, true);
    }

    /**
     * Builds a fresh unbind dialog for "qq" or "wx" each time, replacing unbindSmsDialog.
     */
    public final void showUnbindVerifyDialog(String type) {
        unbindSmsDialog = new SmsVerifyDialog(context);
        unbindSmsDialog.host = this;
        if (!unbindSmsDialog.isShowing()) {
            unbindSmsDialog.show();
        }
        unbindSmsDialog.setup(SessionState.phoneNumber, type, false);
    }

    public final void showDeleteAccountDialog() {
        // hasActiveGuests is evaluated twice: once now to choose the warning text, and again on
        // confirm. If any guest has a status other than 3 at confirm time, the SMS dialog never
        // opens.
        if (checkLoginAndPermission()) {
            ExitDialog exitDialog = new ExitDialog(context);
            exitDialog.confirmListener = new ExitDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // An account that still has guests can't be deleted
                    if (hasActiveGuests()) {
                        return;
                    }
                    deleteSmsDialog = new SmsVerifyDialog(context);
                    deleteSmsDialog.host = SettingActivity.this;
                    if (!deleteSmsDialog.isShowing()) {
                        deleteSmsDialog.show();
                    }
                    deleteSmsDialog.setup(SessionState.phoneNumber, "del", false);
                }
            };
            exitDialog.show();
            exitDialog.setMessage(AppUtils.getResString(context, hasActiveGuests() ? R.string.setting_del_account_str2 : R.string.setting_del_account_str));

        }
    }

    /**
     * Returns true only for a logged-in session without RAM enabled. When not logged in it opens
     * Login2Activity; when RAM is enabled it shows the sub-account warning.
     */
    public final boolean checkLoginAndPermission() {
        boolean isLogin = SessionState.isLoggedIn();
        if (!isLogin) {
            startActivity(new Intent(context, Login2Activity.class));
            return false;
        } else {
            if (SessionState.isRamEnabled()) {
                StringUtils.makeText(context, getResString(R.string.sub_account_warning_str), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    public final void updateAccountViews() {
        if (SessionState.isLoggedIn()) {
            // Keeps the first three and everything from index 7 on, so "13812345678" becomes "138"
            // + "****" + "5678"; substring(7) needs at least seven characters.
            if (!TextUtils.isEmpty(SessionState.phoneNumber))
                settingsPhoneTv.setText(SessionState.phoneNumber.substring(0, 3) + "****" + SessionState.phoneNumber.substring(7));
            settingsQqTv.setText(SessionState.isQqBound() ? getString(R.string.binded) : getString(R.string.unbind));
            // The activated state is the opposite of bound, so an unbound row is activated.
            settingsQqTv.setActivated(!SessionState.isQqBound());
            settingsWxTv.setText(SessionState.isWxBound() ? getString(R.string.binded) : getString(R.string.unbind));
            settingsWxTv.setActivated(!SessionState.isWxBound());
            AppUtils.showView(settingsAccountLogoutTv);
            // The remove menu item shows only when RAM is off, and it is always hidden while
            // logged out.
            boolean isAuthEnabled = !SessionState.isRamEnabled();
            if (removeMenuItem != null) {
                removeMenuItem.setVisible(isAuthEnabled);
            }
        } else {
            settingsPhoneTv.setText("");
            settingsWxTv.setText(R.string.bind);
            settingsWxTv.setActivated(true);
            settingsQqTv.setText(R.string.bind);
            settingsQqTv.setActivated(true);
            AppUtils.hideView(settingsAccountLogoutTv);
            if (removeMenuItem != null) {
                removeMenuItem.setVisible(false);
            }
        }
    }

    public final boolean hasActiveGuests() {
        // Returns true at the first guest whose status is not 3. An empty guest list gives false,
        // so deletion is allowed.
        for (GuestListBean item : CloudStateCache.guests) {
            if (item.getStatus() != 3) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // qqListener is whatever the last QQ bind set, or null if none was started. Request code
        // 10100 with result code 11101 is also passed to handleResultData.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, qqListener);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_setting, menu);
        // Saved so updateAccountViews can show or hide it later.
        removeMenuItem = menu.findItem(R.id.settings_menu_remove);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as consumed by returning true, but only the remove item does
        // anything.
        if (item.getItemId() == R.id.settings_menu_remove) {
            showDeleteAccountDialog();
        }
        return true;
    }

    public final String getResString(int id) {
        return AppUtils.getStringRes(context, id);
    }

    @Override
    public void onError(int code, String message) {
        // Code 0 calls popBackStack() once if getBackStackEntryCount() is above zero. For code 12
        // the message is the SMS code. For 3 and 10 the message goes where onFinish passes a phone
        // number. Other codes are ignored.
        if (code == 0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        } else if (code == 12) {
            // Nothing happens when the presenter's view is detached. Otherwise verifyCode runs on
            // the io scheduler and is observed on the main thread through the view's
            // bindUntilDestroy() converter, and SmsVerifyObserver receives the presenter and the
            // entered code.
            UserInfoPresenter userInfoPresenter = presenter;
            String phone = SessionState.phoneNumber;
            if (userInfoPresenter.isViewAttached()) {
                AccountService.getInstance().verifyCode(phone, message)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(userInfoPresenter.view.bindUntilDestroy())
                        .subscribe(new SmsVerifyObserver(userInfoPresenter, message));
            }
        } else if (code == 3) {
            // Codes 3 and 10 differ only in the second and fourth arguments: 3 passes true and
            // false, while 10 passes false and true.
            presenter.checkStatus(message, true, 1, false);
        } else if (code == 10) {
            presenter.checkStatus(message, false, 1, true);
        }
    }

    @Override
    public void onUpdate(int code, String account, String password) {
        // Only code 13 acts: the account and password go to resetPassword with the stored phone
        // number, using the same threading as onError.
        if (code == 13) {
            UserInfoPresenter userInfoPresenter = presenter;
            String phone = SessionState.phoneNumber;
            if (userInfoPresenter.isViewAttached()) {
                AccountService.getInstance().resetPassword(phone, account, password)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(userInfoPresenter.view.bindUntilDestroy())
                        .subscribe(new ResetPasswordObserver(userInfoPresenter));
            }
        }
    }

    @Override
    public void onSubmit(String type, String openId, String accessToken, String nickname, String avatarUrl) {
        UserInfoPresenter userInfoPresenter = presenter;
        String username = SessionState.username;
        String userToken = SessionState.userToken;
        // bindQq receives the session username and token together with the open id, access token,
        // nickname and avatar URL; QqBindObserver handles the response.
        if (userInfoPresenter.isViewAttached()) {
            AccountService.getInstance().bindQq(username, userToken, openId, accessToken, nickname, avatarUrl)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .to(userInfoPresenter.view.bindUntilDestroy())
                    .subscribe(new QqBindObserver(userInfoPresenter));
        }
    }

    @Override
    public void onFinish(String phone, boolean isBind) {
        // Passes 0 as the third argument, where onError passes 1.
        presenter.checkStatus(phone, false, 0, isBind);
    }

    /**
     * EventBus delivers this on the main thread, and only while the activity is registered with
     * EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessageEvent(MessageLoginEvent event) {
        // Only login type 1 with error code 0 continues: the event's token goes with the app id
        // and secret to getWeChatAccessToken, and WxTokenObserver gets the result.
        if (event.getLoginType() == 1 && event.getErrCode() == 0) {
            String at = event.getToken();
            String openID = event.getOpenid();
            UserInfoPresenter userInfoPresenter = presenter;
            if (userInfoPresenter.isViewAttached()) {
                AccountService.getInstance().getWeChatAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", at)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(userInfoPresenter.view.bindUntilDestroy())
                        .subscribe(new WxTokenObserver(userInfoPresenter));
            }
        }
    }
}
