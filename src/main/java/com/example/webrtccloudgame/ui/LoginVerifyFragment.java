package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.tuo.customview.VerificationCodeView;

import app.ui.base.BaseFragment;
import app.listener.AuthCallback;
import app.listeners.LoginResendTextConsumer;
import app.listeners.ResendEnabledRunnable;

import i.b.a.a.a.a;
import i.b.a.b.g_2;

import java.util.concurrent.TimeUnit;

public class LoginVerifyFragment extends BaseFragment {
    @BindView(R.id.login_sms_tips_tv)
    public TextView phoneText;
    @BindView(R.id.login_sms_resend_tv)
    public TextView resendCode;
    @BindView(R.id.icv)
    public VerificationCodeView icv;

    public i.b.a.c.b timerDisposable;

    /**
     * phone must have at least 11 characters for the masking in initViews.
     */
    public final String phone;
    public final int verifyType;
    public final AuthCallback loginPresenter;

    public LoginVerifyFragment(AuthCallback loginPresenter, String phone, int verifyType) {
        this.loginPresenter = loginPresenter;
        this.phone = phone;
        this.verifyType = verifyType;
    }

    @Override
    public void initViews() {
        // Masks the number, keeping characters 0–2 and 9–10. For example, "12345678901" shows as
        // "123 **** **01". A shorter string makes substring throw StringIndexOutOfBoundsException.
        String phoneStr = phone.substring(0, 3) + " **** **" + phone.substring(9, 11);
        phoneText.setText(phoneStr);
        icv.setInputCompleteListener(new VerificationCodeView.a() {});
        startCountdown();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_verify;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.login_sms_resend_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_sms_resend_tv:
                // Resend is handed to loginPresenter with the phone number. This handler does not
                // restart the countdown.
                loginPresenter.onError(3, phone);
                break;
        }
    }

    @Override
    public void H1() {
        // timerDisposable is only set by startCountdown, so it may still be null here.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.H1();
    }

    // counts down from 59 seconds on the main thread for the resend button
    public void startCountdown() {
        g_2<Long> flowable = g_2
                .h(0L, 59L, 0L, 1L, TimeUnit.SECONDS)
                .i(a.b());
        // Stored so H1 can dispose the timer before calling super.H1.
        timerDisposable = flowable
                .f(new LoginResendTextConsumer(this, resendCode), i.b.a.f.b.a.c, i.b.a.f.b.a.b, i.b.a.f.b.a.b)
                .f(i.b.a.f.b.a.c, i.b.a.f.b.a.c, new ResendEnabledRunnable(this, resendCode), i.b.a.f.b.a.b)
                .j();
    }
}
