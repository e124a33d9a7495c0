/*
 * PermissionListener for SubAccountPermissionDialog that keeps the SubAccountAuthActivity it was
 * created for in a final field.
 */
package app.listeners;

import com.example.webrtccloudgame.dialog.SubAccountPermissionDialog;
import com.example.webrtccloudgame.ui.SubAccountAuthActivity;

public class SubAccountPermissionListener implements SubAccountPermissionDialog.PermissionListener {

    public final SubAccountAuthActivity activity;

    public SubAccountPermissionListener(SubAccountAuthActivity activity) {
        this.activity = activity;
    }

}
