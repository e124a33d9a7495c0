/*
 * Connects LoginFragment to its layout. It fills four fields: the phone field, the login button,
 * the agreement view and the SMS row. It gives five clickable views debounced listeners that all
 * call onViewClicked. Only the login button is also a fragment field. The other four clickable
 * views are kept here only so that unbind can remove their listeners. unbind nulls the four
 * fields, removes all five listeners and throws if it is called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.microvirt.telribex.R;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  public View viewLoginBtn;

  public View viewLoginThirdWx;

  public View viewLoginThirdQq;

  public View viewLoginAccountLoginTv;

  public View viewLoginByMore;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_phone_number_et, "field 'phoneText'", EditText.class);
    // A single lookup becomes both the loginBtn field and a click target. castView throws if it is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the view is missing or is not a UserAgreementView.
    target.userAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_tips_uav, "field 'userAgreement'", UserAgreementView.class);
    target.loginSms = Utils.findRequiredView(source, R.id.login_sms, "field 'loginSms'");
    // The third-party, account-login and more-options views are click targets only. They are
    // stored just for unbinding.
    view = Utils.findRequiredView(source, R.id.login_third_wx, "method 'onViewClicked'");
    viewLoginThirdWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_third_qq, "method 'onViewClicked'");
    viewLoginThirdQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_account_login_tv, "method 'onViewClicked'");
    viewLoginAccountLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_by_more, "method 'onViewClicked'");
    viewLoginByMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // target is set to null on the first call, so calling again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneText = null;
    target.loginBtn = null;
    target.userAgreement = null;
    target.loginSms = null;

    // Removes each of the five click listeners that the constructor added.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewLoginThirdWx.setOnClickListener(null);
    viewLoginThirdWx = null;
    viewLoginThirdQq.setOnClickListener(null);
    viewLoginThirdQq = null;
    viewLoginAccountLoginTv.setOnClickListener(null);
    viewLoginAccountLoginTv = null;
    viewLoginByMore.setOnClickListener(null);
    viewLoginByMore = null;
  }
}
