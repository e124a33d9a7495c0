package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.VerifyCodeView;
import com.microvirt.telribex.R;

import app.ui.base.BaseFragment;
import app.listeners.LoginCountdownConsumer;
import app.listeners.ResendButtonRunnable;

import i.b.a.a.a.a;
import i.b.a.b.g_2;

import java.util.concurrent.TimeUnit;

/**
 * It passes itself to smsCode.setOnAllFilledListener in initViews.
 */
public class LoginVerifyForgetFragment extends BaseFragment implements VerifyCodeView.b {
    @BindView(R.id.xy_login_close)
    public View closeBtn;
    @BindView(R.id.xy_verify_phone)
    public TextView phoneText;
    @BindView(R.id.xy_resend_code)
    public TextView resendCode;
    @BindView(R.id.xy_verify_vew)
    public VerifyCodeView smsCode;

    public i.b.a.c.b timerDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_verify;
    }

    public LoginVerifyForgetFragment() {
        super();
    }


    @Override
    public void initViews() {
        phoneText.setText("验证码已发送至+86 null");
        smsCode.setOnAllFilledListener(this);
        // counts down from 59 seconds on the main thread for the resend button
        g_2<Long> flowable = g_2
                .h(0L, 59L, 0L, 1L, TimeUnit.SECONDS)
                .i(a.b());
        // The subscription is kept so H1 can dispose it before calling super.H1, which stops
        // further updates to resendCode.
        timerDisposable = flowable
                .f(new LoginCountdownConsumer(this, resendCode), i.b.a.f.b.a.c, i.b.a.f.b.a.b, i.b.a.f.b.a.b)
                .f(i.b.a.f.b.a.c, i.b.a.f.b.a.c, new ResendButtonRunnable(this, resendCode), i.b.a.f.b.a.b)
                .j();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.xy_login_close, R.id.xy_resend_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xy_login_close:
                throw null;
            case R.id.xy_resend_code:
                throw null;
        }
    }

    @Override
    public void H1() {
        // timerDisposable stays null until initViews runs, so H1 must tolerate it being unset.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.H1();
    }
}
