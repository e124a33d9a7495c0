/*
 * Dismiss listener for ButterKnifeAlertDialog that keeps the SubAccountAuthActivity it was created
 * for in a final field.
 */
package app.listeners;

import app.telribex.device.dialog.ButterKnifeAlertDialog;

import com.example.webrtccloudgame.ui.SubAccountAuthActivity;

public class SubAccountAuthListener implements ButterKnifeAlertDialog.DismissListener {

    public final SubAccountAuthActivity activity;

    public SubAccountAuthListener(SubAccountAuthActivity activity) {
        this.activity = activity;
    }

}
