package com.example.webrtccloudgame.ui;

import ui.popup.ModePopup;

/**
 * Mode choice of ModePopup on the phone settings screen: professional or normal (default) mode.
 */
public interface PhoneSettingCallback extends ModePopup.ModeListener {
    void onProModeClick();

    void onNormalModeClick();
}
