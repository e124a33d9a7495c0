/*
 * Connects the activity's three view fields to views found by id in the given root view, and
 * clears them again on unbind. Each lookup fails when the id is absent or the view has a different
 * type.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class DeviceFeatureActivity_ViewBinding implements Unbinder {
  public DeviceFeatureActivity target;

  public DeviceFeatureActivity_ViewBinding(DeviceFeatureActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.mFeatureListRv = Utils.findRequiredViewAsType(source, R.id.feature_list_rv, "field 'mFeatureListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceFeatureActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets the target reference to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitleTv = null;
    target.mFeatureListRv = null;
  }
}
