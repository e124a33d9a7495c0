/*
 * On an item change, shows an immersive dialog with the root tips text. Its confirm action is a
 * SuperUserConfirmCallback holding this listener, the Integer position taken from data, and the
 * dialog itself.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;

import app.cloud.ui.ExitDialog;
import app.listener.ItemCallback;

public class RootTipsListener implements ItemCallback {
    public final ClientActivity activity;

    public RootTipsListener(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int code, Object data, int which) {
        Integer position = (Integer) data;

        final ExitDialog exitDialog = new ExitDialog(activity.activity);
        exitDialog.confirmListener = new SuperUserConfirmCallback(this, position, exitDialog);
        exitDialog.showImmersive();
        // The message is set after showImmersive has shown the dialog.
        exitDialog.setMessage(activity.getString(R.string.root_tips));
    }
}
