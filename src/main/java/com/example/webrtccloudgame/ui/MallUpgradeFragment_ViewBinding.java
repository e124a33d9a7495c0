/*
 * Looks up MallUpgradeFragment's views in its root view and assigns them to the fragment's fields.
 * Taps on the pay-next button go to onViewClicked through a DebouncingOnClickListener, which drops
 * repeat clicks arriving in quick succession. The button is kept in payNextView so unbind can
 * detach its listener after clearing the fragment's fields; a second unbind throws because target
 * is already null.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.ArcView;
import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class MallUpgradeFragment_ViewBinding implements Unbinder {
  public MallUpgradeFragment target;

  /**
   * Held only so unbind can remove the click listener after the fragment's own tvPay is cleared.
   */
  public View payNextView;

  public MallUpgradeFragment_ViewBinding(final MallUpgradeFragment target, View source) {
    this.target = target;

    View view;
    target.payLayoutRl = Utils.findRequiredViewAsType(source, R.id.pay_layout_rl, "field 'payLayoutRl'", RelativeLayout.class);
    // The upgradeSelectActv field is bound to the device_select_num_actv id.
    target.upgradeSelectActv = Utils.findRequiredViewAsType(source, R.id.device_select_num_actv, "field 'upgradeSelectActv'", AppCompatTextView.class);
    target.productInfoRv = Utils.findRequiredViewAsType(source, R.id.product_info_rv, "field 'productInfoRv'", DiscreteScrollView.class);
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
    // Found as a plain View first so that one instance is cast into tvPay and also receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.device_pay_next_actv, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.device_pay_next_actv, "field 'tvPay'", AppCompatTextView.class);
    payNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // emptyView and emptyNewBuyBtn are bound as plain Views with no type check.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyNewBuyBtn = Utils.findRequiredView(source, R.id.empty_newbuy, "field 'emptyNewBuyBtn'");
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallUpgradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLayoutRl = null;
    target.upgradeSelectActv = null;
    target.productInfoRv = null;
    target.arcView = null;
    target.tvPay = null;
    target.emptyView = null;
    target.emptyNewBuyBtn = null;
    target.parent = null;

    // Detaching the listener stops the button from keeping the fragment reachable through the
    // anonymous class after unbinding.
    payNextView.setOnClickListener(null);
    payNextView = null;
  }
}
