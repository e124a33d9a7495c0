/*
 * Butter Knife binding for SubAccountAuthActivity. The constructor looks up the title, save
 * button, menu icon, back icon and device list in the inflated view and stores them in the
 * activity's fields, and unbind releases them again. findRequiredViewAsType throws, naming the
 * field, when a view is missing or has the wrong type.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class SubAccountAuthActivity_ViewBinding implements Unbinder {
  public SubAccountAuthActivity target;

  public SubAccountAuthActivity_ViewBinding(SubAccountAuthActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivFunction = Utils.findRequiredViewAsType(source, R.id.iv_title_function, "field 'ivFunction'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.deviceGroupRv = Utils.findRequiredViewAsType(source, R.id.device_group_rv, "field 'deviceGroupRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SubAccountAuthActivity target = this.target;
    // A binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.ivFunction = null;
    target.ivBack = null;
    target.deviceGroupRv = null;
  }
}
