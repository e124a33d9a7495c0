/*
 * QQ login listener for Login2Activity. On success it reads access_token, expires_in and openid
 * from the JSON response and stores them on the activity's Tencent API object. It then asks the
 * login presenter for a "qq" third-party login with that token and open id. Warnings, errors and
 * cancels are only logged.
 */
package app.listeners;

import android.util.Log;

import com.example.webrtccloudgame.ui.Login2Activity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqLoginListener implements IUiListener {

    public final Login2Activity activity;

    public QqLoginListener(Login2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object o) {
        JSONObject response = (JSONObject) o;
        // A missing key throws here and is logged, so login is skipped.
        try {
            Log.e("Login", "onComplete: ");
            String accessToken = response.getString("access_token");
            String expiresIn = response.getString("expires_in");
            String openId = response.getString("openid");
            activity.tencentApi.setAccessToken(accessToken, expiresIn);
            activity.tencentApi.setOpenId(openId);
            activity.loginPresenter.thirdPartyLogin("qq", accessToken,
                    openId, "", "", null);
        } catch (Exception e) {
            Log.e("Login", "onComplete: login failed", e);
        }
    }

    @Override
    public void onWarning(int i) {
        Log.e("Login", "onWarning: ");
    }

    @Override
    public void onError(UiError uiError) {
        Log.e("Login", "onError: ");
    }

    @Override
    public void onCancel() {
        Log.e("Login", "onCancel: ");
    }
}
