/*
 * Butter Knife binding that finds the description text view and sends clicks on the upgrade
 * button, through a debouncing listener, to onViewClicked. unbind clears the field and detaches
 * the click listener.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class UpgradeDeviceFragment_ViewBinding implements Unbinder {
  public UpgradeDeviceFragment target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  public View upgradeDeviceView;

  public UpgradeDeviceFragment_ViewBinding(final UpgradeDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.upgradeContent = Utils.findRequiredViewAsType(source, R.id.upgrade_content, "field 'upgradeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upgrade_device_acb, "method 'onViewClicked'");
    upgradeDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeDeviceFragment target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upgradeContent = null;

    upgradeDeviceView.setOnClickListener(null);
    upgradeDeviceView = null;
  }
}
