/*
 * Looks up the views of LisenceConfirmActivity's layout in a root view, stores them into the
 * activity's public fields, and clears them again on unbind. Those fields are null until this
 * constructor has run, so activity code that reads them depends on the binding happening first.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class LisenceConfirmActivity_ViewBinding implements Unbinder {
  public LisenceConfirmActivity target;

  public LisenceConfirmActivity_ViewBinding(LisenceConfirmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view tree or the view has
    // another type; the quoted field name appears in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // ll_result is looked up into a local only, so the layout must still contain it, but the
    // activity never receives it.
    LinearLayout llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.rcvLisence = Utils.findRequiredViewAsType(source, R.id.rcv_lisence, "field 'rcvLisence'", RecyclerView.class);
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvInvalidNumber = Utils.findRequiredViewAsType(source, R.id.tv_invalid_number, "field 'tvInvalidNumber'", TextView.class);
    target.rlPhones = Utils.findRequiredViewAsType(source, R.id.rl_phones, "field 'rlPhones'", RelativeLayout.class);
    target.rcvPhone = Utils.findRequiredViewAsType(source, R.id.rcv_phone, "field 'rcvPhone'", RecyclerView.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    target.tvUnuse = Utils.findRequiredViewAsType(source, R.id.tv_un_use, "field 'tvUnuse'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
  }

  @Override
  public void unbind() {
    LisenceConfirmActivity target = this.target;
    // A second unbind throws IllegalStateException rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access from the activity code
    // fails with a NullPointerException.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvSure = null;
    target.rcvLisence = null;
    target.tvCodeNumber = null;
    target.tvNumber = null;
    target.tvInvalidNumber = null;
    target.rlPhones = null;
    target.rcvPhone = null;
    target.tvChoice = null;
    target.tvExpand = null;
    target.tvUnuse = null;
    target.ivQuestion = null;
  }
}
