/*
 * Connects SubAccountAddDialog to its inflated layout. The constructor looks up eight required
 * views by id, stores them in the dialog's fields, and routes the add and cancel clicks to
 * onViewClicked through debouncing listeners. unbind clears those fields and listeners, and throws
 * if it is called a second time.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;
import com.zalverio.telribex.view.UsernameEdiText;

public class SubAccountAddDialog_ViewBinding implements Unbinder {
  public SubAccountAddDialog target;

  public View addView;

  public View cancelView;

  @UiThread
  public SubAccountAddDialog_ViewBinding(final SubAccountAddDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so the dialog's layout
    // must contain all of these views.
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.usernameEdiText = Utils.findRequiredViewAsType(source, R.id.sub_username_uet, "field 'usernameEdiText'", UsernameEdiText.class);
    target.pwd1 = Utils.findRequiredViewAsType(source, R.id.sub_pwd_pet, "field 'pwd1'", PwdEdiText.class);
    target.pwd2 = Utils.findRequiredViewAsType(source, R.id.sub_pwd_ensure_pet, "field 'pwd2'", PwdEdiText.class);
    target.rbAllow = Utils.findRequiredViewAsType(source, R.id.rb_allow, "field 'rbAllow'", RadioButton.class);
    // These three are bound as plain views, which is all the dialog needs to change their
    // visibility and click handling.
    target.tvGroup = Utils.findRequiredView(source, R.id.tv_group_permission, "field 'tvGroup'");
    target.llGroup = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup'");
    target.questionView = Utils.findRequiredView(source, R.id.ll_question, "field 'questionView'");
    view = Utils.findRequiredView(source, R.id.sub_add_mb, "method 'onViewClicked'");
    addView = view;
    // Debouncing ignores a click that follows another too closely, so one tap on add runs submit
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubAccountAddDialog target = this.target;
    // Nulling target first makes any later unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSub = null;
    target.usernameEdiText = null;
    target.pwd1 = null;
    target.pwd2 = null;
    target.rbAllow = null;
    target.tvGroup = null;
    target.llGroup = null;
    target.questionView = null;

    // Removing the listeners stops the buttons from holding the dialog after unbinding.
    addView.setOnClickListener(null);
    addView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
