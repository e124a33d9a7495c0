/*
 * Drives the account login screen: it builds signed parameter maps for password and third-party
 * login and requests verification codes. Each request runs on the io scheduler, delivers its
 * results on the Android main thread, and is bound through the view's bindUntilDestroy converter.
 * Every public method returns at once when no view is attached. Each observer toggles the view's
 * loading state, reports a non-zero rc through showError with AppUtils.errorCodeMessage, and calls
 * ApiClient.switchBaseUrl on a stream error. A successful login of an existing account passes its
 * LoginInfo to CloudStateCache.onLogin before the view sees the response.
 */
package app.telribex.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.LoginInfo;
import com.zalverio.telribex.bean.NetResponse;

import app.api.AccountService;
import app.api.ApiClient;
import app.impl.ProductHolder;
import app.mvp.view.LoginView;
import app.session.CloudStateCache;
import app.session.DeviceIdProvider;
import app.session.Hasher;
import app.session.StringUtils;
import app.ui.base.BasePresenter;
import app.util.AppUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.TreeMap;

public class LoginPresenter extends BasePresenter<LoginView> {
    public final ProductHolder repository = new ProductHolder();

    public void login(String account, String password) {
        if (!this.isViewAttached()) {
            return;
        }
        // Only the hash goes into the request: a fixed suffix is appended to the password, and the
        // result is hashed by a Hasher built with "md5". The server must therefore expect the same
        // suffix and algorithm.
        String hashedPassword = new Hasher("md5").hash(password + "77781102");
        // A TreeMap keeps its keys sorted, so the parameters iterate in the same order on every
        // call, whatever order they were inserted in.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "login");
        params.put("channel", AccountService.channel);
        params.put("client_version", AccountService.clientVersion);
        params.put("system", "android");
        params.put("phonenumber", account);
        params.put("password", hashedPassword);
        // The sign entry must stay the last put, because it is computed from the map as it stands
        // here; entries added after this line cannot affect it.
        params.put("sign", StringUtils.sign(params));
        // LoginResultObserver handles the reply, storing the LoginInfo in CloudStateCache when rc
        // is 0 before showing the response.
        ApiClient.getInstance()
                .getApi()
                .login(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.view.bindUntilDestroy())
                .subscribe(new LoginResultObserver(LoginPresenter.this));
    }

    public void sendVerifyCode(String phone, boolean flag, int type) {
        if (!this.isViewAttached()) {
            return;
        }
        Observable<BaseResponse> observable;
        // Only type 1 passes "1" as verifyPhone's second argument; every other type, including 0
        // and negatives, passes an empty string.
        if (type == 1) {
            observable = AccountService.getInstance().verifyPhone(phone, "1");
        } else {
            observable = AccountService.getInstance().verifyPhone(phone, "");
        }

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.view.bindUntilDestroy())
                .subscribe(new Observer() {
                    @Override
                    public void onError(Throwable error) {
                        // A failed request hides the loading state and then asks ApiClient to
                        // switch its base URL.
                        LoginPresenter.this.view.hideLoading();
                        ApiClient.getInstance().switchBaseUrl();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LoginPresenter.this.view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        LoginPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onNext(Object value) {
                        BaseResponse response = (BaseResponse) value;
                        int rc = response.getRc();
                        if (rc == 0) {
                            // Within this branch response.getRc() == 0 is always true, so
                            // updateLoginState gets true together with the caller's flag and type
                            // unchanged.
                            LoginPresenter.this.view.updateLoginState(response.getRc() == 0, flag, type);
                        } else {
                            LoginPresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                        }
                    }
                });
    }

    /**
     * @param accessToken 第三方登录 access_token
     * @param openId 第三方登录 openid
     */
    public void thirdPartyLogin(String loginType, String accessToken, String openId, String phone, String smsCode,
                                Context context) {
        if (!this.isViewAttached()) {
            return;
        }
        // The same sorted, signed map is used as in login, with third-party fields added in place
        // of the hashed password.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("action", "thirdpartylogin");
        params.put("channel", AccountService.channel);
        params.put("client_version", AccountService.clientVersion);
        params.put("system", "android");
        params.put("thirdlogintype", loginType);
        params.put("accesstoken", accessToken);
        params.put("openid", openId);
        params.put("phonenumber", phone);
        params.put("smscode", smsCode);
        // Device details are attached only when a context is given, the phone is non-empty, and
        // the phone's boolean in the cp_config preferences is not true. StringUtils.saveFlag is
        // then called with true for that phone. WxLoginObserver passes a null context, so its
        // logins skip this block.
        if (context != null) {
            if (!TextUtils.isEmpty(phone)) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences preferences = context.getSharedPreferences("cp_config", 0);
                if (!preferences.getBoolean(phone, false)) {
                    StringUtils.saveFlag(context, phone, true);
                    String bdVid = CloudStateCache.bdVid;
                    // bd_vid is sent only when CloudStateCache holds a non-null value.
                    if (bdVid != null) {
                        params.put("bd_vid", bdVid);
                    }

                    //获取设备信息
                    String androidID = DeviceIdProvider.getAndroidId(context.getApplicationContext());
                    String oaid = DeviceIdProvider.getOaid(context.getApplicationContext());
                    String imei = DeviceIdProvider.getImei(context.getApplicationContext());
                    String model = Build.MODEL;
                    String osVer = Build.VERSION.RELEASE;

                    // These values go into the map exactly as the providers return them, and they
                    // are put before sign is computed.
                    params.put("androidID", androidID);
                    params.put("oaid", oaid);
                    params.put("imei", imei);
                    params.put("model", model);
                    params.put("os_version", osVer);
                }
            }
        }

        params.put("sign", StringUtils.sign(params));
        ApiClient.getInstance()
                .getApi()
                .thirdPartyLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(this.view.bindUntilDestroy())
                .subscribe(new Observer() {

                    @Override
                    public void onError(Throwable error) {
                        ApiClient.getInstance().switchBaseUrl();
                        LoginPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        LoginPresenter.this.view.showLoading();
                    }

                    @Override
                    public void onComplete() {
                        LoginPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onNext(Object value) {
                        NetResponse response = (NetResponse) value;
                        int rc = response.getRc();
                        if (rc == 0) {
                            // A newaccount of "1" sends the view to onLogin with the third-party
                            // credentials instead of storing a session. Any other value, including
                            // null, is treated as an existing account.
                            if (response.getNewaccount() != null && "1".equals(response.getNewaccount())) {
                                // 新账号
                                LoginPresenter.this.view.onLogin(loginType, accessToken, openId);
                            } else {
                                // The cast is unchecked, so an rc 0 reply for an existing account
                                // must carry LoginInfo data.
                                CloudStateCache.onLogin((LoginInfo) response.getData());
                                LoginPresenter.this.view.showLoginResponse(response);
                            }
                        } else {
                            LoginPresenter.this.view.showError(rc, AppUtils.errorCodeMessage(rc));
                        }
                    }
                });
    }
}
