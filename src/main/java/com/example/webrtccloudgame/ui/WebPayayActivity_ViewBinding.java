/*
 * Binds only the title text and back icon of WebPayayActivity and clears them in unbind; onCreate
 * finds the web view and close button with findViewById instead. A second call to unbind throws
 * IllegalStateException.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class WebPayayActivity_ViewBinding implements Unbinder {
  public WebPayayActivity target;

  public WebPayayActivity_ViewBinding(WebPayayActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebPayayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
  }
}
