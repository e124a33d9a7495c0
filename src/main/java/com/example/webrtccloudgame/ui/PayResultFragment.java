/*
 * Shows the outcome of a payment passed in through the fragment arguments. A result code picks the
 * message and icon, and order details are read from the PayManager singleton. The buttons post
 * MessageEvents on the default EventBus for other screens to act on. Reading the result also
 * writes PayManager.paying as a side effect.
 */
package com.example.webrtccloudgame.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.ui.base.BaseFragment;
import app.telribex.core.pay.PayManager;

public class PayResultFragment extends BaseFragment {

    @BindView(R.id.product_price)
    public TextView productPrice;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_type)
    public TextView tvType;

    @BindView(R.id.product_pay_result_text)
    public TextView payResultInfo;

    @BindView(R.id.product_pay_result)
    public ImageView imageView;

    public int payResult = -1, payChannel = -1; // -1 未知 0 成功 1 取消 2 失败


    @Override
    public int getLayoutId() {
        return R.layout.fragment_result_pay;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without "payResult" count as
            // success. paying becomes true only when the code is 0.
            PayManager.paying = (payResult = getArguments().getInt("payResult")) == 0;
            payChannel = getArguments().getInt("isWx");
        }
        // Without arguments, payResult stays -1 and the views keep their layout text.
        if (payResult != -1) {
            switch (payResult) {
                case 0:
                    payResultInfo.setText("支付成功");
                    imageView.setImageResource(R.drawable.ic_pay_result_success);
                    break;
                case 1:
                    payResultInfo.setText("支付取消");
                    imageView.setImageResource(R.drawable.ic_pay_result_unkown);
                    break;
                case 2:
                    payResultInfo.setText("支付失败");
                    imageView.setImageResource(R.drawable.ic_pay_result_faild);
                    break;
                // Codes outside 0 to 2, such as 3, show the unknown-error text with the failure
                // icon.
                default:
                    payResultInfo.setText("未知错误");
                    imageView.setImageResource(R.drawable.ic_pay_result_faild);
                    break;
            }
            productPrice.setText(!TextUtils.isEmpty(PayManager.getInstance().payUrl) ? PayManager.getInstance().payUrl : "");
            // Order number and pay type are joined with a hyphen: "A1" and "X" give "A1-X". An
            // empty order number gives "-X", and an empty type leaves just the number.
            StringBuilder payInfo = new StringBuilder();
            if (!TextUtils.isEmpty(PayManager.getInstance().orderNo))
                payInfo.append(PayManager.getInstance().orderNo);
            if (!TextUtils.isEmpty(PayManager.getInstance().payType))
                payInfo.append("-" + PayManager.getInstance().payType);
            tvName.setText(payInfo.toString());
            tvType.setText(payChannel == 1 ? "微信" : "支付宝");
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_sure, R.id.iv_back, R.id.cl_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.btn_sure:
                MessageEvent payResultEvent = new MessageEvent(0);
                EventBus.getDefault().post(payResultEvent);
                // Back and confirm both post event 0. Event 4 follows unless the channel is 1.
                // Clicks on cl_bg match no case and do nothing.
                if (payChannel != 1) {
                    MessageEvent finishPayEvent = new MessageEvent(4);
                    EventBus.getDefault().post(finishPayEvent);
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
