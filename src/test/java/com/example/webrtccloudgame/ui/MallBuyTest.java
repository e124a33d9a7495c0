package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.microvirt.telribex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.StandIns;

@RunWith(RobolectricTestRunner.class)
public class MallBuyTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    /** Starts the app from its splash, as the launcher does, and returns the main screen. */
    static MainActivity main() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        StandIns.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        StandIns.await(() -> app.session.PayConfigs.appAuth != null);
        return main;
    }

    static NewBuyFragment openMall(MainActivity main) throws Exception {
        main.bottomNavigation.setSelectedItemId(R.id.page_2);
        StandIns.await(() -> main.mallFragment.fragments != null);
        NewBuyFragment buy = (NewBuyFragment) main.mallFragment.fragments.get(0);
        StandIns.await(() -> buy.calprice != null);
        return buy;
    }

    /** J48, J53: quantity 2 shows the stand-in's price for 2; paying with Alipay leaves the order unpaid. */
    @Test
    public void buyTwoPayWithAlipayStaysUnpaid() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = main();
        NewBuyFragment buy = openMall(main);
        buy.priceShowView.findViewById(R.id.num_add).performClick();
        StandIns.await(() -> "￥60".equals(buy.calprice));
        assertEquals("2", last("v3/calc.php").get("count"));
        assertTrue(StandIns.shows(buy.priceShowView, "￥60"));

        buy.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        Dialog pay = buy.loadingDialog2;
        assertTrue(pay.isShowing());
        pay.findViewById(R.id.btn_pay).performClick();
        StandIns.await(() -> !StandIns.backend.requests("v3/payresult.php", null).isEmpty());
        Map<String, String> order = last("v3/pay.php");
        assertEquals("ali_pay", order.get("paytype"));
        assertEquals("2", order.get("count"));
        String no = last("v3/payresult.php").get("orderno");
        assertTrue(StandIns.backend.orders().stream().anyMatch(o -> o.orderNo.equals(no) && !o.paid));
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("payResult"));
    }

    /** J48: a logged-out user sees prices but buying opens the login screen; no order is made. */
    @Test
    public void loggedOutBuyOpensLogin() throws Exception {
        MainActivity main = main();
        NewBuyFragment buy = openMall(main);
        assertEquals("calc_product_package", last("v3/product.php").get("action"));
        buy.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StandIns.backend.requests("v3/pay.php", null).isEmpty());
    }

    /** J49: the free-trial entry on the home's buy card (the seed's ￥0 option of 高配版) opens the Mall on that product. */
    @Test
    public void freeTrialCardOpensMallOnTrialProduct() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = main();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        StandIns.await(() -> home.mainAdapter != null && home.mainAdapter.getItemCount() == 4
                && !app.session.CloudStateCache.hardwareDevices.isEmpty());
        home.deviceContainer.scrollToPosition(3);
        StandIns.await(() -> home.deviceContainer.getCurrentItem() == 3
                && home.deviceContainer.findViewHolderForAdapterPosition(3) != null);
        android.view.View card = home.deviceContainer.findViewHolderForAdapterPosition(3).itemView;
        assertTrue(StandIns.shows(card, "点击领取，免费获得高配套餐"));
        card.findViewById(R.id.ll_zero_pay).performClick();
        StandIns.await(() -> main.bottomNavigation.getSelectedItemId() == R.id.page_2 && main.mallFragment.fragments != null);
        NewBuyFragment buy = (NewBuyFragment) main.mallFragment.fragments.get(0);
        StandIns.await(() -> buy.productInfoRv.getCurrentItem() == 1);
        assertEquals("m2", buy.products.get(1).getList().get(0).getModule());
    }

    static Map<String, String> last(String path) {
        java.util.List<stubs.backend.BackendStandIn.Call> calls = StandIns.backend.requests(path, null);
        return calls.get(calls.size() - 1).params;
    }
}
