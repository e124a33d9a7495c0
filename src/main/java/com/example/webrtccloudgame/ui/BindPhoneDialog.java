package com.example.webrtccloudgame.ui;

import app.telribex.device.dialog.BaseDialog;

/**
 *  绑定手机
 */
public class BindPhoneDialog extends BaseDialog {

    protected BindPhoneDialog() {
        super(null, 0);
    }
}
