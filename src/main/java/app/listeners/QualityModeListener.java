/*
 * Handles the five quality choices of a resolution popup on the phone settings screen. Each
 * handler sets the activity's quality mode, saves it under "client_quality_mode", refreshes the
 * shown quality text and dismisses the popup.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.PhoneSettingActivity;

import ui.popup.ResolutionPopup;
import app.session.StringUtils;

public class QualityModeListener implements ResolutionPopup.ResolutionListener {
  public final PhoneSettingActivity activity;
  public final ResolutionPopup dialog;

  public QualityModeListener(PhoneSettingActivity activity, ResolutionPopup dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public void onQualityLowest() {
    // Lowest is 0 and each step up adds one, so low is 1, medium is 2, high is 3 and highest is 4.
    this.activity.qualityMode = 0;
    // The saved value is the mode just assigned, so the stored setting and the field agree before
    // the text is refreshed.
    StringUtils.putInt(this.activity.activity, "client_quality_mode", activity.qualityMode);
    activity.refreshQualityText();
    dialog.dismiss();
  }

  public void onQualityLow() {
    this.activity.qualityMode = 1;
    StringUtils.putInt(this.activity.activity, "client_quality_mode", activity.qualityMode);
    activity.refreshQualityText();
    dialog.dismiss();
  }

  public void onQualityMedium() {
    this.activity.qualityMode = 2;
    StringUtils.putInt(this.activity.activity, "client_quality_mode", activity.qualityMode);
    activity.refreshQualityText();
    dialog.dismiss();
  }

  public void onQualityHigh() {
    this.activity.qualityMode = 3;
    StringUtils.putInt(this.activity.activity, "client_quality_mode", activity.qualityMode);
    activity.refreshQualityText();
    dialog.dismiss();
  }

  public void onQualityHighest() {
    this.activity.qualityMode = 4;
    StringUtils.putInt(this.activity.activity, "client_quality_mode", activity.qualityMode);
    activity.refreshQualityText();
    dialog.dismiss();
  }
}
