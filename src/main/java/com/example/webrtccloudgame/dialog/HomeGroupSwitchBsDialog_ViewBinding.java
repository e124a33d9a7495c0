/*
 * Requires the cancel button in the source layout and then always throws NullPointerException, so
 * construction never completes; unbind always throws IllegalStateException without touching any
 * view.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class HomeGroupSwitchBsDialog_ViewBinding implements Unbinder {
  public HomeGroupSwitchBsDialog target;

  public HomeGroupSwitchBsDialog_ViewBinding(HomeGroupSwitchBsDialog target, View source) {
    this.target = target;

    Utils.findRequiredView(source, R.id.btn_plugin_cancel, "field 'btnCancel'");
    throw new NullPointerException();
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
