package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.content.pm.PackageInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import app.telribex.core.pay.PayManager;
import org.robolectric.android.controller.ActivityController;
import stubs.backend.BackendStandIn;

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

    /** Quantity 2 shows the stand-in's price for 2; paying with Alipay leaves the order unpaid. */
    @Test
    public void buyTwoPayWithAlipayStaysUnpaid() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = main();
        NewBuyFragment buy = openMall(main);
        StandIns.await(() -> !buy.loadingDialog.isShowing());
        buy.priceShowView.findViewById(R.id.num_add).performClick();
        StandIns.await(() -> "￥60".equals(buy.calprice));
        assertEquals("2", last("v3/calc.php").get("count"));
        assertTrue(StandIns.shows(buy.priceShowView, "￥60"));

        buy.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        Dialog pay = buy.paymentDialog;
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

    /** A logged-out user sees prices but buying opens the login screen; no order is made. */
    @Test
    public void loggedOutBuyOpensLogin() throws Exception {
        // The mall lists products for the models known from an earlier sign-in in this process.
        StandIns.signIn("13800000001");
        main().finish();
        StandIns.await(() -> !app.session.CloudStateCache.modules.isEmpty());
        app.session.SessionState.logout(0);
        MainActivity main = main();
        NewBuyFragment buy = openMall(main);
        assertEquals("calc_product_package", last("v3/product.php").get("action"));
        buy.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        assertEquals(Login2Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(StandIns.backend.requests("v3/pay.php", null).isEmpty());
    }

    /** The free-trial entry on the home's buy card (the seed's ￥0 option of 高配版) opens the Mall on that product. */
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
        StandIns.await(() -> buy.productInfoRv.getCurrentItem() == 1 && "￥0".equals(buy.calprice));
        assertEquals("m2", buy.products.get(1).getList().get(0).getModule());
        buy.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        buy.paymentDialog.findViewById(R.id.btn_pay).performClick();
        StandIns.await(() -> StandIns.backend.orders().size() == 1);
        assertEquals("￥0", StandIns.backend.orders().get(0).amount);
        assertEquals("7", StandIns.backend.orders().get(0).duration);
    }

    /** The Mall tab opens, is left and opens again, five times, without a crash on the main thread. */
    @Test
    public void mallTabReopens() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = main();
        // Opened before the products have come: the carousel is laid out empty first.
        app.session.CloudStateCache.hardwareDevices.clear();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            for (int i = 0; i < 5; i++) {
                openMall(main);
                main.bottomNavigation.setSelectedItemId(R.id.page_1);
                StandIns.await(() -> true);
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertEquals(new ArrayList<>(), crashes);
    }

    /** Buys one 标准版 with WeChat (installed on this phone) under the server's given trade type. */
    static MainActivity buyWithWeChat(String tradeType, List<BaseReq> sent) throws Exception {
        StandIns.backend.payConfig.getAsJsonObject("ali_pay").addProperty("checked", false);
        StandIns.backend.payConfig.getAsJsonObject("wx_pay").addProperty("trade_type", tradeType);
        StandIns.signIn("13800000001");
        MainActivity main = main();
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(main.getPackageManager()).installPackage(wx);
        PayManager.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (o, m, args) -> m.getName().equals("sendReq") && sent.add((BaseReq) args[0]) ? true : null);
        NewBuyFragment buy = openMall(main);
        buy.priceShowView.findViewById(R.id.mall_pay_acb).performClick();
        buy.paymentDialog.findViewById(R.id.btn_pay).performClick();
        StandIns.await(() -> StandIns.backend.orders().size() == 1);
        assertEquals(tradeType, last("v3/pay.php").get("trade_type"));
        return main;
    }

    /** WeChat Pay (APP): the app hands the WeChat SDK the stand-in's prepay order; nothing is paid. */
    @Test
    public void weChatAppPayHandsPrepayToSdk() throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        buyWithWeChat("APP", sent);
        BackendStandIn.Order order = StandIns.backend.orders().get(0);
        StandIns.await(() -> !sent.isEmpty());
        PayReq req = (PayReq) sent.get(0);
        assertEquals("wx0000000000000000", req.appId);
        assertEquals("wxprepay" + order.orderNo, req.prepayId);
        assertEquals("1900000000", req.partnerId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("wx_pay", order.paytype);
        assertFalse(order.paid);
    }

    /** H5 pay (other trade type) opens the pay page at the order's URL; back from WeChat, the order is polled, unpaid. */
    @Test
    public void h5PayOpensPageThenPollsOnReturn() throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        MainActivity main = buyWithWeChat("MWEB", sent);
        BackendStandIn.Order order = StandIns.backend.orders().get(0);
        Intent[] next = new Intent[1]; // the pay dialog may ask for the app list first
        StandIns.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        Intent page = next[0];
        assertTrue(page.toString() + page.getExtras(), page.getComponent() != null && WebPayayActivity.class.getName().equals(page.getComponent().getClassName()));
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/pay/h5?orderno=" + order.orderNo));
        assertTrue(sent.isEmpty());

        ActivityController<WebPayayActivity> web = Robolectric.buildActivity(WebPayayActivity.class, page).setup();
        // The page sends the phone on to WeChat; the user comes back to the pay page.
        android.webkit.WebView view = web.get().webView;
        android.webkit.WebResourceRequest toWeChat = (android.webkit.WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class},
                (o, m, args) -> m.getName().equals("getUrl") ? android.net.Uri.parse("weixin://wap/pay?prepayid=1") : null);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, toWeChat));
        web.pause().resume();
        assertTrue(web.get().isFinishing());
        StandIns.await(() -> StandIns.backend.requests("v3/payresult.php", null).stream()
                .anyMatch(c -> order.orderNo.equals(c.params.get("orderno"))));
        assertFalse(order.paid);
    }

    static Map<String, String> last(String path) {
        java.util.List<stubs.backend.BackendStandIn.Call> calls = StandIns.backend.requests(path, null);
        return calls.get(calls.size() - 1).params;
    }
}
