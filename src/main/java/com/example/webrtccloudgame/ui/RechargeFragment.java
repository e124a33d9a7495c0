/*
 * Shows the recharge options of one product as a list and tracks a single selected option, asking
 * the listener for a price each time the selection changes. The hosting activity fills
 * rechargeList, product, notice, count, name and productId before the fragment is added. initViews
 * reads those fields to set up the list, header and initial selection. The pay button opens a
 * PaymentDialog only once a price has arrived in priceDetail. onRecharge hands the chosen pay
 * method back to the listener, which creates the order.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.view.PayDetailLayout;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.view.PriceShowView;

import app.cloud.ui.RechargeCallback;
import app.cloud.ui.RechargeListener;
import app.adapter.ProductAdapter;
import app.ui.base.BaseFragment;
import app.listeners.PaymentDialog;
import app.listener.StatusCallback;
import app.session.ColorUtils;
import app.session.StringUtils;
import app.callback.ProgressCallback;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseFragment implements StatusCallback, RechargeCallback {

    @BindView(R.id.mall_product_rv)
    public RecyclerView productList;

    @BindView(R.id.mall_product_tv)
    public TextView productTv;

    @BindView(R.id.renew_pay_rl2)
    public PriceShowView priceShowView;

    @BindView(R.id.ll_event)
    public LinearLayout llEvent;
    @BindView(R.id.tv_event)
    public TextView tvEvent;
    @BindView(R.id.iv_end)
    public ImageView ivEnd;

    @BindView(R.id.pay_detail)
    public PayDetailLayout detailLayout;

    public ProductAdapter adapter;
    /**
     * Filled by the activity before the view exists and handed to ProductAdapter in initViews.
     * Items mark their selection through a checked flag of "1" or "0".
     */
    public final List<RechargeInfo> rechargeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    public void initData() {
        // The adapter is refreshed only once the view exists and is visible to the user.
        if (!viewCreated || !visibleToUser) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (!viewDestroyed) {
            return;
        }
        viewDestroyed = true;
    }

    public RechargeListener listener;

    public String productId;
    public CalPrice priceDetail;

    public String notice = null;

    /**
     * -1 means no option is selected.
     */
    public int selectedIndex = -1;
    public int count = 0;
    public String name = "";

    public RechargeFragment() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initViews() {
        adapter = new ProductAdapter(rechargeList);
        adapter.clickCallback = this;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        productList.setLayoutManager(layoutManager);
        productList.setAdapter(adapter);

        priceShowView.setShowType(1);
        priceShowView.setListener(new ProgressCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onStart() {
                // A tap does nothing until a price for the current selection has arrived, a
                // product id is set and an option is selected.
                if (priceDetail == null) {
                    return;
                }

                if (productId == null) {
                    return;
                }

                if (getCurrentRechargeInfo() == null) {
                    return;
                }

                if (priceDialog == null) {
                    priceDialog = new PaymentDialog(getActivity(), false);
                }
                // The dialog is created once and reused across taps, with this fragment as its
                // host.
                priceDialog.host = RechargeFragment.this;
                priceDialog.setOrderInfo(null,
                        priceDetail, priceDetail.getTotal_amount(), productId);
                priceDialog.show();
            }

            @Override
            public void onFinish() {
                // The price detail is shown only once a price is known.
                if (priceDetail != null) {
                    detailLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Show notice if available
        if (notice != null) {
            llEvent.setVisibility(View.VISIBLE);
            tvEvent.setText(notice);
            Drawable drawable = StringUtils.tintDrawable(getContext(),
                    R.drawable.ic_iv_product_tag,
                    getResources().getColor(R.color.mall_product_bg_yellow));
            ivEnd.setImageDrawable(drawable);
            ivEnd.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The product supplies data to the adapter and the colors of the pay button.
        if (product != null) {
            adapter.product = product;
            adapter.notifyDataSetChanged();
            priceShowView.setButtonBackground(ColorUtils.createDrawable(product.getUiColor().getButton()), product.getUiColor().getTextColor());
        }

        productTv.setText(getString(R.string.dialog_select_count, count) + name.replaceAll("", "") + getString(R.string.select_combo));

        // Set initial selection
        for (int i = 0; i < rechargeList.size(); i++) {
            RechargeInfo item = rechargeList.get(i);
            if ("1".equals(item.getChecked())) {
                selectedIndex = i;
                onRechargeSuccess(rechargeList.get(i));
                return;
            }
        }

        if (rechargeList.size() > 0) {
            rechargeList.get(0).setChecked("1");
            selectedIndex = 0;
            RechargeInfo data = rechargeList.get(0);

            onRechargeSuccess(data);

        }
    }

    public PaymentDialog priceDialog = null;

    public HardwareDeviceProduct product;

    /**
     * Handles a tap on row i. With nothing selected, i becomes selected. Tapping the selected row
     * deselects it, and tapping another row moves the selection. For example, with selectedIndex 2
     * and i 2, row 2 is unchecked and selectedIndex becomes -1. The listener still receives row 2,
     * but with its flag at "0" no price is requested.
     */
    @Override
    public void onStatus(int i, String type, String extra) {

        RechargeInfo currentData;

        if (selectedIndex == -1) {
            // Select this one
            selectedIndex = i;
            rechargeList.get(i).setChecked("1");
            currentData = rechargeList.get(selectedIndex);

            adapter.notifyItemChanged(selectedIndex);

        } else if (selectedIndex == i) {
            // Deselect this one
            rechargeList.get(selectedIndex).setChecked("0");
            currentData = rechargeList.get(selectedIndex);

            adapter.notifyItemChanged(selectedIndex);

            selectedIndex = -1;
        } else {
            // Change selection
            rechargeList.get(selectedIndex).setChecked("0");

            selectedIndex = i;
            rechargeList.get(selectedIndex).setChecked("1");
            currentData = rechargeList.get(selectedIndex);

            // Two rows change here, so the whole list is refreshed.
            adapter.notifyDataSetChanged();
        }

        onRechargeSuccess(currentData);

    }

    private RechargeInfo getCurrentRechargeInfo() {
        if (selectedIndex >= 0) {
            RechargeInfo rechargeInfo = rechargeList.get(selectedIndex);
            return rechargeInfo;
        }
        return null;
    }

    /**
     * Uses the fragment's own selected item and productId. It passes the total amount as the
     * discount argument to the listener's onRechargeFailed, which starts the order.
     */
    @Override
    public void onRecharge(String payType, RechargeInfo info, String productId) {
        if (listener != null) {
            RechargeInfo currentRechargeInfo = getCurrentRechargeInfo();
            listener.onRechargeFailed(payType, currentRechargeInfo,
                    this.productId, priceDetail.getTotal_amount());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The old price is dropped before the new one is requested, so the pay button waits for
     * showPriceDetail. Nothing happens while the listener or the price view is missing.
     */
    public final void onRechargeSuccess(RechargeInfo data) {
        if (listener != null && priceShowView != null) {
            priceDetail = null;
            listener.onRechargeSuccess(data, productId, priceShowView.getProductNum());
        }
    }

}
