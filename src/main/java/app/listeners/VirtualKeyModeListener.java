/*
 * Handles the virtual key popup on the phone settings screen. The two direction choices set
 * virtualKeyVisible to 0 and virtualKeyDirection to 0 or 1, saving both. The hide choice sets
 * virtualKeyVisible to 1 and saves only that. Each handler dismisses the popup first and refreshes
 * the shown text last.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.PhoneSettingActivity;

import ui.popup.VirtualPopup;
import app.session.StringUtils;

public class VirtualKeyModeListener implements VirtualPopup.VirtualListener {
  public final PhoneSettingActivity activity;
  public final VirtualPopup dialog;

  public VirtualKeyModeListener(PhoneSettingActivity activity, VirtualPopup dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onLtrClick() {
    dialog.dismiss();
    this.activity.virtualKeyVisible = 0;
    // Left-to-right is direction 0 and right-to-left is direction 1.
    this.activity.virtualKeyDirection = 0;
    StringUtils.putInt(this.activity.activity, "mode_virtual_key_direction",
        this.activity.virtualKeyDirection);
    StringUtils.putInt(this.activity.activity, "mode_virtual_key_visible",
        this.activity.virtualKeyVisible);
    this.activity.refreshVirtualKeyText();
  }

  @Override
  public void onRtlClick() {
    dialog.dismiss();
    this.activity.virtualKeyVisible = 0;
    this.activity.virtualKeyDirection = 1;
    StringUtils.putInt(this.activity.activity, "mode_virtual_key_direction",
        this.activity.virtualKeyDirection);
    StringUtils.putInt(this.activity.activity, "mode_virtual_key_visible",
        this.activity.virtualKeyVisible);
    this.activity.refreshVirtualKeyText();
  }

  @Override
  public void onHideClick() {
    dialog.dismiss();
    // The direction is not changed here, so the last chosen direction stays saved.
    this.activity.virtualKeyVisible = 1;
    StringUtils.putInt(this.activity.activity, "mode_virtual_key_visible",
        this.activity.virtualKeyVisible);
    this.activity.refreshVirtualKeyText();
  }
}
