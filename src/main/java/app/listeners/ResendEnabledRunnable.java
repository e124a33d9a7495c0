/*
 * Runs when the resend countdown completes. It makes the text clickable again, colours it with
 * common_txt_blue and restores the plain resend label, undoing what LoginResendTextConsumer set on
 * each tick.
 */
package app.listeners;

import android.widget.TextView;

import com.example.webrtccloudgame.ui.LoginVerifyFragment;
import com.microvirt.telribex.R;

import androidx.core.content.ContextCompat;

import io.reactivex.rxjava3.functions.Action;

public class ResendEnabledRunnable implements Action {
    public final LoginVerifyFragment fragment;
    public final TextView textView;

    public ResendEnabledRunnable(LoginVerifyFragment fragment, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void run() throws Throwable {
        textView.setClickable(true);
        // getActivity returns null once the fragment is detached, and the colour lookup then
        // fails, so the fragment must still be attached here.
        textView.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.common_txt_blue));
        textView.setText(R.string.login_ems_resend);
    }
}
