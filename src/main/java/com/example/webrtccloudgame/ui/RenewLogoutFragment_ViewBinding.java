/*
 * Binds RenewLogoutFragment's six view fields from an inflated layout and routes both quantity
 * buttons to the same onViewClicked, which tells them apart by view id. The constructor must run
 * first. Unbind clears those fields and detaches both listeners, and a second call throws because
 * target is already null.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravefen.customview.view.NoScrollViewPager;
import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.view.ProductCircleNavigator;

public class RenewLogoutFragment_ViewBinding implements Unbinder {
  public RenewLogoutFragment target;

  /**
   * The quantity buttons are held only here, not on the fragment, so unbind can remove their
   * listeners.
   */
  public View numAddView;

  public View numReduceView;

  public RenewLogoutFragment_ViewBinding(final RenewLogoutFragment target, View source) {
    this.target = target;

    target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.mall_pay_acb, "field 'btnRecharge'", AppCompatTextView.class);
    target.txtShowPrice = Utils.findRequiredViewAsType(source, R.id.mall_price_tv, "field 'txtShowPrice'", TextView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.nums, "field 'txtNum'", TextView.class);
    target.productInfoRv = Utils.findRequiredViewAsType(source, R.id.product_info_rv, "field 'productInfoRv'", DiscreteScrollView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.product_info_indicator, "field 'indicator'", ProductCircleNavigator.class);
    target.productDetailVp = Utils.findRequiredViewAsType(source, R.id.product_detail_vp, "field 'productDetailVp'", NoScrollViewPager.class);
    View view;
    // Looked up only for its click handler. A missing view fails the binding rather than leaving
    // the button inert.
    view = Utils.findRequiredView(source, R.id.num_add, "method 'onViewClicked'");
    numAddView = view;
    // The debouncing listener drops rapid repeated taps, so a burst of clicks does not step the
    // quantity several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.num_reduce, "method 'onViewClicked'");
    numReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RenewLogoutFragment target = this.target;
    // Makes unbind single-use: target is read once, then cleared before the fragment's fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRecharge = null;
    target.txtShowPrice = null;
    target.txtNum = null;
    target.productInfoRv = null;
    target.indicator = null;
    target.productDetailVp = null;

    // Detaching both listeners stops the buttons from calling back into a fragment whose views
    // were released.
    numAddView.setOnClickListener(null);
    numAddView = null;
    numReduceView.setOnClickListener(null);
    numReduceView = null;
  }
}
