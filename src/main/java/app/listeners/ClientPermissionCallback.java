package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.util.a0;

import app.session.PermissionHelper;

public class ClientPermissionCallback implements PermissionHelper.PermissionCallback {
  public final ClientActivity activity;

  public ClientPermissionCallback(ClientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionsGranted(int requestCode) {
    a0.J0(true);
  }

  @Override
  public void onPermissionsDenied(int requestCode, String[] deniedPermissions) {
    activity.toggleMic.setChecked(false);
  }

}
