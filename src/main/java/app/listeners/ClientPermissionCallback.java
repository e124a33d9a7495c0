/*
 * Handles the result of a permission request from the client screen. Granting turns mic support
 * on, and denying unchecks the mic toggle.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.util.AppUtils;

import app.session.PermissionHelper;

public class ClientPermissionCallback implements PermissionHelper.PermissionCallback {
  public final ClientActivity activity;

  public ClientPermissionCallback(ClientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionsGranted(int requestCode) {
    AppUtils.setMicSupport(true);
  }

  @Override
  public void onPermissionsDenied(int requestCode, String[] deniedPermissions) {
    // Only the toggle is reset on denial; mic support is not changed here.
    activity.toggleMic.setChecked(false);
  }

}
