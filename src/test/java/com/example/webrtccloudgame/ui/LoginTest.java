package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.microvirt.telribex.R;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zalverio.telribex.wxapi.WXEntryActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.StandIns;
import app.session.SessionState;
import app.util.AppUtils;

/** The login screen as the app opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Login2Activity a;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        SessionState.listeners.add(new SessionState.SessionListener() {
            public void onLogout(int reason) {
                reasons.add(reason);
            }

            public void onUserChanged() {
            }
        });
        a = open(Login2Activity.class, null);
    }

    final List<Integer> reasons = new ArrayList<>();
    final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens a screen; @After closes it, so no screen of one test stays on the bus of the next. */
    <T extends android.app.Activity> T open(Class<T> c, Intent i) {
        ActivityController<T> ac = Robolectric.buildActivity(c, i).setup();
        opened.add(ac);
        return ac.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> ac : opened) {
            ac.pause().stop().destroy();
        }
    }

    View page(String tag) throws Exception {
        StandIns.await(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static void type(View root, int id, String text) {
        View v = id == 0 ? ((android.view.ViewGroup) root).getChildAt(0) : root.findViewById(id);
        TextView t = v instanceof com.zalverio.telribex.view.PwdEdiText
                ? ((com.zalverio.telribex.view.PwdEdiText) v).editText : (TextView) v;
        t.setText(text);
    }

    /** A tap; ButterKnife takes the next one only after the looper has run. */
    static void click(Object in, int id) {
        (in instanceof View ? ((View) in).findViewById(id) : in instanceof android.app.Dialog
                ? ((android.app.Dialog) in).findViewById(id) : ((android.app.Activity) in).findViewById(id)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void agree(View root) {
        ((com.example.webrtccloudgame.view.UserAgreementView) root.findViewById(R.id.login_user_tips_uav)).checkBox.setChecked(true);
    }

    void awaitToast(String text) throws Exception {
        StandIns.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(text));
    }

    /** Finishes into the main screen, which lists the user's devices. */
    HomeFragment awaitMainWithDevices(String... devices) throws Exception {
        StandIns.await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        StandIns.await(() -> home.mainAdapter != null && StartTest.names(home.mainAdapter.guestList).containsAll(Arrays.asList(devices)));
        return home;
    }

    /** The typed password shows as dots; a wrong one shows the server's error and stays; the right one reaches the device list. */
    @Test
    public void passwordLogin() throws Exception {
        click(a, R.id.login_account_login_tv);
        View pwd = page("pwd");
        type(pwd, R.id.login_account_et, "13800000001");
        type(pwd, R.id.login_pwd_et, "wrong99");
        android.widget.EditText typed = ((com.zalverio.telribex.view.PwdEdiText) pwd.findViewById(R.id.login_pwd_et)).editText;
        assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022\u2022", typed.getTransformationMethod().getTransformation(typed.getText(), typed).toString());
        click(pwd, R.id.login_btn);
        click(ShadowDialog.getLatestDialog(), R.id.submit_sure);
        awaitToast(AppUtils.errorCodeMessage(-4));
        assertFalse(a.isFinishing());
        assertFalse(SessionState.isLoggedIn());

        type(pwd, R.id.login_pwd_et, "pass1234");
        ((LoginPwdFragment) a.getSupportFragmentManager().findFragmentByTag("pwd")).lastClickTime = 0; // 2 s later
        click(pwd, R.id.login_btn);
        awaitMainWithDevices("云手机一", "云手机二", "云手机三");
        assertEquals("user1", SessionState.username);
    }

    /** An SMS code signs a new phone up and reaches the (empty) device list. */
    @Test
    public void smsCodeLogin() throws Exception {
        type(a.findViewById(android.R.id.content), R.id.login_phone_number_et, "13900000009");
        agree(page("login"));
        click(a, R.id.login_btn);
        View verify = page("verify0");
        assertEquals(a.getString(R.string.login_ems_success), ShadowToast.getTextOfLatestToast());
        type(verify.findViewById(R.id.icv), 0, StandIns.backend.lastSmsCode("13900000009"));
        awaitMainWithDevices();
        assertEquals(1, StandIns.backend.requests("v3/account.php", "smslogin").size());
        assertEquals("13900000009", SessionState.phoneNumber);
    }

    /** A sub-account signs in from "more" and sees only the devices it was given. */
    @Test
    public void subAccountLogin() throws Exception {
        click(a, R.id.login_by_more);
        click(ShadowDialog.getLatestDialog(), R.id.ll_child_login);
        View sub = page("subAccount");
        type(sub, R.id.login_account_et, "sub001");
        type(sub, R.id.login_pwd_et, "sub123456");
        agree(sub);
        click(sub, R.id.login_btn);
        HomeFragment home = awaitMainWithDevices("云手机一");
        assertFalse(StartTest.names(home.mainAdapter.guestList).contains("云手机二"));
        assertTrue(SessionState.isRamEnabled());
        assertTrue(SessionState.isRenewRestricted());
    }

    /** Forgotten password: code, new password, then the new password logs in. */
    @Test
    public void forgottenPassword() throws Exception {
        click(a, R.id.login_account_login_tv);
        click(page("pwd"), R.id.login_forget);
        View forget = page("forget");
        type(forget, R.id.login_account_et, "13800000001");
        click(forget, R.id.xy_login_btn);
        type(page("verify1").findViewById(R.id.icv), 0, StandIns.backend.lastSmsCode("13800000001"));
        View reset = page("reset");
        type(reset, R.id.input_text1, "newpass1");
        type(reset, R.id.input_text2, "newpass1");
        click(reset, R.id.xy_login_btn);
        awaitToast(a.getString(R.string.login_pwd_reset_success));
        StandIns.await(() -> a.getSupportFragmentManager().findFragmentByTag("forget") == null);
        View pwd = page("pwd");
        type(pwd, R.id.login_account_et, "13800000001");
        type(pwd, R.id.login_pwd_et, "newpass1");
        agree(pwd);
        click(pwd, R.id.login_btn);
        awaitMainWithDevices("云手机一");
    }

    /** What the app asks WeChat for; WeChat's answer, delivered to WXEntryActivity through the SDK's channel. */
    View weChatAnswer() throws Exception {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(wx);
        List<BaseReq> sent = new ArrayList<>();
        a.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (o, m, args) -> m.getName().equals("sendReq") && sent.add((BaseReq) args[0]) ? true : null);
        agree(page("login"));
        click(a, R.id.login_third_wx);
        SendAuth.Req req = (SendAuth.Req) sent.get(0);
        assertEquals("snsapi_userinfo", req.scope);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wxcode1";
        resp.state = req.state;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = a.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(a, args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(open(WXEntryActivity.class, answer).isFinishing());
        return page("bind");
    }

    /** A first WeChat login exchanges WeChat's code at the token address and is asked to bind a phone. */
    @Test
    public void weChatLogin() throws Exception {
        weChatAnswer();
        assertEquals(1, StandIns.backend.requests("sns/oauth2/access_token", null).size());
        assertEquals("wx", StandIns.backend.requests("v3/account.php", "thirdpartylogin").get(0).params.get("thirdlogintype"));
        assertFalse(SessionState.isLoggedIn());
    }

    /** Binding a phone after the first WeChat login signs in with WeChat bound. */
    @Test
    public void bindPhoneAfterWeChat() throws Exception {
        View bind = weChatAnswer();
        type(bind, R.id.login_phone_number_et, "13900000008");
        click(bind, R.id.btn_send_sms);
        StandIns.await(() -> StandIns.backend.lastSmsCode("13900000008") != null);
        type(bind, R.id.rebind_new_code_et, StandIns.backend.lastSmsCode("13900000008"));
        click(bind, R.id.bind_login_btn);
        awaitMainWithDevices();
        assertEquals("13900000008", SessionState.phoneNumber);
        assertTrue(SessionState.isWxBound());
    }

    /** Without QQ the app says so; the stand-in QQ refuses, so nothing reaches the backend. */
    @Test
    public void qqLogin() throws Exception {
        agree(page("login"));
        click(a, R.id.login_third_qq);
        assertEquals(a.getString(R.string.info_qq_install_str), ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(a.getPackageManager()).installPackage(qq);
        click(a, R.id.login_third_qq);
        StandIns.await(() -> true);
        assertTrue(StandIns.backend.requests().isEmpty());
        assertFalse(a.isFinishing());
    }

    /** Logging out from Settings returns to the login screen. */
    @Test
    public void logoutFromSettings() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = open(MainActivity.class, null);
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.settings_account_logout_tv);
        click(ShadowDialog.getLatestDialog(), R.id.sub_sure);
        assertFalse(SessionState.isLoggedIn());
        assertEquals(Arrays.asList(0), reasons);
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** A session the server ended (-37 elsewhere, -36 expired) logs out to the login screen. */
    @Test
    public void forcedLogout() throws Exception {
        StandIns.signIn("13800000001");
        StandIns.backend.kick("user1", -37);
        MainActivity main = open(MainActivity.class, null);
        StandIns.await(() -> !SessionState.isLoggedIn());
        assertEquals(Collections.singleton(2), new HashSet<>(reasons)); // every refused call logs out
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Input checks refuse before any request: empty phone, short password, bad phone when resetting. */
    @Test
    public void inputChecksRefuseBeforeAnyRequest() throws Exception {
        agree(page("login"));
        click(a, R.id.login_btn);
        assertEquals(a.getString(R.string.error_tips_phone_format), ShadowToast.getTextOfLatestToast());
        click(a, R.id.login_account_login_tv);
        View pwd = page("pwd");
        type(pwd, R.id.login_account_et, "13800000001");
        type(pwd, R.id.login_pwd_et, "12345");
        agree(pwd);
        click(pwd, R.id.login_btn);
        assertEquals(a.getString(R.string.error_tips_pwd), ShadowToast.getTextOfLatestToast());
        click(pwd, R.id.login_forget);
        View forget = page("forget");
        type(forget, R.id.login_account_et, "1380000");
        click(forget, R.id.xy_login_btn);
        assertEquals("请检查手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(StandIns.backend.requests().isEmpty());
    }

    /** A saved account found by typing its first digits and deleted is the one removed from storage. */
    @Test
    public void deletingAFilteredSavedAccountRemovesThatAccount() throws Exception {
        app.session.StringUtils.putString(a, "hisusername0", "13800000001");
        app.session.StringUtils.putString(a, "hisusersec0", "pass1234");
        app.session.StringUtils.putString(a, "hisusername1", "13900000002");
        app.session.StringUtils.putString(a, "hisusersec1", "pass5678");
        click(a, R.id.login_account_login_tv);
        View pwd = page("pwd");
        type(pwd, R.id.login_account_et, "1390");
        androidx.recyclerview.widget.RecyclerView history = pwd.findViewById(R.id.login_record_list_rv);
        StandIns.await(() -> history.findViewHolderForAdapterPosition(0) != null);
        click(history.findViewHolderForAdapterPosition(0).itemView, R.id.history_delete_iv);
        List<String> names = new ArrayList<>();
        for (com.zalverio.telribex.bean.HistoryBean saved : AppUtils.loadHistoryList(a)) {
            names.add(saved.getUuname());
        }
        assertTrue(names.contains("13800000001"));
        assertFalse(names.contains("13900000002"));
    }

    /** A wrong SMS code shows the server's error and logs nobody in. */
    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        type(a.findViewById(android.R.id.content), R.id.login_phone_number_et, "13800000001");
        agree(page("login"));
        click(a, R.id.login_btn);
        type(page("verify0").findViewById(R.id.icv), 0, "000000".equals(StandIns.backend.lastSmsCode("13800000001")) ? "111111" : "000000");
        awaitToast(AppUtils.errorCodeMessage(-8));
        assertFalse(SessionState.isLoggedIn());
        assertFalse(a.isFinishing());
    }

    /** A rebuild by the system on the new-password page brings it and the code page under it back, each with its phone. */
    @Test
    public void codeAndResetPagesSurviveARebuild() throws Exception {
        click(a, R.id.login_account_login_tv);
        click(page("pwd"), R.id.login_forget);
        type(page("forget"), R.id.login_account_et, "13800000001");
        click(page("forget"), R.id.xy_login_btn);
        View verify = page("verify1");
        String code = StandIns.backend.lastSmsCode("13800000001");
        type(verify.findViewById(R.id.icv), 0, code);
        page("reset");
        a = (Login2Activity) opened.get(0).recreate().get();
        assertTrue(StandIns.shows(page("verify1"), "138 **** **01"));
        LoginResetFragment reset = (LoginResetFragment) a.getSupportFragmentManager().findFragmentByTag("reset");
        assertEquals(code, reset.phone);
        assertEquals(a, reset.presenter);
    }
}
