package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import com.microvirt.telribex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.StandIns;

@RunWith(RobolectricTestRunner.class)
public class RenewTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    /** Renew on an expired device's card opens the renew screen for that device, priced by the stand-in. */
    @Test
    public void renewExpiredDeviceFromItsCard() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = MallBuyTest.main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        StandIns.await(() -> home.mainAdapter != null && StartTest.names(home.mainAdapter.guestList).contains("云手机三"));
        int at = StartTest.names(home.mainAdapter.guestList).indexOf("云手机三");
        home.deviceContainer.scrollToPosition(at);
        StandIns.await(() -> home.deviceContainer.getCurrentItem() == at
                && home.deviceContainer.findViewHolderForAdapterPosition(at) != null);
        home.deviceContainer.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_recharge).performClick();
        Intent renew = shadowOf(main).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("G10003", renew.getStringExtra("uuid"));

        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, renew).setup().get();
        assertTrue(screen.tvTitle.getText().toString().contains("云手机三"));
        StandIns.await(() -> screen.rechargeFragment != null && screen.rechargeFragment.priceShowView != null
                && StandIns.shows(screen.rechargeFragment.priceShowView, "￥30"));
        assertEquals("G10003", MallBuyTest.last("v3/calc.php").get("guestuuid"));

        // The renewal is paid only when the stand-in is told so; then the result page says paid.
        screen.rechargeFragment.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        screen.rechargeFragment.priceDialog.findViewById(R.id.btn_pay).performClick();
        StandIns.await(() -> !StandIns.backend.requests("v3/payresult.php", null).isEmpty());
        Map<String, String> order = MallBuyTest.last("v3/pay.php");
        assertEquals("get_renew_list", order.get("action"));
        assertEquals("G10003", order.get("guestuuid"));
        assertTrue(StandIns.backend.markPaid(MallBuyTest.last("v3/payresult.php").get("orderno")));
        StandIns.await(() -> screen.isFinishing() && StandIns.shows(main.getWindow().getDecorView(), "支付成功"));
    }

    /** The mall's renew tab renews a whole group of one model in one order screen. */
    @Test
    public void renewSeveralFromMallTab() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = MallBuyTest.main();
        MallBuyTest.openMall(main);
        main.mallFragment.tablayout.getTabAt(1).select();
        RenewFragment renew = main.mallFragment.renewFragment;
        StandIns.await(() -> !renew.groups.isEmpty() && renew.parent.getChildCount() > 0);
        // The second model, 高配版, shares the one tab of m1 and m2: swiping to it keeps both groups.
        renew.productInfoRv.scrollToPosition(1);
        assertEquals(2, renew.groups.size());
        renew.parent.getChildAt(0).findViewById(R.id.ll_selector).performClick();
        renew.rootView.findViewById(R.id.device_pay_next_actv).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(6, pay.getIntExtra("pay_type", 0));
        String uuids = pay.getStringExtra("uuid");
        assertEquals("G10001-G10003", uuids);

        // Two devices of 标准版 cost twice the month's ￥30, in one order for both.
        RechargeActivity screen = Robolectric.buildActivity(RechargeActivity.class, pay).setup().get();
        StandIns.await(() -> screen.rechargeFragment != null && screen.rechargeFragment.priceShowView != null
                && StandIns.shows(screen.rechargeFragment.priceShowView, "￥60"));
        assertEquals(uuids, MallBuyTest.last("v3/calc.php").get("guestuuid"));
        screen.rechargeFragment.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        screen.rechargeFragment.priceDialog.findViewById(R.id.btn_pay).performClick();
        StandIns.await(() -> StandIns.backend.orders().size() == 1);
        assertEquals("￥60", StandIns.backend.orders().get(0).amount);
        assertEquals("2", StandIns.backend.orders().get(0).count);
    }
}
