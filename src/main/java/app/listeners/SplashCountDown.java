/*
 * Splash screen timer. Ticks do nothing, and when the time given as millisInFuture runs out,
 * onFinish calls SplashActivity.goNext with the held activity.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.SplashActivity;

import app.model.CountDownTimer;

public class SplashCountDown extends CountDownTimer {
    public final SplashActivity activity;

    public SplashCountDown(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        SplashActivity.goNext(activity);
    }
}
