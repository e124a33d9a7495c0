/*
 * Connects the views of PriceShowView's inflated layout to that view's fields, and routes the
 * clicks of five views to its onViewClicked. The constructor looks up each id in source and fails
 * if one is missing or has the wrong type. unbind reverses all of this, and it can succeed only
 * once per binding.
 */
package com.zalverio.telribex.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class PriceShowView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null to mark the binding as cleared.
   */
  public PriceShowView target;

  public View btnRechargeView;
  public View detailView;
  public View numsView;
  public View numAddView;
  public View numReduceView;

  public PriceShowView_ViewBinding(final PriceShowView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and this text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.mall_pay_acb, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.mall_pay_acb, "field 'btnRecharge'", AppCompatTextView.class);
    btnRechargeView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after one it has just handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_show_details, "field 'llDetail' and method 'onViewClicked'");
    // Only the type is checked here. The view is not stored on the target, only in detailView so
    // that unbind can clear its listener.
    Utils.castView(view, R.id.mall_show_details, "field 'llDetail'", LinearLayout.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_detail_top, "field 'tvTop'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_detail_bottom, "field 'tvBottom'", TextView.class);
    target.numLayout = Utils.findRequiredViewAsType(source, R.id.num_change_ll, "field 'numLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.nums, "field 'txtNum' and method 'onViewClicked'");
    target.txtNum = Utils.castView(view, R.id.nums, "field 'txtNum'", TextView.class);
    numsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // num_add and num_reduce have no field on the target, so only their click listeners are kept.
    view = Utils.findRequiredView(source, R.id.num_add, "method 'onViewClicked'");
    numAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_reduce, "method 'onViewClicked'");
    numReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PriceShowView target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRecharge = null;
    target.tvTop = null;
    target.tvBottom = null;
    target.numLayout = null;
    target.txtNum = null;

    // Removing the listeners stops these views from calling back into the released target.
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    numsView.setOnClickListener(null);
    numsView = null;
    numAddView.setOnClickListener(null);
    numAddView = null;
    numReduceView.setOnClickListener(null);
    numReduceView = null;
  }
}
