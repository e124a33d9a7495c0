/*
 * Countdown tick handler for the verification resend text. It keeps the text unclickable and
 * coloured #999999, and shows the login_ems_resend label followed by the remaining seconds and a
 * closing parenthesis. ResendEnabledRunnable later makes the text clickable again.
 */
package app.listeners;

import android.graphics.Color;
import android.widget.TextView;

import com.example.webrtccloudgame.ui.LoginVerifyFragment;
import com.microvirt.telribex.R;

import io.reactivex.rxjava3.functions.Consumer;

public class LoginResendTextConsumer implements Consumer {
    public final LoginVerifyFragment fragment;
    public final TextView textView;

    public LoginResendTextConsumer(LoginVerifyFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void accept(Object seconds) throws Throwable {
        textView.setClickable(false);
        textView.setTextColor(Color.parseColor("#999999"));
        StringBuilder m= new StringBuilder();
        m.append(fragment.getResources().getString(R.string.login_ems_resend));
        // The remaining count is 59 minus the tick, so tick 10 gives the label followed by "49)".
        m.append(59 - (long) seconds);
        m.append(")");
        textView.setText(m.toString());
    }
}
