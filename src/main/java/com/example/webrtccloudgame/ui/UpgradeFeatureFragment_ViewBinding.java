/*
 * Butter Knife binding for UpgradeFeatureFragment. The constructor finds the option grid, feature
 * name, icon and description views and stores them in the fragment. It then attaches a debouncing
 * click listener to the upgrade button that forwards to onViewClicked. unbind clears those fields
 * and removes the listener, and it may run only once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class UpgradeFeatureFragment_ViewBinding implements Unbinder {
  public UpgradeFeatureFragment target;

  /**
   * Reference to the upgrade button, kept only so unbind can detach its listener.
   */
  public View upgradeFeatureView;

  public UpgradeFeatureFragment_ViewBinding(final UpgradeFeatureFragment target, View source) {
    this.target = target;

    View view;
    target.productList = Utils.findRequiredViewAsType(source, R.id.timeList, "field 'productList'", RecyclerView.class);
    target.featureName = Utils.findRequiredViewAsType(source, R.id.feature_name, "field 'featureName'", TextView.class);
    target.featureIcon = Utils.findRequiredViewAsType(source, R.id.feature_icon, "field 'featureIcon'", ImageView.class);
    target.featureDesrcTv = Utils.findRequiredViewAsType(source, R.id.feature_desc_tv, "field 'featureDesrcTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_feature_acb, "method 'onViewClicked'");
    upgradeFeatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeFeatureFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productList = null;
    target.featureName = null;
    target.featureIcon = null;
    target.featureDesrcTv = null;

    upgradeFeatureView.setOnClickListener(null);
    upgradeFeatureView = null;
  }
}
