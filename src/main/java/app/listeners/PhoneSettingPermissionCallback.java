/*
 * Handles the result of a permission request for the phone settings screen. Granting turns mic
 * support on, while denying unchecks the mic toggle and also turns mic support off.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.PhoneSettingActivity;

import app.util.AppUtils;

import app.session.PermissionHelper;

public class PhoneSettingPermissionCallback implements PermissionHelper.PermissionCallback {
  public final PhoneSettingActivity activity;

  public PhoneSettingPermissionCallback(PhoneSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionsGranted(int requestCode) {
    AppUtils.setMicSupport(true);
  }

  @Override
  public void onPermissionsDenied(int requestCode, String[] deniedPermissions) {
    activity.toggleMic.setChecked(false);
    AppUtils.setMicSupport(false);
  }

}
