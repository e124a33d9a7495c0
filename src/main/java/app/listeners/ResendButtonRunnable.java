/*
 * RxJava Action that re-enables the resend text view: makes it clickable, sets a fixed color and
 * shows the "重新获取" label; the fragment argument is not kept.
 */
package app.listeners;

import android.graphics.Color;
import android.widget.TextView;

import com.example.webrtccloudgame.ui.LoginVerifyForgetFragment;

import io.reactivex.rxjava3.functions.Action;

public class ResendButtonRunnable implements Action {

    public final TextView textView;

    public ResendButtonRunnable(LoginVerifyForgetFragment fragment, TextView tvResendVerifCode) {
        this.textView = tvResendVerifCode;
    }

    @Override
    public void run() throws Throwable {
        textView.setClickable(true);
        textView.setTextColor(Color.parseColor("#0F8280"));
        textView.setText("重新获取");
    }
}
