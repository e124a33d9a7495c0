/*
 * Binds HomeCloneBsDialog's list, details text, tips layout and check-icon fields. It also puts
 * debounced click listeners on the selector row and the OK, tips and cancel views, all forwarding
 * to onViewClicked, which tells them apart by id. Every lookup is required, so a missing id in the
 * layout throws during binding. unbind nulls the four fields, detaches the four listeners and
 * throws if it is called again.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class HomeCloneBsDialog_ViewBinding implements Unbinder {
  public HomeCloneBsDialog target;

  public View selectorView;
  public View okView;
  public View tipsView;
  public View cancelView;

  public HomeCloneBsDialog_ViewBinding(final HomeCloneBsDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's type and throws when the view is not a
    // RecyclerView or a TextView respectively.
    target.mDeviceListRv = Utils.findRequiredViewAsType(source, R.id.clone_list_rv, "field 'mDeviceListRv'", RecyclerView.class);
    target.cloneDetails = Utils.findRequiredViewAsType(source, R.id.clone_details_tv, "field 'cloneDetails'", TextView.class);
    target.tipsLayout = Utils.findRequiredView(source, R.id.clone_tips_layout, "field 'tipsLayout'");
    // The selector row gets only a listener here; the field named in the description string
    // appears only in error messages.
    view = Utils.findRequiredView(source, R.id.ll_selector, "field 'selector' and method 'onViewClicked'");
    this.selectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description string says 'cb', but the view is stored in checkIcon.
    target.checkIcon = Utils.findRequiredView(source, R.id.iv_cb, "field 'cb'");
    view = Utils.findRequiredView(source, R.id.btn_plugin_ok, "method 'onViewClicked'");
    this.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onViewClicked'");
    this.tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_plugin_cancel, "method 'onViewClicked'");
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
    // Copied to a local before the binding's reference is cleared, so the dialog's fields can
    // still be nulled; a second call finds null and throws.
    HomeCloneBsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeviceListRv = null;
    target.cloneDetails = null;
    target.tipsLayout = null;
    target.checkIcon = null;

    selectorView.setOnClickListener(null);
    selectorView = null;
    okView.setOnClickListener(null);
    okView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
