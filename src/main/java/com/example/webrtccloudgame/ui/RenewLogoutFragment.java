/*
 * Shows a horizontal carousel of hardware products, a matching pager of detail pages and a dot
 * indicator. Picking a product or a recharge entry asks the presenter to calculate a price, which
 * comes back through showPriceDetail. initViews creates the shared lists and adapters and must run
 * before loadProducts or selectDefaultRecharge. Products come from CloudStateCache when it is
 * filled; otherwise they are requested from the API and handed to an observer built on the
 * presenter. selectedRecharge, selectedProductId and buyNum hold the current choice between
 * onRechargeSuccess and the quantity buttons.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.view.NoScrollViewPager;
import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.view.ProductCircleNavigator;

import app.cloud.ui.RechargeCallback;
import app.cloud.ui.RechargeHelper;
import app.cloud.ui.RechargeListener;
import app.adapter.PagedFragmentAdapter;
import app.adapter.HardwareProductAdapter;
import app.api.AccountService;
import app.api.ApiClient;
import app.ui.base.BaseFragment;
import app.ui.base.MvpFragment;
import app.listener.LoadCallback;
import app.mvp.view.ProductView;
import app.mvp.view.ViewHelper;
import app.telribex.callback.NetResponseObserver;
import app.telribex.callback.PayPresenter;
import app.listeners.PaymentDialog;
import app.listeners.RenewClickListener;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.session.StringUtils;
import app.util.AppUtils;

import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements several callback interfaces so the presenter, detail pages and loaders can all report
 * back to this one fragment.
 */
public class RenewLogoutFragment extends MvpFragment<PayPresenter> implements ProductView, RechargeListener, RechargeCallback, LoadCallback {
    @BindView(R.id.product_detail_vp)
    public NoScrollViewPager productDetailVp;
    @BindView(R.id.mall_pay_acb)
    public AppCompatTextView btnRecharge;
    @BindView(R.id.mall_price_tv)
    public TextView txtShowPrice;
    @BindView(R.id.nums)
    public TextView txtNum;
    @BindView(R.id.product_info_rv)
    public DiscreteScrollView productInfoRv;
    @BindView(R.id.product_info_indicator)
    public ProductCircleNavigator indicator;
    public HardwareProductAdapter productAdapter;
    /**
     * Backing list owned by productAdapter. loadProducts clears and refills it in place, so the
     * adapter keeps the same reference.
     */
    public List<HardwareDeviceProduct> productList;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_buy;
    }

    /**
     * Set on the first initViews call and never reset in this class, so later calls return at
     * once.
     */
    public boolean viewsInitialized = false;
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void hideLoading() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.updateMessage("加载中...");
        }
    }
    /**
     * One ProductDetailFragment per product, in the same order as productList, so pager page i
     * matches carousel item i.
     */
    public List<BaseFragment> fragmentList;
    public PagedFragmentAdapter detailAdapter;

    @Override
    public void initViews() {
        if(viewsInitialized)
            return;
        viewsInitialized = true;
        // Bind MVP presenter
        PayPresenter payPresenter = new PayPresenter(getActivity());
        presenter = payPresenter;
        synchronized (payPresenter) {
            payPresenter.view = this;
        }
        txtShowPrice.setText("");
        btnRecharge.setOnClickListener(new RenewClickListener(this));
        productList = new ArrayList<>();
        productAdapter = new HardwareProductAdapter(productList, getContext());
        productInfoRv.setOrientation(DSVOrientation.HORIZONTAL);
        // Keeps up to 20 off-screen item views cached, so nearby products need not be rebound
        // while scrolling.
        productInfoRv.setItemViewCacheSize(20);
        productInfoRv.setAdapter(productAdapter);
        productInfoRv.setItemTransitionTimeMillis(150);
        // Items off the center shrink down to 85% of full size
        ScaleTransformer transformer = new ScaleTransformer();
        transformer.minScale = 0.85F;
        // The scale range is 1.0 - 0.85 = 0.15. A centred item is drawn at full size, and items
        // further out scale down to 0.85.
        transformer.maxMinDiff = 1.0F - 0.85F;
        productInfoRv.setItemTransformer(transformer);
        // A carousel change moves the pager, indicator and default recharge to the same index.
        productInfoRv.addOnItemChangedListener((DiscreteScrollView.OnItemChangedListener<HardwareProductAdapter.ProductViewHolder>) this::onProductSelected);
        productAdapter.notifyDataSetChanged();
        // The list is still empty here, so the indicator starts with zero circles until
        // loadProducts fills it.
        indicator.setCircleCount(productList.size());
        indicator.refresh();
        fragmentList = new ArrayList<>();
        detailAdapter = new PagedFragmentAdapter(getChildFragmentManager(), fragmentList);
        productDetailVp.setAdapter(detailAdapter);
        // Keeps up to 20 detail pages on each side alive, so their state survives paging.
        productDetailVp.setOffscreenPageLimit(20);
        productDetailVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping the pager mirrors onProductSelected: it moves the indicator and carousel
                // to the page and reselects the default recharge.
                indicator.selectedIndex = position;
                indicator.invalidate();
                productInfoRv.scrollToPosition(position);
                selectDefaultRecharge(position);
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    public void onProductSelected(HardwareProductAdapter.ProductViewHolder productViewHolder, int position) {
        indicator.selectedIndex = position;
        indicator.invalidate();
        productDetailVp.setCurrentItem(position);
        selectDefaultRecharge(position);
    }

    /**
     * Takes the entry at position within the group and selects it with quantity 1. Unchecked
     * entries are ignored by onRechargeSuccess.
     */
    public void onRechargeItemSelected(RechargeList rechargeList, int position) {
        RechargeInfo rechargeInfo = rechargeList.getList().get(position);
        onRechargeSuccess(rechargeInfo, rechargeList.getProductid(), 1);
    }

    public RechargeInfo selectedRecharge = null;
    public String selectedProductId = null;
    public String totalAmount = null;
    public int buyNum = 0;
    /**
     * Scans every recharge group of product index and stops at the first entry marked "1" within a
     * group. The outer loop keeps going, so the last group that has a checked entry wins. For
     * example, if group A's second entry and group B's first entry are both checked, B's first
     * entry is chosen. The quantity is reset to 1. An empty product list or group list returns
     * with nothing changed.
     */
    public final void selectDefaultRecharge(int index){
        if(productList.isEmpty())
            return;
        List<RechargeList> rechargeListList = productList.get(index).getList();
        if(rechargeListList.isEmpty())
            return;
        RechargeList selectedRechargeList = null;
        RechargeInfo rechargeInfo = null;
        for(int i = 0, count = rechargeListList.size(); i < count; i++){
            RechargeList rechargeList = rechargeListList.get(i);
            // Null or empty groups are skipped rather than failing the scan.
            if(rechargeList == null || rechargeList.getList().isEmpty())
                continue;
            for(int k = 0; k < rechargeList.getList().size();k++){
                RechargeInfo it = rechargeList.getList().get(k);
                if ("1".equals(it.getChecked())) {
                    selectedRechargeList= rechargeList;
                    rechargeInfo = it;
                    break;
                }
            }
        }
        if(selectedRechargeList != null && rechargeInfo != null){
            onRechargeSuccess(rechargeInfo, selectedRechargeList.getProductid(), 1);
        }
    }

    @Override
    public void initData() {

        // Loads only once the view exists and is visible to the user. Otherwise this call does
        // nothing.
        if (viewCreated && visibleToUser) {
            // A filled cache is reused with no network request.
            if(CloudStateCache.hardwareProducts.size() > 0){
                loadProducts();
            } else {
                // Fetch the product list, then deliver it to the presenter's observer on the main thread
                PayPresenter payPresenter = (PayPresenter) presenter;
                ApiClient.getInstance().getApi().getProductList(AccountService.channel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NetResponseObserver(payPresenter));
            }
        }
    }
    /**
     * Copies the cached products into productList, rebuilds one detail page per product in the
     * same order and then applies the default recharge of the first product.
     */
    public final void loadProducts(){
        productList.clear();
        productList.addAll(CloudStateCache.hardwareProducts);
        productAdapter.notifyDataSetChanged();
        indicator.setCircleCount(productList.size());
        indicator.refresh();
        fragmentList.clear();
        for(int i = 0, count = productList.size();i<count;i++){
            ProductDetailFragment fragment = new ProductDetailFragment();
            fragment.setData(productList.get(i).getList(),
                    productList.get(i).getSupportApps(),
                    this,
                    productList.get(i));
            fragmentList.add(fragment);
        }
        detailAdapter.notifyDataSetChanged();
        // Returns early inside selectDefaultRecharge if no products were cached.
        selectDefaultRecharge(0);
    }
    @Override
    public void showProducts(NetResponse<List<HardwareDeviceProduct>> data) {
        // Null data leaves the cache untouched, so loadProducts redisplays whatever the cache
        // already held.
        if(data.getData() != null){
            CloudStateCache.setHardwareProducts(data.getData());
        }
        loadProducts();
    }

    @Override
    public void showPrice(CalPrice price, String contractAmount) {

    }

    @Override
    public void showPriceDetail(CalPrice price) {
        // A null price blanks the label but leaves totalAmount at its previous value.
        if(price == null){
            txtShowPrice.setText("");
        } else {
            txtShowPrice.setText(price.getTotal_amount());
            totalAmount = price.getTotal_amount();
        }
    }

    @Override
    public void showRecharges(List<RechargeInfo> rechargeInfos) {

    }

    @Override
    public void showError(int code, String message) {
        // Code -21 is shown in a tips dialog. Every other code becomes a toast with duration 0,
        // which is Toast.LENGTH_SHORT.
        if(code == -21){
            showTipsDialog(message);
        } else {
            StringUtils.makeToast(getActivity(), message, 0).show();
        }
    }

    @Override
    public void showLoading() {
        hideLoading2();
    }

    @OnClick({R.id.num_add, R.id.num_reduce})
    public void onViewClicked(View view) {
        // Keeps the quantity between 1 and 20. From 20, add makes it 21, clamps it back to 20,
        // shows the limit toast and skips recalculation. From 1, reduce makes it 0, clamps it back
        // to 1 and returns silently.
        switch (view.getId()){
            case R.id.num_add:
                buyNum++;
                if(buyNum > 20){
                    buyNum = 20;
                    String resStr = String.format(AppUtils.getResString(getActivity(), R.string.mall_buy_device_limit_1), 20);
                    StringUtils.makeToast(activity, resStr, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Recalculates with the stored selection. If nothing is selected yet,
                // onRechargeSuccess returns, but buyNum has already changed.
                onRechargeSuccess(selectedRecharge, selectedProductId, buyNum);
                break;
            case R.id.num_reduce:
                buyNum--;
                if(buyNum <1){
                    buyNum = 1;
                    return;
                }
                onRechargeSuccess(selectedRecharge, selectedProductId, buyNum);
                break;
            default:
                return;
        }
    }
    public PaymentDialog paymentDialog = null;
    @Override
    public void onRecharge(String number, RechargeInfo rechargeInfo, String totalPrice) {

    }

    @Override
    public void onRechargeSuccess(RechargeInfo rechargeInfo, String number, int num) {
        // A null entry returns before the price label is cleared.
        if(rechargeInfo == null)
            return;
        // The price stays blank until the presenter answers through showPriceDetail.
        txtShowPrice.setText("");
        // Only checked entries update the selection and quantity and request a price. An unchecked
        // entry leaves the label blank and the state unchanged.
        if("1".equals(rechargeInfo.getChecked())){
            buyNum = num;
            selectedRecharge = rechargeInfo;
            selectedProductId = number;
            txtNum.setText(String.valueOf(num));
            ((PayPresenter)presenter).calcPrice(1,
                    SessionState.username,
                    SessionState.userToken,
                    number,
                    rechargeInfo.getDuration(),
                    num,
                    ""
                    );
        }

    }

    @Override
    public void onRechargeFailed(String errorCode, RechargeInfo rechargeInfo, String remark, String productCode) {
        // Hands the failed recharge to RechargeHelper together with this fragment.
        RechargeHelper.submitRecharge(this, errorCode, rechargeInfo, remark, productCode);
    }

    @Override
    public void showModules(List<DeviceModuleBean> deviceModuleBeans) {
        ViewHelper.bindItems(this, deviceModuleBeans);
    }

    @Override
    public void showAd(ADInfo adInfo) {

    }

    @Override
    public void onProductRefresh() {

    }

    @Override
    public void onItemLoaded(int productIndex, Object item, int buyNum) {
        // The item must be a RechargeList or the cast throws. buyNum is passed as the entry index
        // within that list.
        onRechargeItemSelected((RechargeList)item, buyNum);
    }

    @Override
    public void onModulesLoaded() {

    }

    public void onRefreshStateChanged(boolean state) {

    }
}
