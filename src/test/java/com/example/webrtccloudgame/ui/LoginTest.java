package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.microvirt.telribex.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.StandIns;
import app.session.SessionState;
import app.util.AppUtils;

/** J4–J11: the login screen as the app opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    Login2Activity a;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        a = Robolectric.buildActivity(Login2Activity.class).setup().get();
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
        StandIns.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Finishes into the main screen, which lists the user's devices. */
    void awaitMainWithDevices(String... devices) throws Exception {
        StandIns.await(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        StandIns.await(() -> home.mainAdapter != null && StartTest.names(home.mainAdapter.guestList).containsAll(Arrays.asList(devices)));
    }

    /** J4: a wrong password shows the server's error and stays; the right one reaches the device list. */
    @Test
    public void passwordLogin() throws Exception {
        click(a, R.id.login_account_login_tv);
        View pwd = page("pwd");
        type(pwd, R.id.login_account_et, "13800000001");
        type(pwd, R.id.login_pwd_et, "wrong99");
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

    /** J5: an SMS code signs a new phone up and reaches the (empty) device list. */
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

    /** J9: a sub-account signs in from "more" and sees only the devices it was given. */
    @Test
    public void subAccountLogin() throws Exception {
        click(a, R.id.login_by_more);
        click(ShadowDialog.getLatestDialog(), R.id.ll_child_login);
        View sub = page("subAccount");
        type(sub, R.id.login_account_et, "sub001");
        type(sub, R.id.login_pwd_et, "sub123456");
        agree(sub);
        click(sub, R.id.login_btn);
        awaitMainWithDevices("云手机一");
        assertTrue(SessionState.isRamEnabled());
    }

    /** J10: forgotten password: code, new password, then the new password logs in. */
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
}
