/*
 * Dialog built on the bind-phone layout. initViews does nothing, and textInputPhone is filled only
 * by BindPhoneDialog_ViewBinding.
 */
package com.example.webrtccloudgame.ui;

import com.google.android.material.textfield.TextInputLayout;
import com.microvirt.telribex.R;

import app.telribex.device.dialog.BaseDialog;

/**
 *  绑定手机
 */
public class BindPhoneDialog extends BaseDialog {
    public TextInputLayout textInputPhone;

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
