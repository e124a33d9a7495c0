package cloud.phone.app.listener;

import android.view.View;

import com.example.webrtccloudgame.ui.DeviceFeatureActivity;

/**
 * Toolbar back arrow of the device feature screen: closes the screen.
 */
public class DeviceFeatureBackListener implements View.OnClickListener {
    public final DeviceFeatureActivity activity;

    public DeviceFeatureBackListener(DeviceFeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
