/*
 * Reboots the guest when its item callback fires. It sends a reboot shell command and shows a
 * reloading indicator, and one second later ExitRunnable hides the indicator and closes the
 * activity.
 */
package app.listeners;

import android.os.Handler;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;

import app.listener.ItemCallback;

public class RebootCallback implements ItemCallback {
    public final ClientActivity activity;

    public RebootCallback(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    @Override
    public void onItemChanged(int index, Object item, int total) {
        // The item must be an Integer or this cast throws.
        Integer num = (Integer) item;
        ClientActivity.getPresenterForLink(activity).sendShellCommandRetry(activity.guest, "reboot\n");
        this.activity.showLoading(activity.getString(R.string.during_reload));
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new ExitRunnable(this), 1000L);
    }
}
