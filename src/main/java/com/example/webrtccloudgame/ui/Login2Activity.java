package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.microvirt.telribex.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.LoginInfo;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.MessageLoginEvent;
import com.zalverio.telribex.bean.NetResponse;

import android.view.View;

import app.api.AccountService;
import app.api.ApiClient;
import app.listener.AuthCallback;
import app.listeners.QqLoginListener;
import app.mvp.view.LoginView;
import app.session.PayConfigs;
import app.session.StringUtils;
import app.telribex.callback.LoginPresenter;
import app.telribex.callback.NetLoginObserver;
import app.telribex.callback.WxLoginObserver;
import app.ui.base.BaseFragment;
import app.ui.base.MvpActivity;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.TreeMap;

/**
 * Login host. The Login*Fragments talk to it only through AuthCallback codes:
 * onError 2/17 SMS login, 3 resend code, 5 password page, 7 sub-account page, 9 forgot password,
 * 10 send reset code, 12 code typed on the code page, 14 QQ, 15 WeChat; onAuthResult 6 password login; onUpdate 8 sub-account
 * login, 13 set a new password; bus MessageEvent 6 send bind code, 7 bind phone (LoginBindFragment).
 * LoginPresenter reports back through LoginView.
 */
public class Login2Activity extends MvpActivity<LoginPresenter> implements AuthCallback, LoginView {

    /**
     * Agreement state of LoginPwdFragment, kept while the screen's fragments come and go.
     */
    public static boolean inited = false;
    /**
     * Agreement state of LoginFragment, kept while the screen's fragments come and go.
     */
    public static boolean loginInProgress = false;

    public LoginPresenter loginPresenter;
    public Tencent tencentApi;
    public IWXAPI wxApi;
    /**
     * Ad view of the login screen; AdCloseClickListener hides it.
     */
    public View adView;

    /**
     * Phone number of the last code request, used when the code page and bind page answer.
     */
    public String verifyPhone;
    public int verifyType = 0;
    /**
     * Third-party login waiting for a phone to be bound (set by onLogin).
     */
    public String thirdType;
    public String thirdToken;
    public String thirdOpenId;

    public static class AdCallback {
        public final Login2Activity activity;

        public AdCallback(Login2Activity activity) {
            this.activity = activity;
        }
    }

    @Override
    public void createPresenter() {
        super.createPresenter();
        loginPresenter = presenter = new LoginPresenter();
        synchronized (presenter) {
            presenter.view = this;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login2;
    }

    @Override
    public void initViews() {
        AccountService.getInstance(); // sets AccountService.channel, which the login requests carry
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        Tencent.setIsPermissionGranted(true);
        wxApi = WXAPIFactory.createWXAPI(this, PayConfigs.getWxAppId(), true);
        wxApi.registerApp(PayConfigs.getWxAppId());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new LoginFragment(this), "login")
                .commit();
    }

    public final void showPage(BaseFragment fragment, String tag) {
        AppUtils.addToBackStack(this, fragment, R.id.fragment_container, tag);
    }

    @Override
    public void onError(int status, String msg) {
        switch (status) {
            case 2:
            case 17:
                verifyPhone = msg;
                verifyType = 0;
                loginPresenter.sendVerifyCode(msg, false, 0);
                break;
            case 3:
                loginPresenter.sendVerifyCode(msg, true, verifyType);
                break;
            case 5:
                showPage(new LoginPwdFragment(this, msg), "pwd");
                break;
            case 7:
                showPage(new LoginSubAccountFragment(this), "subAccount");
                break;
            case 9:
                showPage(new LoginForgetFragment(this), "forget");
                break;
            case 10:
                verifyPhone = msg;
                verifyType = 1;
                loginPresenter.sendVerifyCode(msg, false, 1);
                break;
            case 12:
                if (verifyType == 1) {
                    checkResetCode(msg);
                } else {
                    loginByCode(verifyPhone, msg);
                }
                break;
            case 14:
                if (tencentApi.isQQInstalled(this)) {
                    tencentApi.login(this, "all", new QqLoginListener(this));
                } else {
                    StringUtils.makeToast(this, getString(R.string.info_qq_install_str), Toast.LENGTH_SHORT).show();
                }
                break;
            case 15:
                if (AppUtils.isWeChatInstalled(this)) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "login";
                    wxApi.sendReq(req);
                } else {
                    StringUtils.makeToast(this, getString(R.string.info_wx_install_str), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAuthResult(int code, String title, String message, boolean isBlock) {
        if (code == 6) {
            loginPresenter.login(title, message);
        }
    }

    @Override
    public void onUpdate(int status, String title, String message) {
        if (status == 8) {
            loginPresenter.login(title, message);
        } else if (status == 13) {
            resetPassword(title, message);
        }
    }

    /**
     * Sets a new password with the code sent to verifyPhone; on success the pages go back to
     * the login page.
     */
    public final void resetPassword(String smsCode, String password) {
        AccountService.getInstance().resetPassword(verifyPhone, smsCode, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.<BaseResponse>bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        int rc = response.getRc();
                        if (rc == 0) {
                            StringUtils.makeToast(Login2Activity.this, getString(R.string.login_pwd_reset_success), Toast.LENGTH_SHORT).show();
                            getSupportFragmentManager().popBackStack("forget", androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else {
                            showError(rc, AppUtils.errorCodeMessage(rc));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Logs in (or signs up) with the code sent to phone; NetLoginObserver stores the login and
     * closes the screen.
     */
    public final void loginByCode(String phone, String smsCode) {
        if (!loginPresenter.isViewAttached()) {
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "smslogin");
        params.put("channel", AccountService.channel);
        params.put("client_version", AccountService.clientVersion);
        params.put("system", "android");
        params.put("phonenumber", phone);
        params.put("smscode", smsCode);
        params.put("sign", StringUtils.sign(params));
        ApiClient.getInstance().getApi().loginByCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.<NetResponse<LoginInfo>>bindUntilDestroy())
                .subscribe(new NetLoginObserver(loginPresenter));
    }

    /**
     * Checks the code sent to verifyPhone for a forgotten password; a good code opens the new
     * password page, which hands the code back with onUpdate 13.
     */
    public final void checkResetCode(String smsCode) {
        AccountService.getInstance().verifyCode(verifyPhone, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.<BaseResponse>bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        int rc = response.getRc();
                        if (rc == 0) {
                            showPage(new LoginResetFragment(smsCode, Login2Activity.this), "reset");
                        } else {
                            showError(rc, AppUtils.errorCodeMessage(rc));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(-1, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == MessageEvent.EVENT_SEND_SMS) {
            // Code for binding a phone after a first third-party login.
            verifyPhone = event.getContext();
            verifyType = 0;
            loginPresenter.sendVerifyCode(verifyPhone, true, 0);
        } else if (event.getEventType() == MessageEvent.EVENT_THRID_LOGIN) {
            loginPresenter.thirdPartyLogin(thirdType, thirdToken, thirdOpenId, event.getContext(),
                    event.getContext1(), this);
        }
    }

    /**
     * WeChat's answer to the SendAuth request (posted by WXEntryActivity): the code is exchanged
     * for an access token, then WxLoginObserver starts the third-party login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMessageEvent(MessageLoginEvent event) {
        if (event.getLoginType() == 1 && event.getErrCode() == 0 && loginPresenter.isViewAttached()) {
            AccountService.getInstance().getWeChatAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", event.getToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(loginPresenter.view.bindUntilDestroy())
                    .subscribe(new WxLoginObserver(loginPresenter));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Tencent.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new QqLoginListener(this));
        }
    }

    /**
     * The third-party login needs a phone bound first (new account): show the bind page.
     */
    @Override
    public void onLogin(String type, String token, String openid) {
        thirdType = type;
        thirdToken = token;
        thirdOpenId = openid;
        showPage(new LoginBindFragment(this), "bind");
    }

    /**
     * The code request answered; on success the code page opens (not for a resend, which only
     * restarts nothing on the page already shown).
     */
    @Override
    public void updateLoginState(boolean countDowning, boolean isPasswordVisible, int recLen) {
        if (countDowning) {
            StringUtils.makeToast(this, getString(R.string.login_ems_success), Toast.LENGTH_SHORT).show();
            if (!isPasswordVisible && !TextUtils.isEmpty(verifyPhone)) {
                showPage(new LoginVerifyFragment(this, verifyPhone, recLen), "verify" + recLen);
            }
        }
    }

    @Override
    public void showLoginError(String message) {
        StringUtils.makeToast(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoginResponse(NetResponse<LoginInfo> response) {
        startActivity(new Intent(this, MainActivity.class)); // singleTask: the one below, or a new one
        finish();
    }

    @Override
    public void onLoginCancelled() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int type, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            StringUtils.makeToast(this, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
