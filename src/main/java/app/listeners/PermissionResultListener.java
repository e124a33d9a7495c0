/*
 * Permission callback for the payment dialog whose grant and denial handlers both do nothing; the
 * dialog argument is not kept.
 */
package app.listeners;

import app.session.PermissionHelper;

public class PermissionResultListener implements PermissionHelper.PermissionCallback {
    public PermissionResultListener(PaymentDialog paymentDialog) {
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] permissions) {
    }
}
