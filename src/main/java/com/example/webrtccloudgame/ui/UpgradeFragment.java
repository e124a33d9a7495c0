/*
 * Shows a list of device hardware modules, lets the user pick one along with a data-clear option,
 * and turns the choice into a payment event posted on EventBus. Picking a module in
 * RechargeProductAdapter clears any earlier quote and order number and posts the product id. The
 * price view's start button then opens a PaymentDialog, but only once calPrice, orderNo and
 * selectedModule are all set. The dialog calls back into onRecharge with the pay type, which
 * builds a MessagePayEvent from the module price, the stored order number and the clear-data
 * checkbox. onColorChanged restyles the pay button and both icons.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.view.PayDetailLayout;
import com.example.webrtccloudgame.view.SVGImageView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.DeviceModuleSubBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.MessagePayEvent;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.UiColor;
import com.zalverio.telribex.view.PriceShowView;

import app.util.AppUtils;

import app.cloud.ui.RechargeCallback;
import app.adapter.RechargeProductAdapter;
import app.ui.base.BaseFragment;
import app.listener.ColorCallback;
import app.listener.LoadCallback;
import app.listener.ValueIndexCallback;
import app.session.ColorUtils;
import app.session.StringUtils;
import app.listeners.PaymentDialog;
import app.callback.ProgressCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 升级硬界面
 */
public class UpgradeFragment extends BaseFragment implements ValueIndexCallback, RechargeCallback, ColorCallback {

    @BindView(R.id.feature_list)
    public RecyclerView featureList;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.upgrade_pay_rl2)
    public PriceShowView priceShowView;
    @BindView(R.id.ll_clean_tips)
    public LinearLayout llTips;
    @BindView(R.id.tv_tips)
    public TextView dataTips;
    @BindView(R.id.iv_cb)
    public SVGImageView ivCb;
    @BindView(R.id.iv_question)
    public SVGImageView ivQuestion;
    @BindView(R.id.sp_line)
    public View spLine;
    @BindView(R.id.pay_detail)
    public PayDetailLayout detailLayout;

    /**
     * Optional downstream listener; onColorChanged passes each color to it before restyling this
     * fragment's own views.
     */
    public ColorCallback colorListener;
    public int pendingIndex = 0;
    public final List<DeviceModuleBean> moduleList = new ArrayList<>();
    public RechargeProductAdapter featureAdapter;
    /**
     * Null until a module is selected, and set back to null when the clicked module ends up
     * deselected; while it is null the pay button does nothing.
     */
    public DeviceModuleBean selectedModule = null;
    /**
     * Price quote for the current selection; it is cleared on every new selection so an old quote
     * cannot be paid, and it gates both the pay dialog and the detail panel.
     */
    public CalPrice calPrice;
    /**
     * Created on the first pay click and reused for every later one.
     */
    public PaymentDialog payDialog = null;
    public String orderNo;
    /** Devices being upgraded, counted by RechargeActivity from the dash-joined uuids. */
    public int count;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upgrade;
    }

    @Override
    public void initViews() {

        moduleList.clear();
        featureAdapter = new RechargeProductAdapter(moduleList);
        featureAdapter.productSelectListener = this;
        featureAdapter.moduleClickListener = new LoadCallback() {
            @Override
            public void onItemLoaded(int type, Object data, int position) {
                // Only a module that is now selected resets the quote and order; deselecting just
                // drops selectedModule.
                DeviceModuleBean moduleBean = (DeviceModuleBean) data;
                if (moduleBean.isSelected()) {
                    selectedModule = moduleBean;
                    String productid = moduleBean.getProductid();
                    // 清除之前的数据
                    calPrice = null;
                    orderNo = null;
                    priceShowView.setPrice("");
                    // 发送所选产品ID
                    MessageEvent messageEvent = new MessageEvent(1031);
                    messageEvent.setContext(productid);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    selectedModule = null;
                }
                // The tips row appears after any click, selected or not, and follows the clicked
                // row: cleanData 1 shows the checkbox pre-checked with the first tip text, while
                // any other value hides the checkbox and shows the second text.
                boolean isClean = moduleList.get(position).getCleanData() == 1;
                llTips.setVisibility(View.VISIBLE);
                spLine.setVisibility(View.VISIBLE);
                if (isClean) {
                    ivCb.setActivated(true);
                    ivCb.setVisibility(View.VISIBLE);
                    dataTips.setText(R.string.upgrade_tips1);
                } else {
                    ivCb.setVisibility(View.GONE);
                    dataTips.setText(R.string.upgrade_tips_2);
                }
            }
        };
        // The question icon opens a message dialog with the upgrade_tips3 text.
        ivQuestion.setOnClickListener(v -> {
            StringUtils.showDialogMessage(getActivity(),
                    getString(R.string.upgrade_tips3));
        });
        featureList.setLayoutManager(new LinearLayoutManager(getContext()));

        featureList.setAdapter(featureAdapter);

        priceShowView.setShowType(1);
        priceShowView.setListener(new ProgressCallback() {
            @Override
            public void onProgress(int secondsLeft) {

            }

            @Override
            public void onStart() {
                // All three values are required, so a click right after a new selection does
                // nothing, because calPrice and orderNo were just set to null.
                if (calPrice == null || orderNo == null || selectedModule == null) {
                    return;
                }
                if (payDialog == null) {
                    payDialog = new PaymentDialog(getContext(), false);
                }
                // host is reassigned on every show so the reused dialog reports back to this
                // fragment.
                payDialog.host = UpgradeFragment.this;
                payDialog.setOrderInfo(null, calPrice, selectedModule.getPrice(), orderNo);
                payDialog.show();
            }

            @Override
            public void onFinish() {
                // The detail panel is shown only when a quote exists.
                if (calPrice != null) {
                    detailLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // A tap anywhere on the tips row flips the checkbox's activated state, which onRecharge
        // reads as the user's clear-data choice.
        llTips.setOnClickListener(v -> {
            if (ivCb.isActivated()) {
                ivCb.setActivated(false);
            } else {
                ivCb.setActivated(true);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onValue(Object object, int position) {
        // The cast throws ClassCastException if the adapter passes anything other than a
        // DeviceModuleSubBean.
        DeviceModuleSubBean subBean = (DeviceModuleSubBean) object;
    }

    @Override
    public void onColorChanged(UiColor color) {
        if (colorListener != null) {
            colorListener.onColorChanged(color);
        }
        priceShowView.setButtonBackground(ColorUtils.createDrawable(color.getButton()), color.getTextColor());
        ivCb.setColors(color.getTextColor(), color.getCheckColor());
        ivQuestion.setColors(color.getTextColor(), color.getCheckColor());
    }


    public void onEnableChanged(boolean enable) {

    }

    @Override
    public void onRecharge(String paytype, RechargeInfo rechargeInfo, String orderNo) {

        // Starts at 1, the same code as "ali_pay", so an unrecognised pay type is also sent as 1;
        // only "wx_pay" maps to 0, and only after the install check passes.
        int iPaytype = 1;
        if ("ali_pay".equals(paytype)) {
            iPaytype = 1;
        } else if ("wx_pay".equals(paytype)) {
            iPaytype = 0;
            // 微信支付前先检查，不通过则提示错误并返回
            if (!AppUtils.isWeChatInstalled(activity)) {
                StringUtils.showToast(getContext(), AppUtils.errorCodeMessage(-6001),
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // This step relies on selectedModule being set, as onStart checks before opening the
        // dialog. Extra2 reads the field this.orderNo, which onStart checks, not the orderNo
        // argument.
        MessagePayEvent payEvent = new MessagePayEvent(1, iPaytype);
        payEvent.setPayType(iPaytype);
        // 金额
        payEvent.setExtra1(selectedModule.getPrice());
        // 订单号
        payEvent.setExtra2(this.orderNo);
        // 数据是否清除
        boolean isClean = (moduleList.get(featureAdapter.selectedPosition).getCleanData() != 0)
                && ivCb.isActivated();
        // Clearing needs a module whose cleanData is non-zero and an activated checkbox, and the
        // result is sent inverted: cleanData 1 with the box checked sends "0", while an unchecked
        // box or cleanData 0 sends "1". The module is looked up by the adapter's selectedPosition.
        payEvent.setExtra3(isClean ? "0" : "1");
        EventBus.getDefault().post(payEvent);
    }

}
