/*
 * Binds a DeviceCloneActivity to its layout. The constructor fills the toolbar, list, title,
 * details and tips-panel fields from required views. It also attaches debounced click listeners on
 * the tips panel, clone button and tips button, each forwarding the view to onViewClicked. unbind
 * clears the fields and listeners once, and a second call throws.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class DeviceCloneActivity_ViewBinding implements Unbinder {
  public DeviceCloneActivity target;

  /**
   * Held as a plain View only so unbind can remove the tips panel's listener; the RelativeLayout
   * itself lives in target.tipsLayout.
   */
  public View tipsLayoutView;

  public View cloneMbView;

  public View cloneTipsView;

  public DeviceCloneActivity_ViewBinding(final DeviceCloneActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDeviceListRv = Utils.findRequiredViewAsType(source, R.id.clone_list_rv, "field 'mDeviceListRv'", RecyclerView.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.cloneDetails = Utils.findRequiredViewAsType(source, R.id.clone_details_tv, "field 'cloneDetails'", TextView.class);
    // The tips panel is both a bound field and a click target. It is found once, cast to
    // RelativeLayout for the field and kept as a View for its listener, and the description string
    // names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.clone_tips_layout, "field 'tipsLayout' and method 'onViewClicked'");
    target.tipsLayout = Utils.castView(view, R.id.clone_tips_layout, "field 'tipsLayout'", RelativeLayout.class);
    tipsLayoutView = view;
    // A tap on the visible panel reaches onViewClicked, which hides it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clone_mb, "method 'onViewClicked'");
    cloneMbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clone_tips, "method 'onViewClicked'");
    cloneTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCloneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mDeviceListRv = null;
    target.toolbarTitleTv = null;
    target.cloneDetails = null;
    target.tipsLayout = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which refer to target.
    tipsLayoutView.setOnClickListener(null);
    tipsLayoutView = null;
    cloneMbView.setOnClickListener(null);
    cloneMbView = null;
    cloneTipsView.setOnClickListener(null);
    cloneTipsView = null;
  }
}
