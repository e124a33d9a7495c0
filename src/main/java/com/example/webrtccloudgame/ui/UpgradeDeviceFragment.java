/*
 * Fragment that offers a paid device upgrade. It shows a description built from payOrderId, and
 * the upgrade button opens a payment dialog that reports the chosen method back through
 * onRecharge. onRecharge checks that the matching payment app is present, then posts a
 * MessagePayEvent carrying the order id and extra data on the default EventBus. payOrderId and
 * payExtra are public fields read when the view is built and when paying.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessagePayEvent;
import com.zalverio.telribex.bean.RechargeInfo;

import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

import app.cloud.ui.RechargeCallback;
import app.ui.base.BaseFragment;
import app.listeners.PaymentDialog;
import app.session.StringUtils;

public class UpgradeDeviceFragment extends BaseFragment implements RechargeCallback
{
    @BindView(R.id.upgrade_content)
    public TextView upgradeContent;
    public PaymentDialog payDialog = null;
    public String payOrderId;
    public String payExtra;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_upgrade_device;
    }

    @Override
    public void initViews()
    {
        String contentData = String.format(getResources().getString(R.string.upgrade_content), payOrderId);
        upgradeContent.setText(contentData);
    }

    @Override
    public void initData()
    {
    }

    @OnClick(R.id.upgrade_device_acb)
    public void onViewClicked(View view)
    {
        if (view.getId() == R.id.upgrade_device_acb)
        {
            // One dialog is created lazily and reused; host is reassigned on each click so results
            // return to this fragment.
            if (payDialog == null)
            {
                payDialog = new PaymentDialog(getActivity(), false);
            }
            payDialog.host = this;
            payDialog.setOrderInfo(null, null, payOrderId, payExtra);
            payDialog.show();
        }
    }

    @Override
    public void onRecharge(String paymentWay, RechargeInfo data, String num)
    {
        // WeChat keeps payType 0, and Alipay or any other method uses 1. A missing payment app
        // shows the message for -6002 (Alipay) or -6001 (WeChat) and posts nothing.
        int payType = 0;
        if ("ali_pay".equals(paymentWay))
        {
            Context context = activity;
            Uri uri = Uri.parse("alipays://platformapi/startApp");
            // Alipay can only be used when an app handles its URL scheme
            if (new Intent(Intent.ACTION_VIEW, uri).resolveActivity(context.getPackageManager()) == null)
            {
                StringUtils.makeToast(getActivity(), AppUtils.errorCodeMessage(-6002), Toast.LENGTH_SHORT).show();
                return;
            }
            payType = 1;
        } else if (!"wx_pay".equals(paymentWay))
        {
            payType = 1;
        } else if (!AppUtils.isWeChatInstalled(activity))
        {
            StringUtils.makeToast(getActivity(), AppUtils.errorCodeMessage(-6001), Toast.LENGTH_SHORT).show();
            return;
        }

        MessagePayEvent event = new MessagePayEvent(1, payType);
        event.setPayType(payType);
        event.setExtra1(payOrderId);
        event.setExtra2(payExtra);
        EventBus.getDefault().post(event);
    }
}
