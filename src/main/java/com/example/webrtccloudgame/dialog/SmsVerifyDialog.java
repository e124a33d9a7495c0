/*
 * Shows an SMS-code confirmation dialog for one of three account actions chosen in setup: binding
 * a third-party login, unbinding one, or deleting the account when the action is "del". setup must
 * run after the views are bound and before show. The send button asks the host SettingActivity's
 * presenter to check the phone, and startCountdown locks that button for 60 seconds. Confirm
 * validates the code, builds a signed parameter map from SessionState and AccountService, runs the
 * request on an IO thread with results on the main thread, and closes the dialog without waiting
 * for the reply.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.ui.SettingActivity;
import com.google.android.material.button.MaterialButton;
import com.microvirt.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

import app.api.ApiClient;
import app.api.AccountService;
import app.ui.base.BaseView;
import app.session.SessionState;
import app.session.StringUtils;
import app.telribex.device.dialog.ButterKnifeAlertDialog;
import app.listener.SimpleCallback;
import app.telribex.device.presenter.BindThirdPartyObserver;
import app.telribex.device.presenter.DestroyAccountObserver;
import app.telribex.device.presenter.UnbindThirdPartyObserver;
import app.telribex.callback.UserInfoPresenter;
import app.model.CountDownTimer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

public class SmsVerifyDialog extends ButterKnifeAlertDialog{

    @BindView(R.id.setting_bind_phone_uet)
    public UsernameEdiText settingBindPhoneUet;
    @BindView(R.id.setting_bind_code_uet)
    public UsernameEdiText settingBindCodeUet;
    @BindView(R.id.setting_bind_send_btn)
    public TextView settingBindSendBtn;
    @BindView(R.id.setting_bind_sure_mb)
    public MaterialButton settingBindSureMb;
    @BindView(R.id.name)
    public TextView settingDialogTitle;

    /**
     * Full, unmasked phone number given to setup; the send button validates this value, not the
     * masked text shown in the field.
     */
    public String phone;
    /**
     * True selects binding and false unbinding; ignored when actionType is "del".
     */
    public boolean isBind = true;
    /**
     * Either "del" for account deletion, or the login type sent as thirdlogintype in bind and
     * unbind requests.
     */
    public String actionType;
    /**
     * Must be a SettingActivity, because the click handlers cast it to reach its presenter; when
     * null the send button does nothing.
     */
    public SimpleCallback host;
    /**
     * Timer from the latest startCountdown call; dismiss cancels it while it is running.
     */
    public CountDownTimer countDownTimer;
    /**
     * Sent only with bind requests, as openid and thirdaccesstoken; this class reads these two
     * fields but never assigns them.
     */
    public String openId;
    public String thirdAccessToken;

    public SmsVerifyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.sms_verify_dialog_layout, null);
    }

    @Override
    public void onViewCreated(View view) {
        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
    }

    /**
     * The phone needs at least seven characters, since the mask keeps the first three and
     * everything from index 7, e.g. "12345678901" shows as "123****8901". The field is made
     * non-editable, the code field is cleared and the send button is reset.
     */
    public void setup(String phone, String action,boolean isBind) {
        this.phone = phone;
        this.actionType = action;
        this.isBind = isBind;

        // hide the middle digits of the phone number
        String part = phone.substring(0, 3) + "****" + phone.substring(7);
        settingBindPhoneUet.getEditText().setText(part);
        settingBindPhoneUet.getEditText().setFocusableInTouchMode(false);
        settingBindCodeUet.getEditText().setText("");
        updateSendButton(true);

        if (isBind) {
            settingDialogTitle.setText(R.string.setting_bind_safe_verify_str);
            settingBindSureMb.setText(R.string.setting_bind_ensure);
        } else {
            settingDialogTitle.setText(R.string.unbind_safe_verify);
            settingBindSureMb.setText(R.string.unbind_ensure);
        }

        // Checked after the isBind branch, so the deletion title and button text replace whichever
        // bind or unbind text was just set.
        if ("del".equals(action)){
            settingDialogTitle.setText(R.string.deregister_safe_verify);
            settingBindSureMb.setText(R.string.deregister_ensure);
        }
    }

    /**
     * Toggles the send button between enabled, in the primary colour with the get-code label, and
     * disabled, in grey showing "60s", which is the starting value of the countdown.
     */
    public final void updateSendButton(boolean allowSend) {
        if (allowSend) {
            settingBindSendBtn.setEnabled(true);
            settingBindSendBtn.setTextColor(getContext().getResources().getColor(R.color.font_primary));
            settingBindSendBtn.setText(getContext().getResources().getString(R.string.rebind_get_code));
        } else {
            settingBindSendBtn.setEnabled(false);
            settingBindSendBtn.setTextColor(getContext().getResources().getColor(R.color.font_gray1));
            settingBindSendBtn.setText("60s");
        }
    }

    /**
     * Disables the send button and counts 60 seconds down in one-second steps, showing the
     * remaining whole seconds, e.g. 42900 ms left shows "42s". When the timer finishes, the button
     * is enabled again.
     */
    public void startCountdown() {
        updateSendButton(false);
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                settingBindSendBtn.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                updateSendButton(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void dismiss() {
        // Stops a running countdown so its ticks no longer update the button after the dialog
        // closes.
        if (countDownTimer != null && countDownTimer.isRunning) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    /**
     * One handler for the close, send and confirm clicks, told apart by view id.
     */
    @OnClick({R.id.setting_bind_send_btn,R.id.setting_bind_close_iv,R.id.setting_bind_sure_mb})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.setting_bind_close_iv) {
            dismiss();
            return;
        } else if (id == R.id.setting_bind_send_btn) {
            String targetPhone = phone;
            // Send requires the full phone to be non-empty and to pass StringUtils.isPhoneNumber;
            // otherwise only a toast is shown.
            if (TextUtils.isEmpty(targetPhone) || !StringUtils.isPhoneNumber(targetPhone)) {
                StringUtils.makeToast(getContext(), getContext().getString(R.string.tips_check_phone_number), Toast.LENGTH_SHORT).show();
            } else if (host != null) {
                SettingActivity settingActivity = (SettingActivity) host;
                // Hands the phone to the presenter's checkStatus; the dialog makes no request of
                // its own here.
                settingActivity.presenter.checkStatus(targetPhone, false, 0, false);
            }
            return;
        } else if (id == R.id.setting_bind_sure_mb) {
            String code = settingBindCodeUet.getEditText().getText().toString();
            // Confirm requires exactly six characters. An empty field or "12345" shows the
            // wrong-code toast and leaves the dialog open.
            if (StringUtils.isEmpty(code) || code.length() != 6) {
                StringUtils.makeToast(getContext(), getContext().getString(R.string.tips_code_wrong), Toast.LENGTH_SHORT).show();
                return;
            } else if ("del".equals(actionType)){
                UserInfoPresenter userInfoPresenter = ((SettingActivity) host).presenter;
                String username = SessionState.username;
                String userToken = SessionState.userToken;
                // The deletion request is only built while the presenter's view is attached; the
                // dialog closes either way.
                if (userInfoPresenter.isViewAttached()) {
                    // The return value is unused; the static channel and clientVersion fields are
                    // read below.
                    AccountService.getInstance();
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("action", "destroyaccount");
                    map.put("username", username);
                    map.put("accesstoken", userToken);
                    map.put("smscode", code);
                    map.put("channel", AccountService.channel);
                    map.put("client_version", AccountService.clientVersion);
                    map.put("system", "android");
                    // The sign is computed from the map as filled so far, so every other parameter
                    // must be put before it; TreeMap keeps the keys in sorted order.
                    map.put("sign", StringUtils.getSign(map));
                    // Subscription happens on the IO scheduler and results arrive on the main
                    // thread. The chain goes through the view's bindUntilDestroy, and
                    // DestroyAccountObserver handles the reply.
                    ApiClient.getInstance().getApi().updateAccount(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(((BaseView) userInfoPresenter.view).bindUntilDestroy())
                            .subscribe(new DestroyAccountObserver(userInfoPresenter));
                }
                dismiss();
                return;
            } else if (isBind) {
                SimpleCallback callback = host;
                String thirdLoginType = actionType;
                String thirdToken = thirdAccessToken;
                String thirdOpenId = openId;
                UserInfoPresenter userInfoPresenter = ((SettingActivity) callback).presenter;
                String username = SessionState.username;
                String userToken = SessionState.userToken;
                AccountService.getInstance();
                TreeMap<String, String> map = new TreeMap<>();
                map.put("action", "bindthirdparty");
                map.put("username", username);
                map.put("accesstoken", userToken);
                map.put("smscode", code);
                map.put("openid", thirdOpenId);
                map.put("thirdaccesstoken", thirdToken);
                map.put("thirdlogintype", thirdLoginType);
                map.put("system", "android");
                map.put("channel", AccountService.channel);
                map.put("client_version", AccountService.clientVersion);
                map.put("sign", StringUtils.getSign(map));
                ApiClient.getInstance().getApi().thirdPartyAction(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(((BaseView) userInfoPresenter.view).bindUntilDestroy())
                        .subscribe(new BindThirdPartyObserver(userInfoPresenter, thirdLoginType));
            } else {
                SimpleCallback callback = host;
                String thirdLoginType = actionType;
                UserInfoPresenter userInfoPresenter = ((SettingActivity) callback).presenter;
                String username = SessionState.username;
                String userToken = SessionState.userToken;
                if (userInfoPresenter.isViewAttached()) {
                    AccountService.getInstance();
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("action", "unbindthirdparty");
                    map.put("username", username);
                    map.put("accesstoken", userToken);
                    map.put("thirdlogintype", thirdLoginType);
                    map.put("smscode", code);
                    map.put("channel", AccountService.channel);
                    map.put("client_version", AccountService.clientVersion);
                    map.put("system", "android");
                    map.put("sign", StringUtils.getSign(map));
                    ApiClient.getInstance().getApi().thirdPartyAction(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(((BaseView) userInfoPresenter.view).bindUntilDestroy())
                            .subscribe(new UnbindThirdPartyObserver(userInfoPresenter, thirdLoginType));
                }
            }
            // Bind and unbind close the dialog right after subscribing, leaving the outcome to
            // their observers.
            dismiss();
            return;
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
