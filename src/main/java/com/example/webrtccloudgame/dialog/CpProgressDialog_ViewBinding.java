/*
 * Installs debounced click listeners on the sure and cancel buttons that forward to
 * CpProgressDialog.onViewClicked. No fields are set here because the dialog looks up its own
 * views. unbind detaches both listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class CpProgressDialog_ViewBinding implements Unbinder {
  public CpProgressDialog target;

  public View sureView;
  public View cancelView;

  public CpProgressDialog_ViewBinding(final CpProgressDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so the inflated layout must contain
    // both buttons.
    view = Utils.findRequiredView(source, R.id.sub_sure, "method 'onViewClicked'");
    this.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_cancel, "method 'onViewClicked'");
    this.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
