/*
 * Binds a RenewFragment's views from an inflated layout and routes the pay button's clicks to the
 * fragment's onViewClicked. The constructor must run first. Unbind then clears every view field it
 * set on the fragment and detaches the click listener. A second unbind throws because target is
 * already null.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.ArcView;
import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class RenewFragment_ViewBinding implements Unbinder {
  public RenewFragment target;

  /**
   * Kept only so unbind can remove the pay button's listener. The fragment's tvPay field points to
   * the same view but is cleared on its own.
   */
  public View payNextView;

  public RenewFragment_ViewBinding(final RenewFragment target, View source) {
    this.target = target;

    target.productInfoRv = Utils.findRequiredViewAsType(source, R.id.product_info_rv, "field 'productInfoRv'", DiscreteScrollView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parent'", LinearLayout.class);
    View view;
    // One untyped lookup serves both the click handler and the tvPay field, so the view is fetched
    // first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.device_pay_next_actv, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.device_pay_next_actv, "field 'tvPay'", AppCompatTextView.class);
    payNextView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyNewBuyBtn = Utils.findRequiredView(source, R.id.empty_newbuy, "field 'emptyNewBuyBtn'");
    target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
    // These views must exist in the layout, but the fragment does not keep them
    Utils.findRequiredViewAsType(source, R.id.ll_event, "field 'llEvent'", LinearLayout.class);
    Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
    Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    target.deviceSelectNumActv = Utils.findRequiredViewAsType(source, R.id.device_select_num_actv, "field 'deviceSelectNumActv'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RenewFragment target = this.target;
    // Makes unbind single-use: the target is taken once and this.target is nulled before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productInfoRv = null;
    target.parent = null;
    target.tvPay = null;
    target.emptyView = null;
    target.emptyNewBuyBtn = null;
    target.arcView = null;
    target.deviceSelectNumActv = null;

    // Removing the listener lets the button no longer call back into a fragment whose views are
    // gone.
    payNextView.setOnClickListener(null);
    payNextView = null;
  }
}
