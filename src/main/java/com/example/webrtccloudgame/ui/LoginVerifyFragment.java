/*
 * SMS code step of login that shows a masked phone number, forwards the completed code and resend
 * requests to an AuthCallback, and runs a 59-second countdown for the resend link. Phone and
 * verify type arrive through the constructor and are also saved in the argument bundle, so a
 * fragment rebuilt through the empty constructor can read them back in initViews. The countdown
 * subscription lives in timerDisposable and is disposed in onDestroyView.
 */
package com.example.webrtccloudgame.ui;

import android.os.Bundle;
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LoginVerifyFragment extends BaseFragment {
    @BindView(R.id.login_sms_tips_tv)
    public TextView phoneText;
    @BindView(R.id.login_sms_resend_tv)
    public TextView resendCode;
    @BindView(R.id.icv)
    public VerificationCodeView icv;

    public Disposable timerDisposable;

    public String phone;
    public int verifyType;
    public AuthCallback loginPresenter;

    public LoginVerifyFragment() {
    }

    public LoginVerifyFragment(AuthCallback loginPresenter, String phone, int verifyType) {
        this.loginPresenter = loginPresenter;
        this.phone = phone;
        this.verifyType = verifyType;
        // Arguments survive recreation, unlike the fields set above.
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putInt("verifyType", verifyType);
        setArguments(args);
    }

    @Override
    public void initViews() {
        if (loginPresenter == null) {
            // Rebuilt by the system: the arguments keep the phone and the host screen is the callback.
            loginPresenter = (AuthCallback) activity;
            phone = getArguments().getString("phone");
            verifyType = getArguments().getInt("verifyType");
        }
        // phone needs at least 11 characters, or substring throws; for example, "13800001234"
        // shows as "138 **** **34".
        String phoneStr = phone.substring(0, 3) + " **** **" + phone.substring(9, 11);
        phoneText.setText(phoneStr);
        // A full code goes to loginPresenter as code 12 with the typed digits.
        icv.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                loginPresenter.onError(12, icv.getInputContent());
            }
        });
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
                // A resend click passes 3 and the stored phone to the callback.
                loginPresenter.onError(3, phone);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing stops ticks that would otherwise update resendCode after the views are
        // unbound.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroyView();
    }

    // counts down from 59 seconds on the main thread for the resend button
    public void startCountdown() {
        Observable<Long> flowable = Observable
                .intervalRange(0L, 59L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread());
        // Each tick from 0 to 58 goes to LoginResendTextConsumer, and completion after the last
        // one goes to ResendEnabledRunnable; a new call replaces timerDisposable with the new
        // subscription.
        timerDisposable = flowable
                .doOnNext(new LoginResendTextConsumer(this, resendCode))
                .doOnComplete(new ResendEnabledRunnable(this, resendCode))
                .subscribe();
    }
}
