/*
 * Hosts the buy, recharge and upgrade screens for a cloud device. It reads the pay type and device
 * details from the launching intent, asks the PayPresenter for products, modules or prices, and
 * shows the results in fragments stacked in the container. Selection changes in the fragments come
 * back through the listener callbacks and become calcPrice requests, and pay requests become
 * createOrder calls. EventBus messages open the device and feature upgrade screens, switch the
 * target device and start orders. While alive, the activity sits in PayManager's callback list,
 * finishes in onPaySuccess, and cross-fades its header colors to each product's UiColor.
 */
package com.example.webrtccloudgame.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.MessagePayEvent;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.UiColor;

import app.util.AppUtils;


import app.cloud.ui.RechargeCallback;
import app.cloud.ui.RechargeListener;
import app.api.ApiClient;
import app.api.AccountService;
import app.ui.base.MvpActivity;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import app.listener.ColorCallback;
import app.telribex.core.pay.PayManager;
import app.cloud.ui.presenter.FeatureListObserver;
import app.telribex.callback.PayPresenter;
import app.telribex.callback.UpgradeListObserver;
import app.session.CloudStateCache;
import app.session.ColorUtils;
import app.session.SessionState;
import app.session.StringUtils;
import app.mvp.view.ProductView;

import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends MvpActivity<PayPresenter> implements
        ProductView, RechargeListener, RechargeCallback, PayManager.PayCallback, ColorCallback {

    /**
     * Read from the "pay_type" extra. It chooses the title and the request initViews makes, and
     * gates showProducts. It is also passed to every queryRechargeList, calcPrice and createOrder
     * call except the event-10 order, which uses 4.
     */
    public int payType;

    @BindView(R.id.bg_view)
    public ImageView bgView1;

    @BindView(R.id.bg_view_2)
    public ImageView bgView2;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.container)
    public FrameLayout container;

    /**
     * Taken from the "uuid" extra and replaced by event 1030. It is sent as guestuuid and to every
     * price and order call, and its dash-separated segments give the count shown in the fragments.
     */
    public String deviceUuid;
    public String deviceName;

    /**
     * Starts null. The first onColorChanged sets it, and each cross-fade then points it at the
     * view that just faded out.
     */
    public ImageView currentBgView; // The background ImageView that is currently hidden
    public RechargeFragment rechargeFragment;
    public UpgradeFragment upgradeFragment;
    /**
     * Comes from the "module" extra or from event 1030. showModules matches it against the first
     * module of each cached hardware device.
     */
    public String moduleName;
    public UpgradeFeatureFragment upgradeFeatureFragment;
    public UpgradeDeviceFragment upgradeDeviceFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
    }

    /**
     * Delivered on the main thread, which the fragment transactions below need. The event type
     * chooses the action, and any type not listed here is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == 8) {

            String productId = event.getContext();
            String extra = event.getContext1();

            // The fragment is created once and reused, so a later type-8 event only overwrites its
            // order id and extra before the fragment is pushed again.
            if (upgradeDeviceFragment == null) {
                upgradeDeviceFragment = new UpgradeDeviceFragment();

            }
            upgradeDeviceFragment.payOrderId = productId;
            upgradeDeviceFragment.payExtra = extra;
            AppUtils.addToBackStack(this, upgradeDeviceFragment, R.id.container, "upgradeDeviceFragment");

        } else if (event.getEventType() == 9) {

            String productId = event.getContext();
            String description = event.getContext1();
            int featureIconRes = event.getId();
            String featureTitle = event.getExtra();

            if (upgradeFeatureFragment == null) {
                upgradeFeatureFragment = new UpgradeFeatureFragment();
            }
            // The event fields map crosswise here: getContext1 becomes featureTitle and getExtra
            // becomes featureDesc. The product id goes to orderExtra and also into the request
            // below.
            upgradeFeatureFragment.featureTitle = description;
            upgradeFeatureFragment.featureIconRes = featureIconRes;
            upgradeFeatureFragment.orderExtra = productId;
            upgradeFeatureFragment.featureDesc = featureTitle;
            AppUtils.addToBackStack(this, upgradeFeatureFragment, R.id.container, "upgradeFeatureFragment");

            // Load the recharge options of the selected feature
            PayPresenter payPresenter = presenter;
            // The request is sent only while the presenter still has its view. Its result goes to
            // a FeatureListObserver built on the presenter.
            if (payPresenter.isViewAttached()) {
                AccountService.getInstance();
                // A TreeMap keeps the parameters sorted by key. sign is computed from the map as
                // it stands at that point, so every other parameter must be put before it.
                TreeMap<String, String> map = new TreeMap<>();
                map.put("action", "feature");
                map.put("channel", AccountService.channel);
                map.put("system", "android");
                map.put("client_version", AccountService.clientVersion);
                map.put("accesstoken", SessionState.userToken);
                map.put("username", SessionState.username);
                map.put("guestuuid", deviceUuid);
                map.put("productid", productId);
                map.put("sign", StringUtils.sign(map));
                ApiClient.getInstance().getApi().getRechargeList(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(((ProductView) payPresenter.view).bindUntilDestroy())
                        .subscribe(new FeatureListObserver(payPresenter));
            }

        } else if (event.getEventType() == 1030) {
            // Event 1030 switches the target device. The new id and module replace the stored
            // ones, so later price and order calls use them, and then the recharge list is fetched
            // for that device.
            String productId = event.getContext();
            moduleName = event.getContext1();
            deviceUuid = productId;
            presenter.queryRechargeList(payType,
                    SessionState.username, SessionState.userToken,
                    productId);

        } else if (event.getEventType() == 1031) {
            // Event 1031 reprices the given product for the current device, passing an empty
            // duration and 1.
            String productId = event.getContext();
            presenter.calcPrice(payType,
                    SessionState.username, SessionState.userToken,
                    productId,
                    "",
                    1,
                    deviceUuid
            );

        }
    }

    @Override
    public void initViews() {
        // The presenter is built and given this view before anything else, because every request
        // below goes through it and checks isViewAttached.
        PayPresenter payPresenter = new PayPresenter(this);
        presenter = payPresenter;
        synchronized (payPresenter) {
            payPresenter.view = this;
        }
        PayManager.getInstance();
        // It is removed again in onDestroy, so PayManager can reach onPaySuccess only during the
        // activity's lifetime.
        PayManager.callbacks.add(this);

        Bundle bundle = getIntent().getExtras();
        // Missing extras fall back to pay type 0 and empty strings.
        payType = bundle.getInt("pay_type", 0);
        // 获取额外参数
        deviceUuid = bundle.getString("uuid", "");
        deviceName = bundle.getString("devicename", "");
        moduleName = bundle.getString("module", "");
        int feature = bundle.getInt("feature", 0);

        // The title depends on the pay type. Types 0 (buy cloud phone), 1 (recharge), 4 (upgrade
        // function) and 3 (upgrade memory) add " - " and the device name. Types 2 and 6 show their
        // label alone. Any other value shows buy plus the device name. For example, type 3 with
        // device "A" gives the upgrade_memory string followed by " - A".
        tvTitle.setText(payType == 0
                ? getString(R.string.buy_cloud_phone) + " - " + deviceName
                : (payType == 1
                ? getString(R.string.recharge) + " - " + deviceName
                : (payType == 4
                ? getString(R.string.upgrade_function) + " - " + deviceName
                : (payType == 3
                ? getString(R.string.upgrade_memory) + " - " + deviceName
                : (payType == 2
                ? getString(R.string.upgrade_phone)
                : (payType == 6
                ? getString(R.string.recharge_phone)
                : (getString(R.string.buy)) + " - " + deviceName))))));

        ivBack.setVisibility(View.VISIBLE);

        ivBack.setOnClickListener(v -> {
            onBackPressed();
            onBackPressed();
        });
        container.setVisibility(View.VISIBLE);

        // Type 6 only needs the recharge list, so it returns before the upgrade-fragment setup.
        if (payType == 6) {
            this.deviceUuid = deviceUuid;
            this.moduleName = moduleName;
            presenter.queryRechargeList(payType,
                    SessionState.username, SessionState.userToken,
                    deviceUuid);
            return;
        }

        // For type 2 the upgrade fragment is shown first, with this activity as its color
        // listener. Its modules are filled in later by showModules.
        if (payType == 2) {
            if (upgradeFragment == null) {
                upgradeFragment = new UpgradeFragment();
                upgradeFragment.colorListener = this;
            }
            AppUtils.addToBackStack(this, upgradeFragment, R.id.container, "upgradeFragment");
        }


        if (payType == 2) {
            if (presenter.isViewAttached()) {
                // Type 2 calls getUpgradeInfo with the action name derived from the pay type,
                // using the same sorted-map signing as the feature request.
                String action = StringUtils.getActionName(payType);
                AccountService.getInstance();
                TreeMap<String, String> map = new TreeMap<>();
                map.put("action", action);
                map.put("channel", AccountService.channel);
                map.put("accesstoken", SessionState.userToken);
                map.put("system", "android");
                map.put("username", SessionState.username);
                map.put("guestuuid", deviceUuid);
                map.put("client_version", AccountService.clientVersion);
                map.put("sign", StringUtils.sign(map));
                ApiClient.getInstance().getApi().getUpgradeInfo(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(((ProductView) presenter.view).bindUntilDestroy())
                        .subscribe(new UpgradeListObserver(presenter));
            }
        } else {
            // Every other type, 0, 1, 3, 4 and beyond, fetches the recharge list. showProducts
            // only displays that list for types 1 and 6.
            presenter.queryRechargeList(payType,
                    SessionState.username, SessionState.userToken,
                    deviceUuid);
        }

    }

    @Override
    public void onRecharge(String payType, RechargeInfo info, String rechargeId) {
    }

    /**
     * RechargeFragment calls this when its selection changes. Only an item whose checked flag is
     * "1" triggers calcPrice with its duration. A deselection therefore sends no request, and the
     * fragment's cleared price stays null.
     */
    @Override
    public void onRechargeSuccess(RechargeInfo info, String productId, int checked) {
        if ("1".equals(info.getChecked())) {
            presenter.calcPrice(payType,
                    SessionState.username, SessionState.userToken,
                    productId,
                    info.getDuration(),
                    1,
                    deviceUuid
            );
        }

    }

    /**
     * Starts a payment for what RechargeFragment.onRecharge forwards: the chosen pay method
     * string, the selected item, the product id, and the total amount as the discount argument.
     */
    @Override
    public void onRechargeFailed(String payType, RechargeInfo info,
                                 String productId, String discount) {

        // A logged-out user is sent to the login screen, and no order is created.
        if (!SessionState.isLoggedIn()) {
            startActivity(new Intent(context, Login2Activity.class));
            return;
        }
        // WeChat payment needs the app installed. Without it an error toast is shown and no order
        // is made.
        if ("wx_pay".equals(payType) && !AppUtils.isWeChatInstalled(context)) {
            StringUtils.makeToast(this, AppUtils.errorCodeMessage(-6001),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Stores the item name and the discount value in PayManager before the order request.
        PayManager.getInstance().setPayInfo(info.getName(), "", discount);


        // The activity's numeric pay type goes first and the string pay method fourth. Both
        // parameters share the name payType, hence this.payType.
        presenter.createOrder(this.payType, SessionState.username, SessionState.userToken,
                payType, productId, deviceUuid, info.getDuration(), "1", discount);

    }

    @Override
    public void onDestroy() {
        // Unregisters from PayManager before the superclass teardown, so no pay callback reaches a
        // destroyed activity.
        PayManager.getInstance();
        PayManager.callbacks.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first pops a fragment and finishes the activity only when nothing was popped. Other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            boolean popped = AppUtils.popBackStackIfNeeded(this);
            if (!popped) {
                // Got no fragment on stack, pop activity directly
                finish();
            }
            // The key is consumed in both cases, so the default back handling does not run as
            // well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void hideLoading() {
        hideLoading3();
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.common_loading));
    }

    @Override
    public void showError(int code, String rawMsg) {
        // Codes -36 and -37 close the screen without a message. Any other code shows the raw
        // message as a short toast.
        if (code == -36) {
            finish();
            return;
        }

        if (code == -37) {
            finish();
            return;
        }

        StringUtils.makeToast(context, rawMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProducts(NetResponse<List<HardwareDeviceProduct>> productResponse) {

        // Responses for any pay type other than 1 or 6 are ignored.
        if (payType != 1 && payType != 6) {
            return;
        }

        // Only the first product and its first RechargeList are used. An empty response or an
        // empty list leaves the screen unchanged.
        if (productResponse.getData() == null || productResponse.getData().size() == 0)
            return;
        List<HardwareDeviceProduct> data = productResponse.getData();
        List<RechargeList> list = data.get(0).getList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // A new fragment is made for each response. All its inputs are set before it is added,
        // because its initViews reads them to build the list and the initial selection.
        rechargeFragment = new RechargeFragment();
        rechargeFragment.listener = this;
        onColorChanged(data.get(0).getUiColor());
        RechargeFragment fragment = rechargeFragment;
        // The count is the number of dash-separated segments of the device id, so "a-b" gives 2.
        int count = countSegments(deviceUuid);
        fragment.name = deviceName;
        fragment.count = count;
        RechargeList first = list.get(0);
        if (first != null && first.getList() != null) {
            if (first.getNotice() != null) {
                fragment.notice = first.getNotice();
            }
            fragment.productId = first.getProductid();
            first.getModule_name();
            // Reset to -1 so that the fragment picks its own initial selection from the checked
            // flags.
            fragment.selectedIndex = -1;
            fragment.rechargeList.clear();
            fragment.rechargeList.addAll(first.getList());
            fragment.product = data.get(0);
        }
        // Added without a back-stack tag, unlike the upgrade fragments.
        AppUtils.addToBackStack(this, rechargeFragment, R.id.container, null);
    }

    @Override
    public void showModules(List<DeviceModuleBean> list) {
        // Only a non-empty list updates anything, and nothing happens until the upgrade fragment
        // exists, which is for pay type 2.
        if (list.size() > 0) {
            if (upgradeFragment == null) return;
            try {
                // Uses the first cached hardware device whose first list entry's module equals
                // moduleName, or the first one whose module is one character long when moduleName
                // is too. Its UiColor is applied to both the activity and the fragment. Any
                // exception in this lookup is printed, and the module list is still shown.
                for (HardwareDeviceProduct product : CloudStateCache.hardwareDevices) {
                    if (product.getList().get(0).getModule().equals(moduleName)
                            || (product.getList().get(0).getModule().length() == 1 && moduleName.length() == 1)) {

                        onColorChanged(product.getUiColor());
                        upgradeFragment.onColorChanged(product.getUiColor());
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            UpgradeFragment fragment = upgradeFragment;
            fragment.count = countSegments(deviceUuid);
            // The header text is built from the segment count, the device name and the
            // select_combo string.
            fragment.tvTitle.setText(fragment.getString(R.string.dialog_select_count, fragment.count) + deviceName
                    + fragment.getString(R.string.select_combo));
            // The module list is replaced in place and the adapter is refreshed.
            fragment.moduleList.clear();
            fragment.moduleList.addAll(list);
            list.size();
            fragment.featureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns 0 for null or empty input and 1 when there is no dash; otherwise it returns the
     * number of pieces from split. "a-b-c" gives 3. String.split drops trailing empty pieces, so
     * "a-b-" gives 2, while a leading dash still counts, so "-a" gives 2.
     */
    public static int countSegments(String deviceUuid) {
        if (TextUtils.isEmpty(deviceUuid)) {
            return 0;
        }
        if (!deviceUuid.contains("-")) {
            return 1;
        }
        return deviceUuid.split("-").length;
    }

    @Override
    public void showPriceDetail(CalPrice result) {
        // Price results only reach the recharge fragment. Setting priceDetail lets its pay button
        // open the payment dialog, since the button handler returns while priceDetail is null.
        if (rechargeFragment != null) {
            rechargeFragment.priceDetail = result;
            rechargeFragment.detailLayout.bindPrice(result, 102);
            rechargeFragment.priceShowView.setPrice(result.getTotal_amount());
        }
    }

    @Override
    public void showRecharges(List<RechargeInfo> rechargeList) {
        // Only acts on the feature upgrade screen. The first option is preselected and becomes the
        // selected recharge. An empty list clears the options and keeps the previous selection.
        if (upgradeFeatureFragment != null) {
            if (rechargeList.size() > 0) {
                rechargeList.get(0).setSelected(true);
            }
            UpgradeFeatureFragment fragment = upgradeFeatureFragment;
            if (rechargeList.size() > 0 && rechargeList.get(0).isSelected()) {
                fragment.selectedRecharge = rechargeList.get(0);
            }
            fragment.rechargeList.clear();
            fragment.rechargeList.addAll(rechargeList);
            fragment.featureAdapter.notifyDataSetChanged();
        }
    }

    /**
     * multifySign is matched against each module's product id, and the first match gets the new
     * total. Only if that module is the adapter's selected row do the fragment's price view,
     * detail and selected module change. The sign is stored as orderNo even when no module
     * matches.
     */
    @Override
    public void showPrice(CalPrice price, String multifySign) {
        UpgradeFragment fragment = upgradeFragment;
        if (fragment != null) {
            fragment.orderNo = multifySign;
            for (int i = 0; i < fragment.moduleList.size(); i++) {
                DeviceModuleBean bean = fragment.moduleList.get(i);
                if (multifySign.equals(bean.getProductid())) {
                    bean.setPrice(price.getTotal_amount());
                    if (fragment.featureAdapter.selectedPosition == i) {
                        fragment.priceShowView.setPrice(price.getTotal_amount());
                        fragment.calPrice = price;
                        fragment.detailLayout.bindPrice(price, 103);
                        fragment.selectedModule = bean;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void showAd(ADInfo ad) {

    }

    @Override
    public void onPaySuccess() {
        // Reached through the PayManager callback list joined in initViews, and closes the screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessagePayEvent event) {
        // Pay type 0 selects "wx_pay"; any other value selects "ali_pay".
        String stringPayType = "ali_pay";
        if (event.getPayType() == 0) {
            stringPayType = "wx_pay";
        }

        if (stringPayType.equals("wx_pay")) {
            if (!AppUtils.isWeChatInstalled(context)) {
                StringUtils.makeToast(this, AppUtils.errorCodeMessage(-6001),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Event 1 creates an order with the activity's pay type, and event 10 creates one with pay
        // type 4. Any other event type only runs the WeChat check above.
        if (event.getEventType() == 1) {
            String productId = event.getExtra1();
            String duration = event.getExtra2();
            String productPrice = event.getExtra3();
            String productName = event.getExtra4();
            PayManager.getInstance().setPayInfo(productName, "", productId);

            presenter.createOrder(payType, SessionState.username, SessionState.userToken,
                    stringPayType, duration, deviceUuid, "", "1", productId, productPrice);
        } else if (event.getEventType() == 10) {
            String extraInfo = event.getExtra1();
            String actionJson = event.getExtra2();
            String orderExtra = event.getExtra3();
            presenter.createOrder(4, SessionState.username, SessionState.userToken,
                    stringPayType, actionJson, deviceUuid, orderExtra, "1", extraInfo);
        }
    }

    @Override
    public void onModulesLoaded() {
    }

    @Override
    public void onProductRefresh() {

    }

    @Override
    public void onColorChanged(UiColor color) {

        // Update title color
        tvTitle.setTextColor(color.getTextColor());

        // Update back button icon color
        ivBack.getDrawable().setColorFilter(color.getTextColor(), PorterDuff.Mode.SRC_IN);

        // Cross-fade background change
        Drawable newBackground = ColorUtils.createDrawable(color.getBackgroundColor());

        // If first time, set without animation
        if (bgView1.getDrawable() == null) {
            bgView1.setImageDrawable(newBackground);
            bgView2.setAlpha(0f);
            currentBgView = bgView2;
        } else {
            // Cross-fade between the two ImageViews
            ImageView fadeInView, fadeOutView;
            // The hidden view fades in. For example, the first call shows bgView1 and sets current
            // to bgView2. The second fades in bgView2, fades out bgView1 and sets current to
            // bgView1. The third does the reverse.
            if (currentBgView == bgView2) {
                fadeInView = bgView2;
                fadeOutView = bgView1;
            } else {
                fadeInView = bgView1;
                fadeOutView = bgView2;
            }

            crossfadeBackground(fadeOutView, fadeInView, newBackground);
        }
    }

    /**
     * Both 300 ms animators start together, so the views cross-fade. Afterwards fadeOutView is
     * recorded as the hidden view, and it will receive the next background.
     */
    public final void crossfadeBackground(ImageView fadeOutView, ImageView fadeInView, Drawable newBackground) {
        // Set new background
        fadeInView.setImageDrawable(newBackground);

        // Cross-fade: fade out current, fade in new
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(fadeOutView, "alpha", 1f, 0f);
        fadeOut.setDuration(300);
        fadeOut.start();

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(fadeInView, "alpha", 0f, 1f);
        fadeIn.setDuration(300);
        fadeIn.start();

        // Update current background view reference
        currentBgView = fadeOutView;
    }
}
