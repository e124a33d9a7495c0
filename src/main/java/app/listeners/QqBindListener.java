/*
 * Completes a QQ login used to bind an account. On success it reads the access token, its expiry
 * and the openid from the JSON response, stores them on the activity's Tencent client, then opens
 * the SMS verify dialog with the channel "qq".
 */
package app.listeners;

import com.example.webrtccloudgame.ui.SettingActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqBindListener implements IUiListener {
    public final SettingActivity activity;

    public QqBindListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        try {
            String accessToken = jsonObject.getString("access_token");
            String expiresIn = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            activity.tencent.setAccessToken(accessToken, expiresIn);
            activity.tencent.setOpenId(openId);
            activity.showWxSmsVerifyDialog("qq", openId, accessToken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onWarning(int i) {

    }
}
