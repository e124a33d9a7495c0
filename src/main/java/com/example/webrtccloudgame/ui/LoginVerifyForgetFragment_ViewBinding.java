/*
 * Connects LoginVerifyForgetFragment to its layout by storing the close button, phone text, resend
 * text and code view on the fragment. Clicks on the close and resend views both go to the same
 * onViewClicked, which tells them apart by id. unbind nulls those four fields, detaches both click
 * listeners and throws on a second call.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravefen.customview.VerifyCodeView;
import com.microvirt.telribex.R;

public class LoginVerifyForgetFragment_ViewBinding implements Unbinder {
  public LoginVerifyForgetFragment target;

  /**
   * The two View fields keep the clickable views for unbind, since the fragment's own fields are
   * cleared first.
   */
  public View closeBtnView;

  public View resendCodeView;

  public LoginVerifyForgetFragment_ViewBinding(LoginVerifyForgetFragment target, View source) {
    this.target = target;

    View view;
    // closeBtn is typed as View, so no cast is needed; resendCode below goes through castView,
    // which checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.xy_login_close, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = view;
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.xy_verify_phone, "field 'phoneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xy_resend_code, "field 'resendCode' and method 'onViewClicked'");
    target.resendCode = Utils.castView(view, R.id.xy_resend_code, "field 'resendCode'", TextView.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsCode = Utils.findRequiredViewAsType(source, R.id.xy_verify_vew, "field 'smsCode'", VerifyCodeView.class);
  }

  @Override
  public void unbind() {
    LoginVerifyForgetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.phoneText = null;
    target.resendCode = null;
    target.smsCode = null;

    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
  }
}
