/*
 * Presenter for a ProductView that sends price, product-list and prepay requests through the API
 * layer. Each request is observed on the main thread and bound to the view's lifetime. A response
 * code of 0 drives the view. Codes -37 and -36 log the session out, with 2 and 1 respectively,
 * before the error is shown. createOrder signs a sorted parameter map, then passes the prepay
 * result to PayManager, which polls the order, opens web pay, runs an Alipay task on a new thread,
 * or sends a WeChat PayReq.
 */
package app.telribex.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.PayConfig;
import com.zalverio.telribex.bean.PrePayInfo;

import app.ui.base.BasePresenter;
import app.impl.SupportHolder;
import app.api.ApiClient;
import app.api.AccountService;
import app.telribex.core.pay.AlipayTask;
import app.telribex.core.pay.PayManager;
import app.session.PayConfigs;
import app.session.StringUtils;
import app.session.SessionState;
import app.mvp.view.ProductView;
import app.support.collection.helper.MapHelper;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.TreeMap;

public class PayPresenter extends BasePresenter<ProductView> {
    public final SupportHolder supportHolder;
    /**
     * Passed to PayManager.openWebPay whenever a prepay result has to be paid through a web page.
     */
    public final Activity activity;

    public PayPresenter(Activity activity) {
        this.supportHolder = new SupportHolder();
         this.activity = activity;
    }

   /**
     * 计算金额
     */
    public void calcPrice(final int actionType, final String username, final String accesstoken,
                          final String productid, final String duration, final int count, final String guestuuid) {
        // Returning here matters because every callback below dereferences view.
        if (!isViewAttached()) {
            return;
        }
        // When SessionState reports RAM mode, no price is requested and the view receives no
        // callback at all.
        if (SessionState.isRamEnabled()) {
            return;
        }

        // The name mapped from actionType is used only by the logged-in branch; the other branch
        // sends a fixed action.
        String action = StringUtils.getActionName(actionType);
        Observable<NetResponse<CalPrice>> call;
        // Both credentials must be non-null as well as the session being logged in; otherwise the
        // unauthenticated package-price request is used.
        if (SessionState.isLoggedIn() && username != null && accesstoken != null) {
            // A TreeMap keeps the keys in sorted order, and StringUtils.sign is computed over that
            // map.
            TreeMap map = MapHelper.pairTreeMap("action", action, "system", "android");
            map.put("channel", AccountService.channel);
            map.put("client_version", AccountService.clientVersion);
            map.put("accesstoken", accesstoken);
            map.put("username", username);
            map.put("productid", productid);
            // The int is turned into a string by concatenation, so a count of 3 is sent as "3".
            map.put("count", "" + count);
            map.put("duration", duration);
            map.put("guestuuid", guestuuid);
            // The signature is computed after every other field is in place, so a field added
            // after this line would not be covered by it.
            map.put("sign", StringUtils.sign(map));
            call = ApiClient.getInstance().getApi().calculatePriceForm(map);
        } else {
            // In this branch the action is always calc_product_package, whatever actionType was
            // passed.
            TreeMap map = MapHelper.singletonTreeMap("action", "calc_product_package");
            map.put("channel", AccountService.channel);
            map.put("client_version", AccountService.clientVersion);
            map.put("system", "android");
            map.put("productid", productid);
            map.put("count", "" + count);
            map.put("duration", duration);
            map.put("sign", StringUtils.sign(map));
            // the signed map is not sent; the request takes its fields as arguments
            call = ApiClient.getInstance().getApi().calculatePrice("calc_product_package", productid, "" + count, duration);
        }

        // The request runs on the io scheduler and is delivered on the Android main thread.
        // bindUntilDestroy ties the subscription to the view's lifecycle, so callbacks stop once
        // the view is destroyed.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        NetResponse response = (NetResponse) o;
                        int rc = response.getRc();
                        if (rc == 0) {
                            // Type 2 shows the price together with the product id it belongs to;
                            // every other type shows the full price detail.
                            if (actionType == 2) {
                                view.showPrice((CalPrice) response.getData(), productid);
                            } else {
                                view.showPriceDetail((CalPrice) response.getData());
                            }


                        } else {
                            // The session is logged out with 2 for -37 and with 1 for -36. After
                            // that, both codes show the error exactly as any other nonzero code
                            // does.
                            switch (rc) {
                                case -37:
                                    SessionState.logout(2);
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                                case -36:
                                    SessionState.logout(1);
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                                default:
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                            }
                        }

                    }

                    // Failure shows an error and completion leaves the view untouched here, while
                    // the other requests hide loading on both.
                    @Override
                    public void onError(Throwable e) {
                        // Any transport or parsing failure is reported under the generic code
                        // -9900 with its mapped message.
                        e.printStackTrace();
                        view.showError(-9900, AppUtils.errorCodeMessage(-9900));
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * 充值列表
     * @param actionType 操作类型
     * @param username 用户名
     * @param accesstoken 请求接口凭证
     * @param guestuuid 云设备uuid
     */
    public void queryRechargeList(int actionType, String username, String accesstoken,
                                  String guestuuid) {
        if (!isViewAttached()) {
            return;
        }
        String action = StringUtils.getActionName(actionType);
        Observable<NetResponse<List<HardwareDeviceProduct>>> call;
        // Outside RAM mode, the user's device products for this guest are fetched with
        // credentials. In RAM mode, only the channel's product list is fetched. Unlike calcPrice,
        // RAM mode here picks an endpoint instead of returning early.
        if (!SessionState.isRamEnabled()) {
            call = AccountService.getInstance().getDeviceProducts(action, username, accesstoken, guestuuid);
        } else {
            call = ApiClient.getInstance().getApi().getProductList(AccountService.channel);
        }

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        NetResponse response = (NetResponse) o;
                        int rc = response.getRc();
                        if (rc == 0) {
                            // The whole response is handed to the view, not just its data.
                            view.showProducts(response);
                        } else {

                            switch (rc) {
                                case -37:
                                    SessionState.logout(2);
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                                case -36:
                                    SessionState.logout(1);
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                                default:
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure, loading is hidden but no error is shown to the user.
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                });
    }

    public void createOrder(int actionType, final String username,
                            final String accesstoken, final String paytype,
                            final String productid, final String guestuuid, final String duration, final String count, final String amount, String gamename) {
        if (!isViewAttached()) {
            return;
        }
        // A null game name becomes "", so the restore field is always present in the signed map.
        if (gamename == null) {
            gamename = "";
        }
        String action = StringUtils.getActionName(actionType);
        TreeMap map = MapHelper.singletonTreeMap("action", action);
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("system", "android");
        map.put("username", username);
        map.put("accesstoken", accesstoken);
        map.put("paytype", paytype);
        // For Alipay, the app id comes from PayConfigs.payConfig and falls back to a fixed
        // constant when the config or its app id is missing or empty. Paytypes other than ali_pay
        // and wx_pay send neither appid nor trade_type.
        if ("ali_pay".equals(paytype)) {
            PayConfig config = PayConfigs.payConfig;
            String appid = config == null || TextUtils.isEmpty(config.getAppid()) ? "YOUR_ALIPAY_APP_ID" : PayConfigs.payConfig.getAppid();
            map.put("appid", appid);
            map.put("trade_type", PayConfigs.getTradeType(paytype));
        } else if ("wx_pay".equals(paytype)) {
            String appid = PayConfigs.getWxAppId();
            map.put("appid", appid);
            map.put("trade_type", PayConfigs.getTradeType(paytype));
        }
        map.put("guestuuid", guestuuid);
        map.put("productid", productid);
        map.put("count", count);
        map.put("duration", duration);
        map.put("amount", amount);
        map.put("restore", gamename);
        // Signing must stay the last put, after restore, so that every sent field is covered.
        map.put("sign", StringUtils.sign(map));
        Observable<NetResponse<PrePayInfo>> call = ApiClient.getInstance().getApi().prePay(map);

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(view.bindUntilDestroy())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Loading appears as soon as the request is subscribed; onError and
                        // onComplete both hide it again.
                        view.showLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        NetResponse response = (NetResponse) o;
                        int rc = response.getRc();

                        if (rc == 0) {

                            // The trade type is read from PayConfigs again when the response
                            // arrives, so a config change between request and response changes
                            // which branch runs.
                            if ("ali_pay".equals(paytype)) {
                                String tradetype = PayConfigs.getTradeType(paytype);
                                // Quick pay has three outcomes. If an order number is returned,
                                // the products are refreshed and that order is polled. If there is
                                // data but no order number, the response string goes to an
                                // AlipayTask. If there is no data, the -9900 message is shown
                                // under the current code, which is 0.
                                if (tradetype.equals("QUICK_MSECURITY_PAY")) {
                                    if (response.getData() != null && ((PrePayInfo) response.getData()).getOrderno() != null) {
                                        view.onProductRefresh();
                                        PayManager.getInstance().startPolling(((PrePayInfo) response.getData()).getOrderno());
                                    } else if (response.getData() != null) {
                                        PayManager payManager = PayManager.getInstance();
                                        String payResponse = ((PrePayInfo) response.getData()).getResponse();
                                        // AlipayTask gets the PayManager and the prepay response
                                        // string and runs on its own thread rather than the main
                                        // thread this callback runs on.
                                        new Thread(new AlipayTask(payManager, payResponse, null)).start();
                                    } else {
                                        view.showError(rc, AppUtils.errorCodeMessage(-9900));
                                    }
                                    return;
                                }
                               // Every other Alipay trade type opens web pay with the returned URL
                               // and order number.
                               PayManager.getInstance().openWebPay( activity, ((PrePayInfo) response.getData()).getUrl(), ((PrePayInfo) response.getData()).getOrderno(),
                                                                            paytype);


                                return;
                            }
                            if ("wx_pay".equals(paytype)) {
                                // For a WeChat trade type other than APP, an empty URL together
                                // with an amount of exactly "￥0" means there is nothing to pay, so
                                // the order is polled directly. For example, amount "￥0" with no
                                // URL leads to polling, while "￥6" or any non-empty URL opens web
                                // pay.
                                if (!PayConfigs.getTradeType(paytype).equals("APP")) {

                                    if (TextUtils.isEmpty(((PrePayInfo) response.getData()).getUrl()) && amount.equals("￥0")) {
                                        PayManager.getInstance().startPolling(((PrePayInfo) response.getData()).getOrderno());
                                    } else {

                                        PayManager.getInstance().openWebPay( activity,
                                                                                    ((PrePayInfo) response.getData()).getUrl(),
                                                                                    ((PrePayInfo) response.getData()).getOrderno(), paytype);
                                    }

                                    return;
                                }

                                // With the APP trade type, a returned order number is handled the
                                // same way as in Alipay quick pay: refresh the products, then
                                // poll.
                                if (response.getData() != null && ((PrePayInfo) response.getData()).getOrderno() != null) {
                                    view.onProductRefresh();
                                    PayManager.getInstance().startPolling(((PrePayInfo) response.getData()).getOrderno());
                                    return;
                                }

                                PrePayInfo data = (PrePayInfo) response.getData();
                                // A native WeChat payment needs at least an app id and a prepay
                                // id; without them the -9900 message is shown instead.
                                if (data != null && data.getAppid() != null && data.getPrepayid() != null) {

                                    // the manager holds the WeChat API used below
                                    PayManager.getInstance();
                                    PrePayInfo payInfo = (PrePayInfo) response.getData();
                                    if (payInfo != null) {
                                        try {
                                            PayReq req = new PayReq();
                                            req.appId = payInfo.getAppid();
                                            req.partnerId = payInfo.getPartnerid();
                                            req.prepayId = payInfo.getPrepayid();
                                            req.nonceStr = payInfo.getNoncestr();
                                            // The numeric timestamp is converted to a string by
                                            // concatenation, because PayReq takes string fields.
                                            req.timeStamp = "" + payInfo.getTimestamp();
                                            req.packageValue = payInfo.getPackageX();
                                            req.sign = payInfo.getSign();
                                            req.extData = "extern data";
                                            // The request goes through PayManager's static wxApi.
                                            // Any exception while building or sending it is
                                            // printed and not reported to the view.
                                            PayManager.wxApi.sendReq(req);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    return;
                                }

                                view.showError(rc, AppUtils.errorCodeMessage(-9900));
                            }

                        } else {
                            // -37 and -36 log out as in the other requests. -18 also calls
                            // onModulesLoaded before its error is shown. With code 0 and a paytype
                            // other than ali_pay or wx_pay, nothing reaches the view apart from
                            // hideLoading on completion.
                            switch (rc) {
                                case -37:
                                    SessionState.logout(2);
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                                case -36:
                                    SessionState.logout(1);
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                                case -18:
                                    view.onModulesLoaded();
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                                default:
                                    view.showError(rc, AppUtils.errorCodeMessage(rc));
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure only hides loading; no error message is shown.
                        view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                });
    }

    /**
     * 创建订单
     * @param actionType 操作类型
     * @param username 用户名
     * @param accesstoken 请求接口凭证
     * @param guestuuid 云设备uuid
     */
    public void createOrder(int actionType, final String username,
            final String accesstoken, final String paytype,
            final String productid, final String guestuuid, final String duration, final String count, final String amount) {
        // Delegates with an empty game name, so restore is sent as "".
        createOrder(actionType, username, accesstoken, paytype, productid, guestuuid, duration, count, amount, "");
    }

    }
