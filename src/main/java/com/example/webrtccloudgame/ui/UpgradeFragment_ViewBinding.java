/*
 * Binds each of the fragment's nine @BindView fields to its view in the inflated layout, and
 * clears them again in unbind. findRequiredViewAsType throws an exception naming the field when an
 * id is missing or has the wrong type, so the layout and the fields must stay in step.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.PayDetailLayout;
import com.example.webrtccloudgame.view.SVGImageView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.view.PriceShowView;

public class UpgradeFragment_ViewBinding implements Unbinder {
  public UpgradeFragment target;

  public UpgradeFragment_ViewBinding(UpgradeFragment target, View source) {
    this.target = target;

    target.featureList = Utils.findRequiredViewAsType(source, R.id.feature_list, "field 'featureList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.priceShowView = Utils.findRequiredViewAsType(source, R.id.upgrade_pay_rl2, "field 'priceShowView'", PriceShowView.class);
    target.llTips = Utils.findRequiredViewAsType(source, R.id.ll_clean_tips, "field 'llTips'", LinearLayout.class);
    target.dataTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'dataTips'", TextView.class);
    target.ivCb = Utils.findRequiredViewAsType(source, R.id.iv_cb, "field 'ivCb'", SVGImageView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", SVGImageView.class);
    // spLine uses findRequiredView without a type check because the field is a plain View.
    target.spLine = Utils.findRequiredView(source, R.id.sp_line, "field 'spLine'");
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'detailLayout'", PayDetailLayout.class);
  }

  @Override
  public void unbind() {
    UpgradeFragment target = this.target;
    // The target reference is dropped first, so unbind works only once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy, and any fragment code that reads them after
    // unbind gets null.
    target.featureList = null;
    target.tvTitle = null;
    target.priceShowView = null;
    target.llTips = null;
    target.dataTips = null;
    target.ivCb = null;
    target.ivQuestion = null;
    target.spLine = null;
    target.detailLayout = null;
  }
}
