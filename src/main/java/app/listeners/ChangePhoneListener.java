/*
 * Asks the user to confirm a profile change before it is sent. The item callback shows a warning
 * dialog, and only the dialog's confirm action passes the chosen type to the client activity's
 * sendProfileChange.
 */
package app.listeners;

import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;

import app.listener.ItemCallback;
import app.util.AppUtils;

public class ChangePhoneListener implements ItemCallback {
    public final ClientActivity activity;

    public ChangePhoneListener(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int code, Object data, int which) {
        // data must be a non-null Integer: a null throws on unboxing, and any other type fails the
        // cast.
        final int type = (Integer) data;
        String profile = AppUtils.getResString(activity.activity, R.string.client_change_phone_tips);
        final WarnDialog dialog = new WarnDialog(activity.activity);
        dialog.listener = () -> activity.sendProfileChange(type);
        dialog.message = profile;
        dialog.show();
    }
}
