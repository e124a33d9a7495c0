/*
 * Connects an AboutActivity to its inflated layout. The constructor looks up three required views
 * by id and stores them in the activity's fields. It also attaches click listeners on the contact
 * and agreement rows, which forward the clicked view to onViewClicked. unbind undoes all of this,
 * and it only works once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravefen.customview.view.AboutItemView;
import com.microvirt.telribex.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and the null check there uses that to reject a second call.
   */
  public AboutActivity target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  public View aboutAnnoView;

  public View aboutContactView;

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.about_app_version, "field 'appVersion'", AboutItemView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_anno, "method 'onViewClicked'");
    aboutAnnoView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // dialogs or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_contact, "method 'onViewClicked'");
    aboutContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeated unbind fails at the check above instead of
    // touching views that are already null.
    this.target = null;

    target.appVersion = null;
    target.toolbar = null;
    target.toolbarTitleTv = null;

    aboutAnnoView.setOnClickListener(null);
    aboutAnnoView = null;
    aboutContactView.setOnClickListener(null);
    aboutContactView = null;
  }
}
