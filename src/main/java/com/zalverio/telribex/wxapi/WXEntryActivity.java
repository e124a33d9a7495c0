package com.zalverio.telribex.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalverio.telribex.bean.MessageLoginEvent;

import app.session.PayConfigs;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by WeChat with the answer to a SendAuth request (login or binding). The auth code is
 * posted as a MessageLoginEvent of login type 1 (WeChat); Login2Activity and SettingActivity
 * exchange it for an access token. The activity has no UI and finishes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, PayConfigs.getWxAppId());
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            String code = resp instanceof SendAuth.Resp ? ((SendAuth.Resp) resp).code : null;
            EventBus.getDefault().post(new MessageLoginEvent(1, code, null, resp.errCode));
        }
        finish();
    }
}
