/*
 * Holds the sub-account screen as the add dialog's callback; this class overrides none of the
 * callback's methods.
 */
package app.listeners;

import com.example.webrtccloudgame.dialog.SubAccountAddDialog;
import com.example.webrtccloudgame.ui.SubAccountActivity;

public class SubAccountAddListener implements SubAccountAddDialog.Callback {
    public final SubAccountActivity activity;

    public SubAccountAddListener(SubAccountActivity activity) {
        this.activity = activity;
    }

}
