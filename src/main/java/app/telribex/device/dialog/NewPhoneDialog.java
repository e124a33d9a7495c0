package app.telribex.device.dialog;

import android.content.Context;

import com.example.webrtccloudgame.dialog.WarnDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import app.upload.TaskDispatcher;

/**
 * Confirmation before giving a cloud phone a new identity (一键新机).
 */
public class NewPhoneDialog extends WarnDialog {

    public final GuestListBean guest;

    public NewPhoneDialog(Context context, GuestListBean guest) {
        super(context);
        this.guest = guest;
        title = context.getString(R.string.device_menu_new_phone);
        message = context.getString(R.string.new_phone_tips);
        // Same command as the batch "new phone" (ChangeProfileConfirm), for this one device.
        listener = () -> TaskDispatcher.getInstance().submitChunked(guest.getIp(), Integer.parseInt(guest.getPort()),
                guest.getGuestuuid(), "change_profile\n", null);
    }
}
