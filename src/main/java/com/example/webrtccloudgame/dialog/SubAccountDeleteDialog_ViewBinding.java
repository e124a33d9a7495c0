/*
 * Attaches SubAccountDeleteDialog's two buttons to onViewClicked through debouncing click
 * listeners. It keeps only the views it needs to detach those listeners later, and binds no
 * fields. unbind removes both listeners and throws on a second call.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class SubAccountDeleteDialog_ViewBinding implements Unbinder {
  public SubAccountDeleteDialog target;

  public View sureView;

  public View cancelView;

  @UiThread
  public SubAccountDeleteDialog_ViewBinding(final SubAccountDeleteDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout lacks this id, so it must contain both button ids.
    view = Utils.findRequiredView(source, R.id.sub_sure, "method 'onViewClicked'");
    sureView = view;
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
    SubAccountDeleteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching views that were
    // already cleared.
    this.target = null;


    sureView.setOnClickListener(null);
    sureView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
