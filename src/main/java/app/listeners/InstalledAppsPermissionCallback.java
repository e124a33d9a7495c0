package app.listeners;

import app.session.PermissionHelper;

/**
 * Result of PaymentDialog's request for the installed-apps permission. The dialog goes on either
 * way, so neither outcome changes anything.
 */
public class InstalledAppsPermissionCallback implements PermissionHelper.PermissionCallback {

    public final PaymentDialog dialog;

    public InstalledAppsPermissionCallback(PaymentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] permissions) {
    }
}
