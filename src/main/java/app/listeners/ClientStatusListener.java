/*
 * Maps recording state changes from a marker callback onto the client activity. State 0 starts the
 * countdown, state 1 ends record mode and hides the floating controls, and state 2 shows an upload
 * success toast; any other value does nothing. A failure also clears record mode.
 */
package app.listeners;

import android.widget.Toast;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;

import app.listener.MarkerCallback;
import app.session.StringUtils;

public class ClientStatusListener implements MarkerCallback {
    public final ClientActivity activity;

    public ClientStatusListener(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(int state) {
        if (state == 0) {
            ClientActivity.startCountdown(activity);
        } else if (state == 1) {
            activity.recordModeActive = false;
            // The timer is disposed only if one exists and is still live, so a repeated state 1,
            // or one that arrives before any timer was started, does nothing here.
            if (activity.countdownTimer != null && !activity.countdownTimer.isDisposed()) {
                activity.countdownTimer.dispose();
            }
            // View work is posted to the UI thread because this callback may arrive on another
            // thread.
            activity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClientActivity.hideFloatingControls(activity);
                }
            });
        } else if (state == 2) {
            activity.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StringUtils.makeText(activity.appContext, activity.getString(R.string.upload_script_success), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onStatusFailed(int code, String msg) {
        String tag = ClientActivity.TAG;
        activity.recordModeActive = false;
    }
}
