/*
 * RxJava consumer for a counting stream that keeps LoginBindFragment's SMS button disabled and
 * shows the seconds left.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.LoginBindFragment;

import io.reactivex.rxjava3.functions.Consumer;

public class SmsCountdownListener implements Consumer {

    public final LoginBindFragment fragment;

    public SmsCountdownListener(LoginBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Throwable {
        Long number = (Long) o;
        fragment.smsBtn.setEnabled(false);
        // Counts down from 59: tick 0 shows "59" and tick 59 shows "0".
        long time = 59L - number;
        fragment.smsBtn.setText(String.valueOf(time));
    }
}
