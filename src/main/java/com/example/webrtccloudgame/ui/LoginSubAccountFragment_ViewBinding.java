/*
 * Binds LoginSubAccountFragment's account field, password field, login button and agreement view
 * from the inflated layout, and sends login button clicks to onViewClicked. Each lookup is
 * required, so a missing id or a wrong view type fails with an exception naming the field. unbind
 * clears the same fields and the click listener, and it throws if called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

public class LoginSubAccountFragment_ViewBinding implements Unbinder {
  public LoginSubAccountFragment target;

  public View loginBtnView;

  public LoginSubAccountFragment_ViewBinding(LoginSubAccountFragment target, View source) {
    this.target = target;

    target.subText = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'subText'", TextView.class);
    target.pwdText = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'pwdText'", PwdEdiText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    // Butter Knife's DebouncingOnClickListener ignores further taps until the main thread has
    // handled the previous one, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_tips_uav, "field 'userAgreement'", UserAgreementView.class);
  }

  @Override
  public void unbind() {
    LoginSubAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subText = null;
    target.pwdText = null;
    target.loginBtn = null;
    target.userAgreement = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
