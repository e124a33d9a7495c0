package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.microvirt.telribex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import app.StandIns;
import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    /** The mall's upgrade tab lists the devices by model; a group holding an expired device is refused. */
    @Test
    public void upgradeTabRefusesGroupWithExpiredDevice() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = MallBuyTest.main();
        MallBuyTest.openMall(main);
        main.mallFragment.tablayout.getTabAt(2).select();
        MallUpgradeFragment upgrade = (MallUpgradeFragment) main.mallFragment.fragments.get(2);
        StandIns.await(() -> !upgrade.deviceTrees.isEmpty() && upgrade.parent.getChildCount() > 0);
        // The first model's group holds the expired G10003: the code's status check refuses it.
        upgrade.parent.getChildAt(0).findViewById(R.id.ll_selector).performClick();
        upgrade.rootView.findViewById(R.id.device_pay_next_actv).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    /** Picking the G10002 group and Next opens its upgrade screen; the upgrade is priced and ordered, unpaid. */
    @Test
    public void upgradeGroupFromMallTabStaysUnpaid() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = MallBuyTest.main();
        MallBuyTest.openMall(main);
        main.mallFragment.tablayout.getTabAt(2).select();
        MallUpgradeFragment upgrade = (MallUpgradeFragment) main.mallFragment.fragments.get(2);
        StandIns.await(() -> upgrade.deviceTrees.size() == 2 && upgrade.parent.getChildCount() > 2);
        // The second model, 高配版, shares the one tab of m1 and m2: swiping to it keeps both groups.
        upgrade.productInfoRv.scrollToPosition(1);
        assertEquals(2, upgrade.deviceTrees.size());
        // Views: group m1, spacer, group m2 (G10002).
        upgrade.parent.getChildAt(2).findViewById(R.id.ll_selector).performClick();
        upgrade.rootView.findViewById(R.id.device_pay_next_actv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("pay_type", 0));
        assertEquals("G10002", next.getStringExtra("uuid"));

        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, next).setup().get();
        UpgradeFragment up = screen.upgradeFragment;
        StandIns.await(() -> up.featureList.getChildCount() > 0);
        assertEquals("G10002", MallBuyTest.last("v3/product.php").get("guestuuid"));
        up.featureList.getChildAt(0).performClick();
        StandIns.await(() -> up.calPrice != null && StandIns.shows(up.priceShowView, "￥30"));
        up.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        up.payDialog.findViewById(R.id.btn_pay).performClick();
        // Polls of earlier tests' orders may still run: wait for this order's own poll.
        StandIns.await(() -> StandIns.backend.orders().size() == 1);
        BackendStandIn.Order order = StandIns.backend.orders().get(0);
        StandIns.await(() -> StandIns.backend.requests("v3/payresult.php", null).stream()
                .anyMatch(c -> order.orderNo.equals(c.params.get("orderno"))));
        assertEquals("get_upgrade_list", order.action);
        assertEquals("G10002", order.guestuuid);
        assertEquals("101", order.productid);
        assertFalse(order.paid);
    }

    /** The device menu's upgrade entry opens the upgrade screen for a running device, refuses an expired one. */
    @Test
    public void deviceMenuUpgrade() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = MallBuyTest.main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        StandIns.await(() -> home.mainAdapter != null && StartTest.names(home.mainAdapter.guestList).contains("云手机三"));
        for (String name : new String[]{"云手机一", "云手机三"}) {
            int at = StartTest.names(home.mainAdapter.guestList).indexOf(name);
            home.deviceContainer.scrollToPosition(at);
            StandIns.await(() -> home.deviceContainer.getCurrentItem() == at
                    && home.deviceContainer.findViewHolderForAdapterPosition(at) != null);
            home.deviceContainer.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.btn_more_info).performClick();
            home.deviceMenu.findViewById(R.id.device_upgrade).performClick();
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("pay_type", 0));
        assertEquals("G10001", next.getStringExtra("uuid"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("云手机"));
    }
}
