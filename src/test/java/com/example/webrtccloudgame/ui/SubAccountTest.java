package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.dialog.SubAccountAddDialog;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.SubAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.StandIns;
import app.session.Hasher;
import app.util.AppUtils;
import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SubAccountTest {
    static final String PHP = "v3/accessctrl.php";

    @Before
    public void setUp() throws Exception {
        LicenceTest.startFresh();
    }

    static SubAccountActivity openList() throws Exception {
        SubAccountActivity list = (SubAccountActivity) LicenceTest.fromMyTab(R.id.my_sub_account_dtv);
        StandIns.await(() -> names(list.accounts).contains("sub001"));
        return list;
    }

    static List<String> names(List<SubAccount> accounts) {
        List<String> names = new ArrayList<>();
        for (SubAccount a : accounts) {
            names.add(a.getRamname());
        }
        return names;
    }

    /** Opens the add form and fills it in; returns it. */
    static SubAccountAddDialog fillAdd(SubAccountActivity list, String name, String pwd) {
        list.ivFunction.performClick();
        SubAccountAddDialog add = (SubAccountAddDialog) ShadowDialog.getLatestDialog();
        add.usernameEdiText.getEditText().setText(name);
        add.pwd1.getEditText().setText(pwd);
        add.pwd2.getEditText().setText(pwd);
        LicenceTest.tap(add.findViewById(R.id.sub_add_mb));
        return add;
    }

    /** The list shows the seed sub-account; "abc1"/"123456" is added and listed. */
    @Test
    public void addedSubAccountIsListed() throws Exception {
        SubAccountActivity list = openList();
        fillAdd(list, "abc1", "123456");
        StandIns.await(() -> names(list.accounts).contains("abc1"));
        assertEquals("abc1", StandIns.backend.subAccounts("user1").get(1).ramname);
        StandIns.await(() -> StandIns.shows(list.subAccountRv, "abc1"));
    }

    /** The form's own checks: a two-letter name, or a short password, never reaches the server. */
    @Test
    public void formChecksRefuseBadInput() throws Exception {
        SubAccountActivity list = openList();
        SubAccountAddDialog add = fillAdd(list, "ab", "123456");
        assertEquals(list.getString(R.string.sub_account_name_error_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(add.isShowing());
        add.dismiss();
        fillAdd(list, "abc1", "12345");
        assertEquals(list.getString(R.string.error_tips_pwd), ShadowToast.getTextOfLatestToast());
        LicenceTest.settle();
        assertTrue(StandIns.backend.requests(PHP, "addRam").isEmpty());
    }

    /** The menu row labelled "修改子账号密码" asks for the new password and sends it salted and hashed. */
    @Test
    public void passwordRowChangesThePassword() throws Exception {
        SubAccountAuthActivity auth = openSub001();
        PopupWindow menu = menu(auth);
        assertTrue(StandIns.shows(menu.getContentView().findViewById(R.id.tv_rename), "修改子账号密码"));
        menu.getContentView().findViewById(R.id.ll_rename).performClick();
        Dialog reset = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.et_reset_pwd)).setText("654321");
        reset.findViewById(R.id.tv_reset_ok).performClick();
        String hash = new Hasher("md5").hash("654321" + BackendStandIn.LOGIN_SALT);
        StandIns.await(() -> hash.equals(StandIns.backend.subAccounts("user1").get(0).pwHash));
    }

    /** A refused change (the sub-account is gone) and a failed request each show why. */
    @Test
    public void passwordChangeFailureIsShown() throws Exception {
        SubAccountAuthActivity auth = openSub001();
        StandIns.backend.user("user1").subs.clear();
        for (String shown : new String[]{AppUtils.errorCodeMessage(-10), "error"}) {
            menu(auth).getContentView().findViewById(R.id.ll_rename).performClick();
            Dialog reset = ShadowDialog.getLatestDialog();
            ((EditText) reset.findViewById(R.id.et_reset_pwd)).setText("654321");
            reset.findViewById(R.id.tv_reset_ok).performClick();
            StandIns.await(() -> shown.equals(ShadowToast.getTextOfLatestToast()));
            StandIns.backend.stop();
        }
    }

    static SubAccountAuthActivity openSub001() throws Exception {
        SubAccountActivity list = openList();
        StandIns.await(() -> list.subAccountRv.getChildCount() > 0);
        list.subAccountRv.getChildAt(0).performClick();
        return (SubAccountAuthActivity) LicenceTest.open(list);
    }

    static PopupWindow menu(SubAccountAuthActivity auth) {
        auth.ivFunction.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Open sub001, give it one other device instead of its own, then delete it through the menu. */
    @Test
    public void authoriseOneDeviceThenDelete() throws Exception {
        SubAccountAuthActivity auth = openSub001();
        View group = auth.deviceGroupRv.getChildAt(0);
        RecyclerView devices = group.findViewById(R.id.xy_device_list);
        if (devices.getVisibility() != View.VISIBLE) {
            group.performClick();
        }
        StandIns.await(() -> devices.getChildCount() > 0);
        devices.getChildAt(0).performClick(); // G10001 off: it had only that one
        devices.getChildAt(1).performClick(); // G10003 on
        LicenceTest.tap(auth.tvSave);
        StandIns.await(() -> !StandIns.backend.requests(PHP, "authorize").isEmpty());
        assertEquals("G10003", StandIns.backend.requests(PHP, "authorize").get(0).params.get("guestuuid"));
        StandIns.await(() -> StandIns.backend.subAccounts("user1").get(0).list.equals(List.of("G10003")));

        menu(auth).getContentView().findViewById(R.id.ll_delete).performClick();
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(warn instanceof WarnDialog);
        warn.findViewById(R.id.tv_warn_ok).performClick();
        StandIns.await(() -> StandIns.backend.subAccounts("user1").isEmpty());
        StandIns.await(auth::isFinishing);
        assertFalse(StandIns.backend.requests(PHP, "removeRam").isEmpty());
    }
}
