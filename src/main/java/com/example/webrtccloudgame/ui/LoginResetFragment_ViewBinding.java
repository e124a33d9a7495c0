/*
 * Wires LoginResetFragment to its layout for Butter Knife: the constructor looks up the two
 * password fields and the login button in the given root view, stores them on the fragment and
 * routes button clicks to onViewClicked, and unbind later reverses every step. Construction must
 * come after the layout is inflated, and unbind may run only once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

public class LoginResetFragment_ViewBinding implements Unbinder {
  public LoginResetFragment target;

  /**
   * Kept apart from target.loginBtn so unbind can still detach the listener after the fragment's
   * fields are nulled.
   */
  public View loginBtnView;

  public LoginResetFragment_ViewBinding(LoginResetFragment target, View source) {
    this.target = target;

    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.input_text1, "field 'pwd1'", PwdEdiText.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.input_text2, "field 'pwd2'", PwdEdiText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.xy_login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.xy_login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginResetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwd1 = null;
    target.pwd2 = null;
    target.loginBtn = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
