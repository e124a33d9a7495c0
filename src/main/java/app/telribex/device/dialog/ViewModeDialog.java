package app.telribex.device.dialog;

import android.content.Context;

import com.example.webrtccloudgame.dialog.TipsDialog;
import com.microvirt.telribex.R;

/**
 * Explains the device list view modes.
 */
public class ViewModeDialog extends TipsDialog {

    public interface ViewModeListener {
    }

    public ViewModeListener listener;

    public ViewModeDialog(Context context) {
        super(context);
        title = context.getString(R.string.view_mode_title);
        message = context.getString(R.string.view_mode_tips);
    }
}
