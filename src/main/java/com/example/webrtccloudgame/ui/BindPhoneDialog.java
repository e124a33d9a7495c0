package com.example.webrtccloudgame.ui;

import com.microvirt.telribex.R;

import app.telribex.device.dialog.BaseDialog;

/**
 *  绑定手机
 */
public class BindPhoneDialog extends BaseDialog {

    protected BindPhoneDialog() {
        super(null, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_phone;
    }

    @Override
    public void initViews() {
    }
}
