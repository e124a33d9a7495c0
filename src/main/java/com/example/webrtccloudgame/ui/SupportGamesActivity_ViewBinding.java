/*
 * Butter Knife binding that finds the toolbar, its title text and the games list in the inflated
 * view for SupportGamesActivity and nulls those fields again on unbind. A missing or mistyped view
 * makes the constructor throw.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class SupportGamesActivity_ViewBinding implements Unbinder {
  public SupportGamesActivity target;

  public SupportGamesActivity_ViewBinding(SupportGamesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    target.rcvSupports = Utils.findRequiredViewAsType(source, R.id.rcv_supports, "field 'rcvSupports'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SupportGamesActivity target = this.target;
    // Unbinding twice throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitleTv = null;
    target.rcvSupports = null;
  }
}
