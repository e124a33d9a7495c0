/*
 * Wires SmsVerifyDialog to its inflated layout in ButterKnife's binding style. The constructor
 * finds each required view by id, fills the dialog's fields, and routes send, confirm and close
 * clicks to onViewClicked through debouncing listeners. unbind undoes this by clearing the fields
 * and listeners, and it may run only once.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.microvirt.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

public class SmsVerifyDialog_ViewBinding implements Unbinder {
  public SmsVerifyDialog target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set.
   */
  public View sendBtnView;

  public View sureBtnView;

  public View closeView;

  @UiThread
  public SmsVerifyDialog_ViewBinding(final SmsVerifyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type, so
    // the layout and the field types must match.
    target.settingBindPhoneUet = Utils.findRequiredViewAsType(source, R.id.setting_bind_phone_uet, "field 'settingBindPhoneUet'", UsernameEdiText.class);
    target.settingBindCodeUet = Utils.findRequiredViewAsType(source, R.id.setting_bind_code_uet, "field 'settingBindCodeUet'", UsernameEdiText.class);
    view = Utils.findRequiredView(source, R.id.setting_bind_send_btn, "field 'settingBindSendBtn' and method 'onViewClicked'");
    target.settingBindSendBtn = Utils.castView(view, R.id.setting_bind_send_btn, "field 'settingBindSendBtn'", TextView.class);
    sendBtnView = view;
    // DebouncingOnClickListener ignores a click that closely follows another, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.settingDialogTitle = Utils.findRequiredViewAsType(source, R.id.name, "field 'settingDialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_bind_sure_mb, "field 'settingBindSureMb' and method 'onViewClicked'");
    target.settingBindSureMb = Utils.castView(view, R.id.setting_bind_sure_mb, "field 'settingBindSureMb'", MaterialButton.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The close icon has no field; only its view is kept, for removing the listener.
    view = Utils.findRequiredView(source, R.id.setting_bind_close_iv, "method 'onViewClicked'");
    closeView = view;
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
    SmsVerifyDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingBindPhoneUet = null;
    target.settingBindCodeUet = null;
    target.settingBindSendBtn = null;
    target.settingDialogTitle = null;
    target.settingBindSureMb = null;

    // Removing the listeners stops the views from holding references to the dialog.
    sendBtnView.setOnClickListener(null);
    sendBtnView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
