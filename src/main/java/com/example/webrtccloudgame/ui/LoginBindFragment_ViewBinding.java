/*
 * Connects LoginBindFragment to its layout. It writes six views into the fragment's fields and
 * gives the login and send-SMS buttons debounced listeners that call onViewClicked. Those two
 * buttons are also kept here so that unbind can remove their listeners. unbind nulls every field
 * it set and throws if it is called a second time.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class LoginBindFragment_ViewBinding implements Unbinder {
  public LoginBindFragment target;

  public View viewBindLoginBtn;

  public View viewBtnSendSms;

  public LoginBindFragment_ViewBinding(final LoginBindFragment target, View source) {
    this.target = target;

    View view;
    target.llTips = Utils.findRequiredView(source, R.id.ll_sms_tips, "field 'llTips'");
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_sms_tips_tv, "field 'phoneText'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.login_phone_number_et, "field 'etPhone'", EditText.class);
    // One lookup serves both the loginBtn field and the click listener. castView throws if the
    // view is not a TextView.
    view = Utils.findRequiredView(source, R.id.bind_login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.bind_login_btn, "field 'loginBtn'", TextView.class);
    viewBindLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the send button. The error text names both the smsBtn field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'smsBtn' and method 'onViewClicked'");
    target.smsBtn = Utils.castView(view, R.id.btn_send_sms, "field 'smsBtn'", TextView.class);
    viewBtnSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCODE = Utils.findRequiredViewAsType(source, R.id.rebind_new_code_et, "field 'etCODE'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginBindFragment target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it holds no views after unbinding.
    target.llTips = null;
    target.phoneText = null;
    target.etPhone = null;
    target.loginBtn = null;
    target.smsBtn = null;
    target.etCODE = null;

    viewBindLoginBtn.setOnClickListener(null);
    viewBindLoginBtn = null;
    viewBtnSendSms.setOnClickListener(null);
    viewBtnSendSms = null;
  }
}
