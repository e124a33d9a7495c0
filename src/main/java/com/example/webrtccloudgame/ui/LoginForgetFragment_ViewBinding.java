/*
 * Connects LoginForgetFragment to its layout. It fills the phone field and the login button, and
 * gives the button a debounced listener that calls onViewClicked. unbind nulls both fields,
 * removes the listener and throws if it is called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class LoginForgetFragment_ViewBinding implements Unbinder {
  public LoginForgetFragment target;

  public View viewLoginBtn;

  public LoginForgetFragment_ViewBinding(final LoginForgetFragment target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'phoneText'", EditText.class);
    // The button is both a field and a click target, so one lookup is cast and also kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.xy_login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.xy_login_btn, "field 'loginBtn'", TextView.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginForgetFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.loginBtn = null;

    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
  }
}
