/*
 * Attaches MainActivity's bottom navigation, counter text, message box views and device operation
 * container from the activity's root view, and sends clicks on three further views to the
 * activity's onViewClicked. Those three views are not stored on the activity; only this binding
 * keeps them, in patchDeviceView, batchAppView and deviceControlView, so unbind can detach their
 * listeners. Every lookup is required, and unbind clears all seven activity fields and all three
 * listeners, throwing if it already ran.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.microvirt.telribex.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View patchDeviceView;

  public View batchAppView;

  public View deviceControlView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.messageBoxparentCv = Utils.findRequiredViewAsType(source, R.id.message_box_parent_cv, "field 'messageBoxparentCv'", CardView.class);
    target.messageBoxTitleTv = Utils.findRequiredViewAsType(source, R.id.message_box_title_tv, "field 'messageBoxTitleTv'", TextView.class);
    target.messageBoxContentTv = Utils.findRequiredViewAsType(source, R.id.message_box_content_tv, "field 'messageBoxContentTv'", TextView.class);
    // messageBoxClose and deviceOperateRl are plain View fields, so findRequiredView is enough
    // without a type check.
    target.messageBoxClose = Utils.findRequiredView(source, R.id.message_box_close, "field 'messageBoxClose'");
    target.deviceOperateRl = Utils.findRequiredView(source, R.id.device_operate_rl, "field 'deviceOperateRl'");
    View view;
    // One View variable is reused for the three click targets, and each is copied to its own field
    // before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.main_patch_device, "method 'onViewClicked'");
    patchDeviceView = view;
    // Each of the three calls the same onViewClicked with the tapped view, so that method receives
    // the id of whichever view was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_batch_app_tv, "method 'onViewClicked'");
    batchAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_control, "method 'onViewClicked'");
    deviceControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;
    target.tvNumber = null;
    target.messageBoxparentCv = null;
    target.messageBoxTitleTv = null;
    target.messageBoxContentTv = null;
    target.messageBoxClose = null;
    target.deviceOperateRl = null;

    // Listeners are cleared only after the activity fields, using the views this binding kept.
    patchDeviceView.setOnClickListener(null);
    patchDeviceView = null;
    batchAppView.setOnClickListener(null);
    batchAppView = null;
    deviceControlView.setOnClickListener(null);
    deviceControlView = null;
  }
}
