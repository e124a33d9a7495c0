/*
 * Binds a BatchRenewFragment to its layout. The constructor fills tabLayout and deviceListRv from
 * required views and sends debounced clicks on the renew button to onViewClicked. unbind clears
 * both fields and detaches the listener, and a second call throws because target is already null.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.microvirt.telribex.R;

public class BatchRenewFragment_ViewBinding implements Unbinder {
  public BatchRenewFragment target;

  /**
   * Held only so unbind can remove the renew button's click listener.
   */
  public View renewMbView;

  public BatchRenewFragment_ViewBinding(final BatchRenewFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.deviceListRv = Utils.findRequiredViewAsType(source, R.id.device_list_rv, "field 'deviceListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.renew_mb, "method 'onViewClicked'");
    renewMbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchRenewFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.deviceListRv = null;

    renewMbView.setOnClickListener(null);
    renewMbView = null;
  }
}
