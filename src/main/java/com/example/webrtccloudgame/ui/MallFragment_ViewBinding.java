/*
 * Looks up MallFragment's tab layout, pager and two background ImageViews in the given root view
 * and assigns them to the fragment's fields. unbind clears those fields. Each lookup fails if the
 * id is missing or the view has another type.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravefen.customview.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.microvirt.telribex.R;

public class MallFragment_ViewBinding implements Unbinder {
  public MallFragment target;

  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.bgView1 = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'bgView1'", ImageView.class);
    target.bgView2 = Utils.findRequiredViewAsType(source, R.id.bg_view_2, "field 'bgView2'", ImageView.class);
  }

  @Override
  public void unbind() {
    MallFragment target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.bgView1 = null;
    target.bgView2 = null;
  }
}
