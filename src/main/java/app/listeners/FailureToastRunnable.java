/*
 * Shows a short toast reading "failed with reason: " followed by the message, then finishes the
 * client activity. As a Runnable it can be posted to run later, for example on the UI thread.
 */
package app.listeners;

import android.widget.Toast;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.session.StringUtils;

public class FailureToastRunnable implements Runnable {
    public final ClientActivity activity;
    public final String message;

    public FailureToastRunnable(ClientActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        StringUtils.makeText(activity.activity, new StringBuilder("failed with reason: ").append(message).toString(), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
