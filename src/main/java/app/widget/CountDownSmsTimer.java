/*
 * Sixty-second countdown with one-second ticks that disables a TextView and shows the seconds
 * left. When time runs out it re-enables the view and restores the idle text.
 */
package app.widget;

import android.widget.TextView;

import app.model.CountDownTimer;

public class CountDownSmsTimer extends CountDownTimer {
    public String idleText;
    public TextView textView;

    public CountDownSmsTimer(TextView textView, String idleText) {
        super(60000, 1000);
        this.textView = textView;
        this.idleText = idleText;
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(idleText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division truncates, so 59500 ms shows as 59s.
        textView.setText(millisUntilFinished / 1000 + "s");
    }
}
