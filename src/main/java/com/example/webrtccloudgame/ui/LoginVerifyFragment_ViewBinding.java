/*
 * Binds LoginVerifyFragment's phone text, resend text and code input view from the inflated
 * layout, and routes resend clicks through a debouncing listener to onViewClicked. Any missing id
 * or mismatched type makes the constructor throw. unbind releases the three fields and the
 * listener, and a second unbind throws IllegalStateException.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;
import com.tuo.customview.VerificationCodeView;

public class LoginVerifyFragment_ViewBinding implements Unbinder {
  public LoginVerifyFragment target;

  /**
   * Kept apart from target.resendCode so the listener can be removed in unbind after the
   * fragment's field is cleared.
   */
  public View resendCodeView;

  public LoginVerifyFragment_ViewBinding(LoginVerifyFragment target, View source) {
    this.target = target;

    target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_sms_tips_tv, "field 'phoneText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_sms_resend_tv, "field 'resendCode' and method 'onViewClicked'");
    target.resendCode = Utils.castView(view, R.id.login_sms_resend_tv, "field 'resendCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
  }

  @Override
  public void unbind() {
    LoginVerifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.resendCode = null;
    target.icv = null;

    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
  }
}
