/*
 * Handles the three choices of a resize popup on the phone settings screen. Each choice sets the
 * activity's aspect mode, stores it under the "client_aspect_mode" key, refreshes the shown aspect
 * text and then closes the popup.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.PhoneSettingActivity;

import ui.popup.ResizePopup;
import app.session.StringUtils;

public class AspectModeListener implements ResizePopup.ResizeListener {
  public final ResizePopup dialog;
  public final PhoneSettingActivity activity;

  public AspectModeListener(PhoneSettingActivity activity, ResizePopup dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onNoResizeClick() {
    // The no-resize choice is mode 0, zoom is 1 and full is 2.
    this.activity.aspectMode = 0;
    // The value written is the one assigned just above, under the same key that the other two
    // handlers use.
    StringUtils.putInt(this.activity.activity, "client_aspect_mode", activity.aspectMode);
    activity.refreshAspectText();
    dialog.dismiss();

  }

  @Override
  public void onZoomClick() {
    this.activity.aspectMode = 1;
    StringUtils.putInt(this.activity.activity, "client_aspect_mode", activity.aspectMode);
    activity.refreshAspectText();
    dialog.dismiss();

  }

  @Override
  public void onFullClick() {
    this.activity.aspectMode = 2;
    StringUtils.putInt(this.activity.activity, "client_aspect_mode", activity.aspectMode);
    activity.refreshAspectText();
    dialog.dismiss();

  }
}
