/*
 * Connects RechargeActivity's five annotated view fields to the views in its layout. The
 * constructor looks up each view by id and type, and unbind sets the fields back to null.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  public RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.bgView1 = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView1'", ImageView.class);
    target.bgView2 = Utils.findRequiredViewAsType(source, R.id.bg_view_2, "field 'bgView2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView1 = null;
    target.bgView2 = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.container = null;
  }
}
