/*
 * Connects the agreement dialog to its layout. The constructor finds the agreement text view and
 * gives the confirm and cancel buttons debounced click listeners, which both call the dialog's
 * onViewClicked. It also keeps both buttons so that unbind can remove their listeners later.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class LoginAgreementDialog_ViewBinding implements Unbinder {
  public LoginAgreementDialog target;

  public View viewSubmitSure;

  public View viewSubmitCancel;

  public LoginAgreementDialog_ViewBinding(final LoginAgreementDialog target, View source) {
    this.target = target;

    View view;
    target.userAgreementView = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'userAgreementView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_sure, "method 'onViewClicked'");
    viewSubmitSure = view;
    // ButterKnife's debouncing listener drops quick repeat clicks, so one tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_cancel, "method 'onViewClicked'");
    viewSubmitCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAgreementDialog target = this.target;
    // unbind clears target just below, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAgreementView = null;

    viewSubmitSure.setOnClickListener(null);
    viewSubmitSure = null;
    viewSubmitCancel.setOnClickListener(null);
    viewSubmitCancel = null;
  }
}
