package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.microvirt.telribex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.StandIns;
import app.listeners.QqBindListener;
import com.example.webrtccloudgame.dialog.SmsVerifyDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalverio.telribex.wxapi.WXEntryActivity;
import org.json.JSONObject;
import app.cloud.ui.ExitDialog;
import app.session.CloudStateCache;
import app.session.SessionState;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final String PHONE = "13800000001";
    MainActivity main;
    MyFragment my;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.signIn(PHONE);
        CloudStateCache.guests.clear();
        HomeFragment.allGuests.clear();
        // ButterKnife ignores clicks until a main-looper post, lost when a test ends, allows them again.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** Opens the main screen as the splash does and selects the My tab. */
    View myTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.page_3);
        my = main.myFragment;
        View root = main.getWindow().getDecorView();
        StandIns.await(() -> StandIns.shows(root, "138****000"));
        return root;
    }

    /** The My tab shows the signed-in user's alias and masked phone. */
    @Test
    public void myTabShowsProfile() throws Exception {
        View root = myTab();
        assertTrue(StandIns.shows(root, "测试用户一") && StandIns.shows(root, "138****0001"));
        assertEquals(View.VISIBLE, my.myAccountSettings.getVisibility());
    }

    /** Clicks a view of the My tab and opens the screen it started. */
    <T extends android.app.Activity> T open(int id, Class<T> type) throws Exception {
        if (main == null) {
            myTab();
        }
        my.getView().findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Payment records list the user's two orders. */
    @Test
    public void payRecordsListOrders() throws Exception {
        PayRecordActivity a = open(R.id.ll_pay_record, PayRecordActivity.class);
        View root = a.getWindow().getDecorView();
        StandIns.await(() -> StandIns.shows(root, "P20240101000001"));
        assertTrue(StandIns.shows(root, "P20240201000002"));
        assertTrue(!StandIns.shows(root, a.getString(R.string.no_buy_record)));
    }

    /** Change the password with the SMS code, then log in with the new one. */
    @Test
    public void changePasswordThenLogIn() throws Exception {
        SettingActivity a = open(R.id.nav_head_account_settings_iv, SettingActivity.class);
        a.findViewById(R.id.settings_reset_pwd_rl).performClick();
        StandIns.await(() -> a.myResetFragment.isResumed());
        LoginMyResetFragment f = a.myResetFragment;
        f.tvSms.performClick();
        StandIns.await(() -> StandIns.backend.lastSmsCode(PHONE) != null);
        f.smsCode.getEditText().setText(StandIns.backend.lastSmsCode(PHONE));
        f.password1.getEditText().setText("newpass99");
        f.getView().findViewById(R.id.rebind_sure_mb).performClick();
        StandIns.await(() -> a.getString(R.string.login_pwd_reset_success).equals(ShadowToast.getTextOfLatestToast()));
        SessionState.logout(0);
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        login.onUpdate(8, PHONE, "newpass99");
        StandIns.await(SessionState::isLoggedIn);
    }

    /** Deleting the account while a device is active is refused with the code's message. */
    @Test
    public void deleteRefusedWhileDeviceActive() throws Exception {
        myTab();
        StandIns.await(() -> !CloudStateCache.guests.isEmpty());
        SettingActivity a = open(R.id.nav_head_account_settings_iv, SettingActivity.class);
        a.findViewById(R.id.ll_delete_account).performClick();
        ExitDialog d = (ExitDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.setting_del_account_str2), d.messageView.getText().toString());
        d.sureView.performClick();
        assertEquals(null, a.deleteSmsDialog);
        assertTrue(StandIns.backend.requests("v3/account.php", "destroyaccount").isEmpty());
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per looper turn). */
    static void click(View v) {
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Asks for a code to the phone, waits for the stand-in to send one and enters it with confirm. */
    static void sms(String phone, View send, android.widget.EditText code, View sure) throws Exception {
        String old = StandIns.backend.lastSmsCode(phone);
        click(send);
        StandIns.await(() -> StandIns.backend.lastSmsCode(phone) != null && !StandIns.backend.lastSmsCode(phone).equals(old));
        code.setText(StandIns.backend.lastSmsCode(phone));
        click(sure);
    }

    static void sms(SmsVerifyDialog d) throws Exception {
        sms(PHONE, d.settingBindSendBtn, d.settingBindCodeUet.getEditText(), d.settingBindSureMb);
    }

    /** Change the bound phone with codes to the old and the new phone. */
    @Test
    public void rebindPhone() throws Exception {
        SettingActivity a = open(R.id.nav_head_account_settings_iv, SettingActivity.class);
        click(a.findViewById(R.id.settings_bind_phone_rl));
        RebindPhongFragment f = a.rebindFragment;
        String next = "13900000009";
        f.newPhoneEt.getEditText().setText(next);
        String old = StandIns.backend.lastSmsCode(PHONE);
        click(f.rebindSendOldBtn);
        StandIns.await(() -> StandIns.backend.lastSmsCode(PHONE) != old);
        f.oldCodeEt.getEditText().setText(StandIns.backend.lastSmsCode(PHONE));
        sms(next, f.rebindSendNewBtn, f.newCodeEt.getEditText(), f.getView().findViewById(R.id.rebind_sure_mb));
        StandIns.await(() -> StandIns.shows(a.getWindow().getDecorView(), "139****0009"));
        assertEquals(next, StandIns.backend.user("user1").phone);
    }

    /** Binds through the SDK's answer, then unbinds from the settings row, each with an SMS code. */
    void bindThenUnbind(int row, int notInstalled, java.util.function.Consumer<SettingActivity> sdkAnswer,
            java.util.function.Supplier<String> openid, String expected) throws Exception {
        SettingActivity a = open(R.id.nav_head_account_settings_iv, SettingActivity.class);
        click(a.findViewById(row));
        assertEquals(a.getString(notInstalled), ShadowToast.getTextOfLatestToast());
        sdkAnswer.accept(a);
        StandIns.await(() -> a.bindSmsDialog != null);
        sms(a.bindSmsDialog);
        StandIns.await(() -> expected.equals(openid.get()));
        StandIns.await(() -> a.getString(R.string.binded).equals(
                ((android.widget.TextView) a.findViewById(row == R.id.ll_wx ? R.id.settings_wx_tv : R.id.settings_qq_tv)).getText().toString()));
        click(a.findViewById(row));
        sms(a.unbindSmsDialog);
        StandIns.await(() -> openid.get() == null);
    }

    /** Bind WeChat with the code WeChat hands to WXEntryActivity, then unbind it. */
    @Test
    public void bindAndUnbindWeChat() throws Exception {
        bindThenUnbind(R.id.ll_wx, R.string.info_wx_install_str, a -> {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "c1";
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        }, () -> StandIns.backend.user("user1").wxOpenid, "wxopenid-c1");
    }

    /** Bind QQ with the QQ SDK's login answer, then unbind it. */
    @Test
    public void bindAndUnbindQq() throws Exception {
        bindThenUnbind(R.id.ll_qq, R.string.info_qq_install_str, a -> {
            try {
                new QqBindListener(a).onComplete(new JSONObject("{access_token:qt1,expires_in:7776000,openid:qq-o1}"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, () -> StandIns.backend.user("user1").qqOpenid, "qq-o1");
    }

    /** Help centre, customer service and about open their pages with their titles. */
    @Test
    public void helpServiceAndAboutPages() throws Exception {
        int[][] rows = {{R.id.my_helper_center_dtv, R.string.normal_question}, {R.id.my_contact_dtv, R.string.title_cloud_service},
                {R.id.my_about_dtv, R.string.about_us}};
        String[] urls = {"https://www.help.example/help/faq2.html?channel=", StandIns.backend.baseUrl() + "help/service.html",
                "https://www.help.example/help/about.html?channel="};
        for (int i = 0; i < 3; i++) {
            WebViewActivity a = open(rows[i][0], WebViewActivity.class);
            assertTrue(shadowOf(a.webView).getLastLoadedUrl().startsWith(urls[i]));
            assertEquals(a.getString(rows[i][1]), a.tvTitle.getText().toString());
            click(a.closeButton);
            assertTrue(a.isFinishing());
        }
    }

    /** An account without devices is deleted after the SMS code; the user is logged out. */
    @Test
    public void deleteAccountWithoutDevices() throws Exception {
        StandIns.signIn("13800000002");
        SettingActivity a = open(R.id.nav_head_account_settings_iv, SettingActivity.class);
        click(a.findViewById(R.id.ll_delete_account));
        ExitDialog d = (ExitDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.setting_del_account_str), d.messageView.getText().toString());
        d.sureView.performClick();
        sms("13800000002", a.deleteSmsDialog.settingBindSendBtn, a.deleteSmsDialog.settingBindCodeUet.getEditText(),
                a.deleteSmsDialog.settingBindSureMb);
        StandIns.await(() -> a.getString(R.string.info_delete_account_str).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, StandIns.backend.user("user2"));
        assertTrue(!SessionState.isLoggedIn());
    }

    /** Checks: a short code or password is refused on the screen; a wrong code by the server, with its message. */
    @Test
    public void changePasswordRefusals() throws Exception {
        SettingActivity a = open(R.id.nav_head_account_settings_iv, SettingActivity.class);
        click(a.findViewById(R.id.settings_reset_pwd_rl));
        LoginMyResetFragment f = a.myResetFragment;
        View sure = f.getView().findViewById(R.id.rebind_sure_mb);
        f.smsCode.getEditText().setText("12345");
        f.password1.getEditText().setText("newpass99");
        click(sure);
        assertEquals(a.getString(R.string.tips_code_wrong), ShadowToast.getTextOfLatestToast());
        f.smsCode.getEditText().setText("123456");
        f.password1.getEditText().setText(" 12 ");
        click(sure);
        assertEquals(a.getString(R.string.error_tips_pwd), ShadowToast.getTextOfLatestToast());
        assertTrue(StandIns.backend.requests("v3/account.php", "forgotpassword").isEmpty());
        f.password1.getEditText().setText("newpass99");
        click(sure);
        StandIns.await(() -> "验证码错误，请重新尝试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
