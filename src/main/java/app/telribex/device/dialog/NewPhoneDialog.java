package app.telribex.device.dialog;

import android.content.Context;

import com.example.webrtccloudgame.dialog.WarnDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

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
    }
}
