/*
 * Verification-code screen that registers itself for the code view's all-filled event and starts a
 * resend countdown as soon as its views are ready. The countdown subscription is kept in
 * timerDisposable and disposed in onDestroyView, so the timer callbacks stop before the bound
 * views go away.
 */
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginVerifyForgetFragment extends BaseFragment implements VerifyCodeView.OnAllFilledListener {
    @BindView(R.id.xy_login_close)
    public View closeBtn;
    @BindView(R.id.xy_verify_phone)
    public TextView phoneText;
    @BindView(R.id.xy_resend_code)
    public TextView resendCode;
    @BindView(R.id.xy_verify_vew)
    public VerifyCodeView smsCode;

    /**
     * Holds the only subscription to the countdown; it stays null until initViews runs.
     */
    public Disposable timerDisposable;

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
        Observable<Long> flowable = Observable
                .intervalRange(0L, 59L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        // Each tick (0 through 58, one per second, the first at once) goes to
        // LoginCountdownConsumer with resendCode, and completion after the 59th tick goes to
        // ResendButtonRunnable.
        timerDisposable = flowable
                .doOnNext(new LoginCountdownConsumer(this, resendCode))
                .doOnComplete(new ResendButtonRunnable(this, resendCode))
                .subscribe();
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
    public void onDestroyView() {
        // Guarded because the subscription exists only once initViews has run.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroyView();
    }
}
