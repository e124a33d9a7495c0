/*
 * Screen where the user binds a phone number by entering it and an SMS code. Tapping send checks
 * the number and posts a send-SMS event on the EventBus. It also starts a countdown on the main
 * thread that drives SmsCountdownListener and then ResendCodeRunnable, and it shows the number
 * masked in the tips row. Tapping login posts a third-party-login event with the number and the
 * code. Countdown subscriptions are collected so onDestroyView can stop them.
 */
package com.example.webrtccloudgame.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import app.ui.base.BaseFragment;
import app.listeners.ResendCodeRunnable;
import app.listeners.SmsCountdownListener;
import app.listener.AuthCallback;
import app.session.PhoneTextWatcher;
import app.session.SessionState;
import app.session.StringUtils;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

/**
 * 登录绑定手机号（验证码）界面
 */
public class LoginBindFragment extends BaseFragment {
  @BindView(R.id.ll_sms_tips)
  public View llTips;
  @BindView(R.id.login_sms_tips_tv)
  public TextView phoneText;
  @BindView(R.id.login_phone_number_et)
  public EditText etPhone;
  @BindView(R.id.bind_login_btn)
  public TextView loginBtn;

  @BindView(R.id.btn_send_sms)
  public TextView smsBtn;
  @BindView(R.id.rebind_new_code_et)
  public EditText etCODE;

  /**
   * Holds every countdown subscription so that onDestroyView can stop the ticks once the views are
   * gone.
   */
  private final CompositeDisposable countdownDisposables = new CompositeDisposable();

  public LoginBindFragment() {
    super();
  }

  public LoginBindFragment(AuthCallback presenter) {
    super();
  }

  @OnClick({R.id.bind_login_btn, R.id.btn_send_sms})
  public void onViewClicked(View view) {
    hideKeyboard(view);
    switch (view.getId()) {
      case R.id.btn_send_sms:
        boolean isPhoneNumber = StringUtils.isPhoneNumber(getPhoneNumber());
        if (!isPhoneNumber) {
          String errorTips = AppUtils.getResString(getActivity(), R.string.error_tips_phone_format);
          StringUtils.showToast(getActivity(), errorTips, Toast.LENGTH_SHORT).show();
          return;
        }
        MessageEvent msg = new MessageEvent(MessageEvent.EVENT_SEND_SMS, getPhoneNumber());
        EventBus.getDefault().post(msg);
        // intervalRange(0, 59, 0, 1, SECONDS) emits 0 through 58, which is 59 values. The first
        // arrives at once and then one comes each second, so completion arrives about 58 seconds
        // later. observeOn moves each tick and the completion to the main thread.
        countdownDisposables.add(Flowable.intervalRange(0L, 59L, 0L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(new SmsCountdownListener(this))
            .doOnComplete(new ResendCodeRunnable(this))
            .subscribe());
        // Masks the number. For 13812345678 this gives "138 **** **78". substring(9, 11) needs at
        // least 11 characters, and it runs only after the format check above has passed.
        String phoneNumber = getPhoneNumber().substring(0, 3) + " **** **" + getPhoneNumber().substring(9, 11);
        phoneText.setText(phoneNumber);
        llTips.setVisibility(View.VISIBLE);
        break;
      case R.id.bind_login_btn:
        // An empty code returns without a message and posts no event.
        if (etCODE.getText().toString().isEmpty()) {
          return;
        }
        MessageEvent event = new MessageEvent(MessageEvent.EVENT_THRID_LOGIN, getPhoneNumber(), etCODE.getText().toString());
        EventBus.getDefault().post(event);
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_login_bind;
  }

  @Override
  public void initViews() {
    // Login stays disabled until the phone field has at least one character. The listener below
    // keeps that in sync.
    loginBtn.setEnabled(false);
    etPhone.addTextChangedListener(new PhoneTextWatcher(etPhone));
    etPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        loginBtn.setEnabled(s.length() > 0);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    // A logged-in user gets the session number filled in and the field locked, so only the code
    // can be typed.
    if (SessionState.isLoggedIn()) {
      etPhone.setText(SessionState.phoneNumber);
      etPhone.setEnabled(false);
    }
  }

  @Override
  public void onDestroyView() {
    // clear() disposes the running countdowns but leaves the container usable, so a recreated view
    // can add new ones.
    countdownDisposables.clear();
    super.onDestroyView();
  }

  @Override
  public void initData() {
  }

  public String getPhoneNumber() {
    // Strips all whitespace, so "138 1234 5678" becomes "13812345678" before validation or
    // posting.
    return etPhone.getText().toString().replaceAll("\\s", "");
  }
}
