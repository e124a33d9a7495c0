/*
 * Forgot-password entry screen. The user types a phone number, and the button is enabled only
 * while the field is non-empty. On click the number has its whitespace removed, is checked, and is
 * passed to the presenter as onError(10, number). A logged-in user gets the session number filled
 * in and locked.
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

import app.ui.base.BaseFragment;
import app.listener.AuthCallback;
import app.session.PhoneTextWatcher;
import app.session.SessionState;
import app.session.StringUtils;

/**
 * 忘记密码界面
 */
public class LoginForgetFragment extends BaseFragment {
  @BindView(R.id.login_account_et)
  public EditText phoneText;
  @BindView(R.id.xy_login_btn)
  public TextView loginBtn;

  /**
   * Set only by the one-argument constructor. With the no-argument constructor, a valid click does
   * nothing after the check.
   */
  public AuthCallback presenter;

  public LoginForgetFragment() {
    super();
  }

  public LoginForgetFragment(AuthCallback presenter) {
    super();
    this.presenter = presenter;
  }

  @OnClick(R.id.xy_login_btn)
  public void onViewClicked(View view) {
    hideKeyboard(view);
    // Only the bound button is handled. Any other view id returns after the keyboard is hidden.
    if (view.getId() != R.id.xy_login_btn) {
      return;
    }
    // Removes the whitespace that a formatted entry may contain, for example "138 1234 5678" to
    // "13812345678".
    String phoneRegex = phoneText.getText().toString().replaceAll("\\s", "");
    boolean isPhoneNumber = StringUtils.isPhoneNumber(phoneRegex);
    if (!isPhoneNumber) {
      StringUtils.showToast(getActivity(), "请检查手机号", Toast.LENGTH_SHORT).show();
      return;
    }

    if (presenter != null) {
      // Code 10 with a phone number is the same call that LoginMyResetFragment makes for its
      // send-code button.
      presenter.onError(10, phoneRegex);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_login_forget_pwd;
  }

  @Override
  public void initViews() {
    loginBtn.setEnabled(false);
    phoneText.addTextChangedListener(new PhoneTextWatcher(phoneText));
    phoneText.addTextChangedListener(new TextWatcher() {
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

    // The session number replaces whatever was typed and the field is made read-only.
    if (SessionState.isLoggedIn()) {
      phoneText.setText(SessionState.phoneNumber);
      phoneText.setEnabled(false);
    }
  }

  @Override
  public void initData() {

  }
}
