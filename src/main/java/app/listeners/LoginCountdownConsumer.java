/*
 * Updates a resend control on each countdown tick. It disables clicks, sets the text colour to
 * #AAAAAA and shows 59 minus the tick as the remaining seconds; for example, tick 0 shows 59 and
 * tick 59 shows 0.
 */
package app.listeners;

import android.graphics.Color;
import android.widget.TextView;

import com.example.webrtccloudgame.ui.LoginVerifyForgetFragment;

import io.reactivex.rxjava3.functions.Consumer;

public class LoginCountdownConsumer implements Consumer {
    public final TextView textView;

    public LoginCountdownConsumer(LoginVerifyForgetFragment fragment, TextView textView) {
        this.textView = textView;
    }

    @Override
    public void accept(Object seconds) throws Throwable {
        textView.setClickable(false);
        textView.setTextColor(Color.parseColor("#AAAAAA"));
        textView.setText((59 - (long) seconds) + "秒后重新获取");
    }
}
