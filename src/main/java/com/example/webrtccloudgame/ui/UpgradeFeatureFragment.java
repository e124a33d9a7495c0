/*
 * Fragment for buying a feature upgrade. initViews shows the title, icon and description held in
 * public fields and lists the purchase options from rechargeList in a three-column grid. The
 * upgrade button opens a payment dialog for selectedRecharge. The dialog's callback onRecharge
 * picks the pay type, checks for WeChat when it is chosen, and posts a MessagePayEvent with the
 * option's calc value, orderExtra and duration on the default EventBus. Callers set featureTitle,
 * featureIconRes, featureDesc and orderExtra first, because they are read when the view is built
 * or when paying.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessagePayEvent;
import com.zalverio.telribex.bean.RechargeInfo;

import androidx.core.content.ContextCompat;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

import app.cloud.ui.RechargeCallback;
import app.adapter.RechargeAdapter;
import app.ui.base.BaseFragment;
import app.listeners.PaymentDialog;
import app.listener.EmptyCallback;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class UpgradeFeatureFragment extends BaseFragment implements EmptyCallback<RechargeInfo>, RechargeCallback
{
    @BindView(R.id.feature_desc_tv)
    public TextView featureDesrcTv;
    public RechargeAdapter featureAdapter;
    @BindView(R.id.timeList)
    public RecyclerView productList;
    @BindView(R.id.feature_name)
    public TextView featureName;
    @BindView(R.id.feature_icon)
    public ImageView featureIcon;
    public RechargeInfo selectedRecharge;
    public PaymentDialog payDialog = null;
    /**
     * Options shown in the grid; the adapter is built on this list.
     */
    public final List<RechargeInfo> rechargeList = new ArrayList<>();
    /**
     * Drawable resource id loaded with ContextCompat for the feature icon.
     */
    public int featureIconRes;
    public String featureTitle;
    public String featureDesc;
    public String orderExtra;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_upgrade_feature;
    }

    @Override
    public void initViews()
    {
        featureName.setText(featureTitle);
        Drawable icon = ContextCompat.getDrawable(getActivity(), featureIconRes);
        featureIcon.setImageDrawable(icon);
        featureDesrcTv.setText(featureDesc);

        featureAdapter = new RechargeAdapter(rechargeList);
        featureAdapter.listener = this;
        productList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        productList.setAdapter(featureAdapter);
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void onRecharge(String paymentWay, RechargeInfo data, String num)
    {
        // Defaults to 1, so Alipay and any unknown method pay with type 1; only WeChat uses 0, and
        // only if it is installed.
        int payType = 1;
        if ("ali_pay".equals(paymentWay))
        {
            payType = 1;
        } else if ("wx_pay".equals(paymentWay))
        {
            if (!AppUtils.isWeChatInstalled(activity))
            {
                StringUtils.makeToast(getActivity(), AppUtils.errorCodeMessage(-6001), Toast.LENGTH_SHORT).show();
                return;
            }
            payType = 0;
        }

        // Without a selected option a fixed error toast is shown and no event is posted.
        if (selectedRecharge == null)
        {
            StringUtils.makeToast(getActivity(), "信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        MessagePayEvent event = new MessagePayEvent(10, payType);
        event.setExtra1(selectedRecharge.getCalc());
        event.setExtra2(orderExtra);
        event.setExtra3(selectedRecharge.getDuration());
        EventBus.getDefault().post(event);

    }

    @OnClick(R.id.upgrade_feature_acb)
    public void onViewClicked(View view)
    {
        if (view.getId() == R.id.upgrade_feature_acb)
        {
            // The dialog is created once and reused, with host reset on every click.
            if (payDialog == null)
            {
                payDialog = new PaymentDialog(getActivity());
            }
            payDialog.host = this;
            payDialog.setOrderInfo(selectedRecharge, null, selectedRecharge.getCalc(), orderExtra);
            payDialog.show();
        }
    }
}
