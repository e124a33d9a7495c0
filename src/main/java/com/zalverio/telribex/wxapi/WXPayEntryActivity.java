/*
 * Receives the WeChat Pay result and shows it in a PayResultFragment. initViews builds the IWXAPI
 * from the configured app id and passes the launch intent to handleIntent, which calls back
 * onResp; onNewIntent does the same for an intent delivered to an existing instance, so it relies
 * on initViews having run first. onResp turns the SDK error code into 0, 1 or 2 and posts it as a
 * type 2 MessageEvent. onMessageEvent then puts that code into the fragment and adds it to
 * pay_container.
 */
package com.zalverio.telribex.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.example.webrtccloudgame.ui.PayResultFragment;
import com.microvirt.telribex.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalverio.telribex.bean.MessageEvent;

import app.ui.base.BaseActivity;

import app.util.AppUtils;
import app.session.PayConfigs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public IWXAPI wxApi;
    /**
     * Created on the first type 2 event and reused afterwards; each event replaces its arguments
     * before it is added again.
     */
    public PayResultFragment payResultFragment;

    @Override
    public int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    public void initViews() {
        wxApi = WXAPIFactory.createWXAPI(this, PayConfigs.getWxAppId());
        wxApi.handleIntent(getIntent(), this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back skips super.onKeyDown. The activity finishes only when popBackStackIfNeeded returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!AppUtils.popBackStackIfNeeded(this)) {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //EventBus消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Type 0 closes the activity under the same popBackStackIfNeeded check. Type 2 carries the result code
        // posted from onResp. Runs on the main thread, which the fragment work needs.
        if (messageEvent.getEventType() == 0) {
            if (!AppUtils.popBackStackIfNeeded(this)) {
                finish();
            }
        } else if (messageEvent.getEventType() == 2) {
            int payResult = messageEvent.getPayResult();
            Bundle bundle = new Bundle();
            // payResult carries 0 for success, 1 for cancel or 2 for failure; isWx set to 1 marks
            // the result as coming from this WeChat flow.
            bundle.putInt("payResult", payResult);
            bundle.putInt("isWx", 1);
            if (payResultFragment == null) {
                payResultFragment = new PayResultFragment();
            }
            payResultFragment.setArguments(bundle);
            AppUtils.addToBackStack(this, payResultFragment, R.id.pay_container,"payResult");
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent before handing it to the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Stays 0 only for a success; responses of any other type post nothing.
        int tips = 0;
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Example: errCode 0 gives 0 with no toast, -2 gives 1 with a cancel toast, and -1 or
            // any other code gives 2 with a failure toast.
            if (baseResp.errCode == 0) {
                tips = 0;//支付成功
            } else if (baseResp.errCode == -2) {
                Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                tips = 1;//支付取消
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                tips = 2;//支付失败
            }
            // Event type 2 with tips as the pay result, picked up by onMessageEvent on the main
            // thread.
            MessageEvent messageEvent = new MessageEvent(2, tips);
            EventBus.getDefault().post(messageEvent);
        }
    }
}
