/*
 * Binds the dialog's cancel, OK and RecyclerView fields by id and clears them on unbind; a missing
 * id fails at bind time, and a second unbind throws.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class HomeSubAccountBsDialog_ViewBinding implements Unbinder {
  public HomeSubAccountBsDialog target;

  public HomeSubAccountBsDialog_ViewBinding(HomeSubAccountBsDialog target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredView(source, R.id.btn_plugin_cancel, "field 'btnCancel'");
    target.btnSure = Utils.findRequiredView(source, R.id.btn_plugin_ok, "field 'btnSure'");
    target.rcvSubAccount = Utils.findRequiredViewAsType(source, R.id.rcv_sub_account, "field 'rcvSubAccount'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeSubAccountBsDialog target = this.target;
    // target is cleared before the fields, so a repeated unbind is caught by this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnSure = null;
    target.rcvSubAccount = null;
  }
}
