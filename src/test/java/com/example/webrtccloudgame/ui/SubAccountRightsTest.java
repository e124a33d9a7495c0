package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.microvirt.telribex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.StandIns;
import app.session.SessionState;

/** Sub-account rights as the home and mall screens apply them, for a returning sub-account. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountRightsTest {
    MainActivity main;
    HomeFragment home;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    /** Starts the app signed in as sub001 with the given ramCtrl; the home screen shows its device. */
    void start(String ramCtrl) throws Exception {
        StandIns.backend.subAccounts("user1").get(0).ramCtrl = ramCtrl;
        SessionState.setUser("user1", StandIns.backend.sessionFor("sub001"));
        main = MallBuyTest.main();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        StandIns.await(() -> home.mainAdapter != null && StartTest.names(home.mainAdapter.guestList).contains("云手机一"));
        StandIns.await(() -> home.deviceContainer.findViewHolderForAdapterPosition(0) != null);
        home.deviceContainer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_more_info).performClick();
    }

    void menuClick(int id) {
        home.deviceMenu.findViewById(id).performClick();
    }

    /** ramCtrl "0": renaming, renewing and buying are refused with the screens' own hints; nothing is sent or opened. */
    @Test
    public void restrictedSubAccountIsRefused() throws Exception {
        start("0");
        assertTrue(SessionState.isRamEnabled());
        assertEquals("0", SessionState.ramControl);
        menuClick(R.id.btn_bottom_rename);
        assertEquals(main.getString(R.string.modify_group_permission_no), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.cloud.phone.dialog.DeviceMenuDialog);
        menuClick(R.id.btn_bottom_renew);
        assertEquals(main.getString(R.string.home_main_account_renew), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        main.bottomNavigation.setSelectedItemId(R.id.page_2); // the mall; a sub-account gets no price (PayPresenter)
        StandIns.await(() -> main.mallFragment.fragments != null
                && ((NewBuyFragment) main.mallFragment.fragments.get(0)).rechargeInfo != null);
        NewBuyFragment buy = (NewBuyFragment) main.mallFragment.fragments.get(0);
        buy.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        assertEquals(main.getString(R.string.use_main_account_to_buy), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(StandIns.backend.requests("v3/pay.php", null).isEmpty());
    }

    /** ramCtrl "1" may rename: the rename dialog opens with the device's name. */
    @Test
    public void controlSubAccountMayRename() throws Exception {
        start("1");
        menuClick(R.id.btn_bottom_rename);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RenameDialog);
    }
}
