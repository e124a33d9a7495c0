/*
 * Handles the microphone permission result for GlobalSettingsDialog: a denial unchecks the
 * dialog's mic switch, and a grant sets mic support on again.
 */
package app.telribex.device.dialog;

import androidx.appcompat.widget.SwitchCompat;

import app.util.AppUtils;

import app.session.PermissionHelper;

public class MicPermissionCallback implements PermissionHelper.PermissionCallback {

    public final GlobalSettingsDialog dialog;

    public MicPermissionCallback(GlobalSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPermissionsDenied(int r, String[] perms) {

        SwitchCompat switchCompat = dialog.micSwitch;
        // Unchecking runs the switch's change listener, which clears mic support.
        switchCompat.setChecked(false);
    }

    @Override
    public void onPermissionsGranted(int r) {
        AppUtils.setMicSupport(true);
    }

}
