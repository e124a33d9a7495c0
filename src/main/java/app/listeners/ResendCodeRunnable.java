/*
 * RxJava Action that re-enables LoginBindFragment's SMS button and resets its label to "获取验证码",
 * undoing what SmsCountdownListener sets.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.LoginBindFragment;

import io.reactivex.rxjava3.functions.Action;

public class ResendCodeRunnable implements Action {

    public final LoginBindFragment fragment;

    public ResendCodeRunnable(LoginBindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() throws Throwable {
        fragment.smsBtn.setEnabled(true);
        fragment.smsBtn.setText("获取验证码");
    }
}
