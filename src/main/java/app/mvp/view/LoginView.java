/*
 * Declares login screen callbacks: credentials with a captcha, countdown and password-visibility
 * state with a remaining count, errors, the raw login response, and cancellation.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.LoginInfo;
import com.zalverio.telribex.bean.NetResponse;

import app.ui.base.BaseView;

public interface LoginView extends BaseView {
    void onLogin(String username, String password, String captcha);
    void updateLoginState(boolean countDowning,boolean isPasswordVisible,int recLen);
    void showLoginError(String message);
    void showLoginResponse(NetResponse<LoginInfo> response);
    void onLoginCancelled();
}
