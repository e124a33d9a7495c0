/*
 * Runnable that, when run, makes the main activity show its pay-result fragment.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.MainActivity;

public class MainActivityRunnable implements Runnable {
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showPayResultFragment();
    }
}
