/*
 * Shows the purchasable hardware device products as a horizontal carousel. The carousel is kept in
 * step with a pager of ProductDetailFragment pages, a circle indicator, an arc view, the price bar
 * and a row of tags for products whose module has a customized icon. Data is read from
 * CloudStateCache.hardwareDevices, which showProducts fills after presenter.queryRechargeList, and
 * refreshProducts splits it into products and customProducts and rebuilds every view. A page
 * change runs selectProductPage, then buyCheckedRecharge, then onRechargeSuccess, which asks the
 * presenter for a price; showPriceDetail stores the total that onRecharge later sends with
 * createOrder. Positions 0 to products.size() - 1 are regular products; position products.size()
 * is the single custom page when customProducts is non-empty.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.webrtccloudgame.view.ArcView;
import com.example.webrtccloudgame.view.PayDetailLayout;
import com.example.webrtccloudgame.view.ProductTagView;
import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.view.FloatViewPager;
import com.zalverio.telribex.view.PriceShowView;
import com.zalverio.telribex.view.ProductCircleNavigator;

import app.util.AppUtils;

import app.cloud.ui.RechargeCallback;
import app.cloud.ui.RechargeListener;
import app.adapter.HardwareProductAdapter;
import app.adapter.PagedFragmentAdapter;
import app.api.ApiClient;
import app.api.AccountService;
import app.ui.base.BaseFragment;
import app.ui.base.MvpFragment;
import app.mvp.view.ProductView;
import app.listeners.BuyActionCallback;
import app.listeners.PaymentDialog;
import app.listener.EmptyListener;
import app.listener.LoadCallback;
import app.listener.StatusCallback;
import app.telribex.core.pay.PayManager;
import app.cloud.phone.presenter.AdObserver;
import app.telribex.callback.PayPresenter;
import app.session.CloudStateCache;
import app.session.ColorUtils;
import app.session.SessionState;
import app.session.StringUtils;
import app.scroll.pivot.PivotValue;
import com.zalverio.telribex.bean.DeviceModuleBean;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import ui.popup.TagClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is created in initViews, so initData, onReload and every other presenter call
 * depend on initViews having run first.
 */
public class NewBuyFragment extends MvpFragment<PayPresenter> implements ProductView,
        RechargeListener, RechargeCallback, StatusCallback, LoadCallback {

    @BindView(R.id.arc_view)
    public ArcView arcView;
    @BindView(R.id.custom_container)
    public ProductTagView customContainer;
    @BindView(R.id.pay_detail)
    public PayDetailLayout detailLayout;
    @BindView(R.id.product_info_indicator)
    public ProductCircleNavigator indicator;
    @BindView(R.id.mall_price_psv)
    public PriceShowView priceShowView;
    @BindView(R.id.product_detail_vp)
    public FloatViewPager productDetailVp;
    @BindView(R.id.product_info_rv)
    public DiscreteScrollView productInfoRv;

    public PagedFragmentAdapter productDetailAdapter;
    public HardwareProductAdapter productInfoAdapter;
    public List<BaseFragment> fragments;

    /**
     * Regular products, one carousel item and one detail page each, kept in CloudStateCache order
     * and rebuilt only by refreshProducts.
     */
    public List<HardwareDeviceProduct> products;
    /**
     * Products whose matching module has a customized icon; they all share the last detail page
     * and are told apart by the tag row in customContainer.
     */
    public List<HardwareDeviceProduct> customProducts;
    public PaymentDialog paymentDialog;

    /**
     * Every use of this field casts it to MallFragment, so the host assigned here must be one.
     */
    public EmptyListener mallHost;

    public boolean inited = false;

    /**
     * Set by onReload so the next initData queries the server instead of reusing cached devices.
     */
    public boolean refresh = false;

    /**
     * Selection last accepted by onRechargeSuccess; onRecharge uses productid to find the module
     * name for the payment info.
     */
    public RechargeInfo rechargeInfo = null;
    public String productid=null;
    //总金额
    public String calprice = null;
    //购买的数量
    public int productNum = 0;

    @Override
    public void initViews() {
        // Guard against building the views twice; nothing shown here sets inited to true.
        if (inited) {
            return;
        }
        // The presenter gets this fragment as its view so it can call back into the view methods
        // below; refreshProducts later casts presenter.view back to ProductView.
        presenter = new PayPresenter(getActivity());
        synchronized (presenter) {
            presenter.view = this;
        }
        // The price stays blank until the first calcPrice result reaches showPriceDetail.
        priceShowView.setPrice("");
        priceShowView.setListener(new BuyActionCallback(this));
        products = new ArrayList<>();
        customProducts = new ArrayList<>();
        productInfoAdapter = new HardwareProductAdapter(products, getContext());
        productInfoRv.setOrientation(DSVOrientation.HORIZONTAL);
        // Keeps up to 20 off-screen item views bound, so scrolling back does not rebind them.
        productInfoRv.setItemViewCacheSize(20);
        productInfoRv.setAdapter(productInfoAdapter);
        productInfoRv.setItemTransitionTimeMillis(150);

        // Items away from the centre shrink to minScale 0.85; scaleFactor sets how fast they
        // shrink with distance.
        ScaleTransformer transformer = new ScaleTransformer();
        transformer.minScale = 0.85F;
        transformer.scaleFactor = 1.9F;
        PivotValue pivot = PivotValue.PivotPreset.CENTER.createPivot();
        // The pivot is stored as pivotY, so it must be of mode 1; any other mode stops setup with
        // an exception.
        if (pivot.mode != 1) {
            throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
        }
        transformer.pivotY = pivot;
        // maxMinDiff is derived from minScale: 1.0 - 0.85 = 0.15, so changing minScale also changes it.
        transformer.maxMinDiff = 1.0F - transformer.minScale;
        productInfoRv.setItemTransformer(transformer);

        // Arrow buttons inside an item move the carousel by one or two positions; the item change
        // that follows reaches selectProductPage through the listener below.
        productInfoAdapter.pageListener = new HardwareProductAdapter.ProductPageListener() {
            @Override
            public void skipForward() {
                productInfoRv.smoothScrollToPosition(productInfoRv.getCurrentItem() + 2);
            }

            @Override
            public void skipBack() {
                productInfoRv.smoothScrollToPosition(productInfoRv.getCurrentItem() - 2);
            }

            @Override
            public void next() {
                productInfoRv.smoothScrollToPosition(productInfoRv.getCurrentItem() + 1);
            }

            @Override
            public void previous() {
                productInfoRv.smoothScrollToPosition(productInfoRv.getCurrentItem() - 1);
            }
        };
        DiscreteScrollView.OnItemChangedListener itemChangedListener =
                (DiscreteScrollView.OnItemChangedListener<HardwareProductAdapter.ProductViewHolder>) (holder, position) -> {
                    // Each settled carousel position drives the pager, indicator, colours and
                    // price through selectProductPage.
                    selectProductPage(position);
                };
        productInfoRv.addOnItemChangedListener(itemChangedListener);

        productInfoAdapter.notifyDataSetChanged();
        // products is still empty here, so the indicator starts with zero circles until
        // refreshProducts sets the real count.
        indicator.setCircleCount(products.size());
        indicator.refresh();
        productInfoAdapter.expandListener = new HardwareProductAdapter.ExpandListener() {
            @Override
            public void onExpand() {
                productInfoRv.requestLayout();
                ViewGroup.LayoutParams lp = productInfoRv.getLayoutParams();
                // Switching to WRAP_CONTENT lets the carousel grow to the height of an expanded
                // item.
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                productInfoRv.setLayoutParams(lp);
            }

            @Override
            public void close() {
                // On collapse, every child that is a ViewGroup is asked to lay out again, so the
                // items shrink back to their collapsed size.
                for (int i = 0; i < productInfoRv.getChildCount(); i++) {
                    if (productInfoRv.getChildAt(i) instanceof ViewGroup) {
                        productInfoRv.getChildAt(i).requestLayout();
                    }
                }
            }
        };

        fragments = new ArrayList<>();
        productDetailAdapter = new PagedFragmentAdapter(getFragmentManager(), fragments);
        productDetailVp.setAdapter(productDetailAdapter);
        // Keeps up to 20 detail pages on each side alive, so swiping does not recreate their
        // fragments.
        productDetailVp.setOffscreenPageLimit(20);
        productDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change collapses the expanded carousel item, including changes made by
                // selectProductPage.
                productInfoAdapter.collapseExpanded();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_buy;
    }

    @Override
    public void initData() {
        // Loads only when the view exists and is visible to the user, and not while paymentDialog
        // is showing. Cached hardware devices are reused unless refresh is set or the cache is
        // empty. refresh is cleared before the query, so it forces one query only.
        if (!viewCreated || !visibleToUser) {
            return;
        }
        if (paymentDialog == null || !paymentDialog.isShowing()) {
            if (!refresh && CloudStateCache.hardwareDevices.size() > 0) {
                refreshProducts();
            } else {
                refresh = false;
                presenter.queryRechargeList(0, SessionState.username, SessionState.userToken, "");
            }
        }
    }

    @Override
    public void onReload() {
        // Only reloads while the fragment is attached and not hidden; refresh forces one server
        // query instead of the cache.
        if (!isHidden() && isAdded()) {
            refresh = true;
            initData();
        }
    }

    @Override
    public void showProducts(NetResponse<List<HardwareDeviceProduct>> response) {
        // A null payload keeps the old cache, and refreshProducts still runs; whether it rebuilds
        // depends on CloudStateCache.hardwareReady.
        if (response.getData() != null) {
            CloudStateCache.setHardwareDevices(response.getData());
        }
        refreshProducts();
    }


    @Override
    public void showPriceDetail(CalPrice calPrice) {
        // A null result only blanks the price; calPrice and calprice keep their previous values,
        // so onRecharge would send the last total.
        if (calPrice == null) {
            priceShowView.setPrice("");
        } else {
            this.calPrice=calPrice;
            detailLayout.bindPrice(calPrice, 101);
            // This total is the amount onRecharge passes to PayManager and to createOrder.
            calprice=calPrice.getTotal_amount();
            priceShowView.setCalPrice(calPrice);
        }
    }

    @Override
    public void showPrice(CalPrice calPrice, String price) {

    }


    public void buyRechargeItem(RechargeList list, int duration) {
        // duration is used as an index into list.getList(); the chosen item is priced with the
        // quantity currently shown in the price bar.
        onRechargeSuccess(list.getList().get(duration), list.getProductid(), priceShowView.getProductNum());
    }

    public CalPrice calPrice;

    @Override
    public void onItemLoaded(int code, Object content, int data) {
        // content must be a RechargeList and data an index into its items; anything else fails in
        // the cast or in buyRechargeItem.
        RechargeList list = (RechargeList) content;
        int duration = data;
        buyRechargeItem(list, duration);
    }

    public final void buyCheckedRecharge(int position) {
//点击后下面选项卡勾中一个
        if (products.isEmpty()) {
            // With no regular products nothing is priced, even if custom products exist.
            return;
        }
        // Example: with 3 regular products and some custom ones, position 3 takes the custom
        // product under the current tag, while positions 0 to 2 take products.get(position).
        HardwareDeviceProduct product = customProducts.isEmpty() || position != products.size() ?
                products.get(position) : customProducts.get(customContainer.getCurrentTagIndex());
        List<RechargeList> rechargeLists = product.getList();
        if (rechargeLists.isEmpty()) {
            return;
        }
        RechargeList list = null;
        RechargeInfo info = null;
        //遍历数据只剩一个
        int size = rechargeLists.size();
        // The break leaves only the inner loop, so the scan goes on; if several lists hold a
        // checked item, the first checked item of the last such list is used.
        for (int i = 0; i < size; i++) {
            RechargeList recharge = rechargeLists.get(i);
            if (recharge != null && !recharge.getList().isEmpty()) {
                for (int j = 0; j < recharge.getList().size(); j++) {
                    RechargeInfo rechargeInfo = recharge.getList().get(j);
                    if ("1".equals(rechargeInfo.getChecked())) {
                        list = recharge;
                        info = rechargeInfo;
                        break;
                    }
                }
            }
        }
        // If nothing is checked, no price is requested and the price bar keeps its current text.
        if (list != null && info != null) {
            onRechargeSuccess(info, list.getProductid(), priceShowView.getProductNum());
        }
    }

    @Override
    public void showError(int code, String message) {
        // Code -21 is shown in a tips dialog; every other error is shown as a short toast.
        if (code == -21) {
            showTipsDialog(message);
        } else {
            StringUtils.makeToast(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        showLoading(getString(R.string.common_loading));
    }

    @Override
    public void onModulesLoaded() {
        // Event 4002 is also handled by onMessageEvent below, which queries the recharge list
        // again.
        EventBus.getDefault().post(new MessageEvent(4002));
    }

    @Override
    public void onRecharge(String paywayType, RechargeInfo rechargeInfo, String useTicket) {
        // Without a login, the user is sent to the login screen and no order is created.
        if (!SessionState.isLoggedIn()) {
            startActivity(new Intent(getContext(), Login2Activity.class));
            return;
        }
        // WeChat payment needs WeChat installed; otherwise the message for code -6001 is shown and
        // the order is skipped.
        if ("wx_pay".equals(paywayType)) {
            if (!AppUtils.isWeChatInstalled(activity)) {
                StringUtils.makeToast(getContext(), AppUtils.errorCodeMessage(-6001), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String name = null;
        // Each break leaves only the inner loop. Custom products are scanned after regular ones,
        // so a match there overrides a regular one. A null productid or no match leaves name null.
        for (HardwareDeviceProduct hardwareDeviceProduct : products) {
            for (RechargeList rechargeList : hardwareDeviceProduct.getList()) {
                if (rechargeList.getProductid().equals(productid)) {
                    name = rechargeList.getModule_name();
                    break;
                }

            }
        }
        for (HardwareDeviceProduct hardwareDeviceProduct : customProducts) {
            for (RechargeList rechargeList : hardwareDeviceProduct.getList()) {
                if (rechargeList.getProductid().equals(productid)) {
                    name = rechargeList.getModule_name();
                    break;
                }

            }
        }


        PayManager.getInstance().setPayInfo(rechargeInfo.getName(), name, calprice);
        // The duration comes from the rechargeInfo argument, but the quantity and total come from
        // the last onRechargeSuccess and showPriceDetail, so the price request for the same
        // selection must already have returned.
        presenter.createOrder(0, SessionState.username, SessionState.userToken, paywayType,
                useTicket, "", rechargeInfo.getDuration(), productNum+"", calprice);
    }

    @Override
    public void onRechargeSuccess(RechargeInfo rechargeInfo, String productId, int productNum) {
        // A null item is ignored, which is the case when buyRechargeItem's index finds no entry.
        if (rechargeInfo == null) {
            return;
        }
        // The price is blanked until the new calcPrice result arrives, and the shown quantity is
        // updated even for an unchecked item.
        priceShowView.setPrice("");
        priceShowView.setProductNum(productNum);
        // Only a checked item becomes the current selection and triggers a price request.
        if ("1".equals(rechargeInfo.getChecked())) {
            this.productNum=productNum;
            this.rechargeInfo = rechargeInfo;
            productid=productId;
            presenter.calcPrice(0,  SessionState.username,
                    SessionState.userToken,productId,rechargeInfo.getDuration(),productNum,"");
        }
    }

    @Override
    public void onStatus(int type, String content, String dom) {
    }

    public final void refreshProducts() {
        // CloudStateCache.hardwareReady acts as a one-shot flag. While it is false, only the
        // current page's colours are reapplied and the method returns; when it is true, it is
        // cleared and everything below is rebuilt.
        boolean wallPaperSettingDone = CloudStateCache.hardwareReady;
        if (wallPaperSettingDone) {
            CloudStateCache.hardwareReady = false;
        }
        if (!wallPaperSettingDone) {

            HardwareDeviceProduct product;
            // Same page choice as selectProductPage, using the pager's current page.
            if (customProducts.isEmpty() || productDetailVp.getCurrentItem() != products.size()) {
                if (products.isEmpty()) {
                    return;
                }
                product = products.get(productDetailVp.getCurrentItem());
                customContainer.setVisibility(View.GONE);
            } else {
                product = customProducts.get(customContainer.getCurrentTagIndex());
                customContainer.setVisibility(View.VISIBLE);
            }
            ((MallFragment) mallHost).applyBackground(ColorUtils.createDrawable(product.getUiColor().getBackgroundColor()),
                    product.getUiColor().getTextColor(), product.getUiColor().getCheckColor());
            return;
        }
        // Rebuild from the cache: both lists are refilled, so their order follows
        // CloudStateCache.hardwareDevices.
        products.clear();
        customProducts.clear();

        for (HardwareDeviceProduct hardwareDeviceProduct : CloudStateCache.hardwareDevices) {
            if (!hardwareDeviceProduct.getList().isEmpty() &&
                    !hardwareDeviceProduct.getList().get(0).getList().isEmpty()) {
                // The first item of the first list is marked checked, so buyCheckedRecharge always
                // has a default to price when one exists.
                hardwareDeviceProduct.getList().get(0).getList().get(0).setChecked("1");
            }
            // A device goes into exactly one list, chosen by the first module with the same
            // package name; a device with no matching module is not shown at all.
            inner:
            for (ModuleBean moduleBean : CloudStateCache.modules) {
                if (hardwareDeviceProduct.getPackage_name().equals(moduleBean.getPackage_name())) {
                    if (TextUtils.isEmpty(moduleBean.getCustomized_icon())) {
                        products.add(hardwareDeviceProduct);
                    } else {
                        hardwareDeviceProduct.setCustomized_icon(moduleBean.getCustomized_icon());
                        customProducts.add(hardwareDeviceProduct);
                    }
                    break inner;
                }
            }
        }
        productInfoAdapter.notifyDataSetChanged();

        // rebuild the custom product tags
        ProductTagView tagView = customContainer;
        List<HardwareDeviceProduct> tagProducts = customProducts;
        tagView.products = tagProducts;
        tagView.flowLayout.removeAllViews();
        tagView.flowLayout.setGravity(Gravity.TOP);
        // One tag per custom product, labelled with its package name; the highlighted tag follows
        // tagView.selectedIndex, which survives this rebuild.
        for (int i = 0; i < tagProducts.size(); i++) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(tagView.getContext())
                    .inflate(R.layout.view_product_tag_item, null);
            TextView nameView = layout.findViewById(R.id.tv_name);
            ImageView iconView = layout.findViewById(R.id.iv_icon);
            nameView.setText(tagProducts.get(i).getPackage_name());
            int margin = tagView.getResources().getDimensionPixelSize(R.dimen.product_tag_margin);
            layout.setPadding(margin, 0, margin, 0);
            tagView.updateTagBackground(nameView, i == tagView.selectedIndex);
            Glide.with(tagView.getContext()).load(tagProducts.get(i).getCustomized_icon()).into(iconView);
            layout.setOnClickListener(new TagClickListener(tagView));
            tagView.flowLayout.addView(layout, tagView.getFluidLayoutParams());
        }
        tagView.invalidate();

        // Tag clicks reach onCustomTagSelected, which swaps the custom page's contents.
        customContainer.setListener(this::onCustomTagSelected);
        int circleCount = products.size();
        indicator.setCircleCount(circleCount);
        indicator.refresh();
        //套餐列表和购买按钮
        fragments.clear();
        // One detail page per regular product. Each product needs a non-empty list, because the
        // arc label is the module tag of its first list; each label is added only once.
        for (int i = 0; i < circleCount; i++) {
            ProductDetailFragment fragment = new ProductDetailFragment();
            fragment.setData(products.get(i).getList(), products.get(i).getSupportApps(), this, products.get(i));
            fragments.add(fragment);
            if (!arcView.containsPoint((products.get(i).getList().get(0).getModule_tag()))) {
                arcView.addPoint((products.get(i).getList().get(0).getModule_tag()));
            }

        }

        if (!customProducts.isEmpty()) {
            // A negative footerIndex (no tag chosen yet) falls back to the first custom product;
            // the carousel receives customProducts as its footer item.
            int customIndex = productInfoAdapter.footerIndex < 0 ? 0 : productInfoAdapter.footerIndex;
            ProductDetailFragment fragment = new ProductDetailFragment();
            fragment.setData(customProducts.get(customIndex).getList(), customProducts.get(0).getSupportApps(),
                    this, customProducts.get(customIndex));
            fragments.add(fragment);
            if (!arcView.containsPoint(getString(R.string.custom_phone))) {
                arcView.addPoint(getString(R.string.custom_phone));
            }
            productInfoAdapter.footerProducts = customProducts;
            productInfoAdapter.notifyDataSetChanged();
        }
        productDetailAdapter.notifyDataSetChanged();

        // The current carousel item is priced, or item 0 while the carousel has no layout manager
        // yet.
        if (productInfoRv != null && productInfoRv.getLayoutManager() != null) {
            int pos = productInfoRv.getCurrentItem();
            buyCheckedRecharge(pos);
        } else {
            buyCheckedRecharge(0);
        }
        // Ads are fetched only while none are cached. The request runs on the io scheduler, its
        // result is delivered on the main thread and dropped once this view is destroyed; a cached
        // adInfo is handed straight to every page.
        if (CloudStateCache.adInfo == null) {
            PayPresenter payPresenter = presenter;
            if (payPresenter.isViewAttached()) {
                TreeMap<String, Object> params = new TreeMap<>();
                params.put("system", "android");
                params.put("channel", AccountService.channel);
                params.put("client_version", AccountService.clientVersion);
                ApiClient.getInstance().getApi()
                        .getProductAds(AccountService.channel, "android", AccountService.clientVersion)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .to(((ProductView) payPresenter.view).bindUntilDestroy()).subscribe(new AdObserver(payPresenter));
            }
        } else {
            for (int i = 0; i < fragments.size(); i++) {
                ((ProductDetailFragment) fragments.get(i)).setAdInfo(CloudStateCache.adInfo);
            }
        }
        // A pager position of -1 falls back to the first product's colours; otherwise the current
        // page's product sets the colours and the tag row's visibility.
        if (mallHost != null && products.size() > 0 && productDetailVp.getCurrentItem() == -1) {
            ((MallFragment) mallHost).applyBackground(ColorUtils.createDrawable(products.get(0).getUiColor().getBackgroundColor()),
                    products.get(0).getUiColor().getTextColor(), products.get(0).getUiColor().getCheckColor());
            arcView.setTextColor((products.get(0).getUiColor().getTextColor()));
            priceShowView.setButtonBackground(ColorUtils.createDrawable(products.get(0).getUiColor().getButton()), products.get(0).getUiColor().getTextColor());
        } else {
            HardwareDeviceProduct product;
            if (customProducts.isEmpty() || productDetailVp.getCurrentItem() != products.size()) {
                if (products.isEmpty()) {
                    // Returning here with no regular products also skips the pending scroll below.
                    return;
                }
                product = products.get(productDetailVp.getCurrentItem());
                customContainer.setVisibility(View.GONE);
            } else {
                product = customProducts.get(customContainer.getCurrentTagIndex());
                customContainer.setVisibility(View.VISIBLE);
            }
            arcView.setTextColor(product.getUiColor().getTextColor());
            ((MallFragment) mallHost).applyBackground(ColorUtils.createDrawable(product.getUiColor().getBackgroundColor()),
                    product.getUiColor().getTextColor(), product.getUiColor().getCheckColor());
            priceShowView.setButtonBackground(ColorUtils.createDrawable(product.getUiColor().getButton()), product.getUiColor().getTextColor());
        }


        productInfoAdapter.notifyDataSetChanged();
        // A module left in CloudStateCache.rechargeList is scrolled to after 200 ms, once this
        // method's adapter updates are posted; the field is then cleared, so the scroll happens
        // only once.
        if (CloudStateCache.rechargeList != null) {
            for (int i = 0; i < products.size(); i++) {
                RechargeList list = products.get(i).getList().get(0);
                if (list.getModule().equals(CloudStateCache.rechargeList.getModule())) {
                    int index = i;
                    productInfoRv.postDelayed(() -> productInfoRv.scrollToPosition(index), 200);
                }
            }
            CloudStateCache.rechargeList = null;
        }
    }

    /**
     * Swaps the chosen custom product into the last detail page, applies any pending preselection,
     * prices it, moves the carousel footer to it and selects the custom page.
     */
    public void onCustomTagSelected(int tagIndex) {
        // The last fragment is the custom page, which exists whenever tags exist, because tags are
        // only built from a non-empty customProducts.
        ProductDetailFragment fragment = (ProductDetailFragment) fragments.get(fragments.size() - 1);
        List<RechargeList> rechargeList = customProducts.get(tagIndex).getList();
        customProducts.get(tagIndex).getSupportApps();
        HardwareDeviceProduct product = customProducts.get(tagIndex);
        fragment.rechargeLists = rechargeList;
        fragment.product = product;
        // The page's adapter lists the items of the product's first recharge list.
        fragment.adapter.items = rechargeList.get(0).getList();
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.product = product;
        fragment.adapter.notifyDataSetChanged();
        // A pending CloudStateCache.rechargeInfo is matched by name in the first list; that item
        // becomes the only checked one and the cache is cleared, so the preselection applies once.
        if (CloudStateCache.rechargeInfo != null) {
            for (int j = 0; j < fragment.rechargeLists.get(0).getList().size(); j++) {
                if (fragment.rechargeLists.get(0).getList().get(j).getName().equals(CloudStateCache.rechargeInfo.getName()) && fragment.rechargeLists.get(0).getList().get(j).getName() != null) {
                    for (RechargeInfo rechargeInfo : fragment.rechargeLists.get(0).getList()) {
                        rechargeInfo.setChecked("0");
                    }
                    fragment.rechargeLists.get(0).getList().get(j).setChecked("1");
                    fragment.adapter.notifyDataSetChanged();
                    CloudStateCache.rechargeInfo = null;
                    break;
                }
            }
        }
        // fragments.size() - 1 equals products.size() here, so buyCheckedRecharge takes the custom
        // branch with the current tag index.
        buyCheckedRecharge(fragments.size() - 1);
        int previous = productInfoAdapter.footerIndex;
        // The new footer product inherits the old one's expanded state; the footer row sits at
        // adapter position products.size(), just after the regular items.
        if (previous != tagIndex) {
            List<HardwareDeviceProduct> footer = productInfoAdapter.footerProducts;
            footer.get(tagIndex).setExpand(footer.get(previous).isExpand());
            productInfoAdapter.footerIndex = tagIndex;
            productInfoAdapter.notifyItemChanged(productInfoAdapter.products.size());
        }
        selectProductPage(fragments.size() - 1);
    }

    /**
     * Central page switch: it chooses the product for the position, updates the indicator, arc,
     * button colour and pager, reprices, and recolours the host. The carousel itself is not moved
     * here.
     */
    public final void selectProductPage(int position) {
        HardwareDeviceProduct product;
        if (customProducts.isEmpty() || position != products.size()) {
            product = products.get(position);
            customContainer.setVisibility(View.GONE);
        } else {
            product = customProducts.get(customContainer.getCurrentTagIndex());
            customContainer.setVisibility(View.VISIBLE);
        }
        indicator.selectedIndex = position;
        indicator.invalidate();
        arcView.setTextColor((product.getUiColor().getTextColor()));
        arcView.setIndex(position);
        priceShowView.setButtonBackground(ColorUtils.createDrawable(product.getUiColor().getButton()), product.getUiColor().getTextColor());
        productInfoRv.requestLayout();
        // Changing the pager page fires onPageSelected, which collapses any expanded carousel
        // item.
        productDetailVp.setCurrentItem(position);
        buyCheckedRecharge(position);
        if (mallHost != null) {
            ((MallFragment) mallHost).applyBackground(ColorUtils.createDrawable(product.getUiColor().getBackgroundColor()),
                    product.getUiColor().getTextColor(), product.getUiColor().getCheckColor());
        }
    }

    @Override
    public void onProductRefresh() {
        // Event 4001 is posted for other listeners; onMessageEvent here handles only 1102 and
        // 4002.
        EventBus.getDefault().post(new MessageEvent(4001));
    }

    @Override
    public void showAd(ADInfo adInfo) {
        // The ad is cached so that refreshProducts can give it to rebuilt pages without fetching
        // it again.
        CloudStateCache.adInfo = adInfo;
        for (int i = 0; i < fragments.size(); i++) {
            ((ProductDetailFragment) fragments.get(i)).setAdInfo(adInfo);
        }
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    @Override
    public void showRecharges(List<RechargeInfo> rechargeInfos) {

    }

    @Override
    public void showModules(List<DeviceModuleBean> deviceModuleBeans) {

    }

    @Override
    public void onRechargeFailed(String orderId, RechargeInfo itemData, String devUuid, String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Event 1102 returns the carousel to its first product; 4002 reloads the recharge list
        // from the server.
        if (messageEvent.getEventType() == 1102) {
            productInfoRv.scrollToPosition(0);
        } else if (messageEvent.getEventType() == 4002) {
            presenter.queryRechargeList(0, SessionState.username, SessionState.userToken, "");
        }
    }
}
