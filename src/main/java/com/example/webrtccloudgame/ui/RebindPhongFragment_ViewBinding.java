package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

/**
 * Binds the fields of RebindPhongFragment; both send buttons, the confirm button and back go to
 * onViewClicked.
 */
public class RebindPhongFragment_ViewBinding implements Unbinder {
  public RebindPhongFragment target;

  public View ivBackView;
  public View rebindSendOldBtnView;
  public View rebindSendNewBtnView;
  public View rebindSureMbView;

  public RebindPhongFragment_ViewBinding(RebindPhongFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.oldPhoneEt = Utils.findRequiredViewAsType(source, R.id.rebind_old_phone_uet, "field 'oldPhoneEt'", UsernameEdiText.class);
    target.oldCodeEt = Utils.findRequiredViewAsType(source, R.id.rebind_old_code_uet, "field 'oldCodeEt'", UsernameEdiText.class);
    view = Utils.findRequiredView(source, R.id.rebind_send_old_btn, "field 'rebindSendOldBtn' and method 'onViewClicked'");
    target.rebindSendOldBtn = Utils.castView(view, R.id.rebind_send_old_btn, "field 'rebindSendOldBtn'", TextView.class);
    rebindSendOldBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newPhoneEt = Utils.findRequiredViewAsType(source, R.id.rebind_new_phone_uet, "field 'newPhoneEt'", UsernameEdiText.class);
    target.newCodeEt = Utils.findRequiredViewAsType(source, R.id.rebind_new_code_uet, "field 'newCodeEt'", UsernameEdiText.class);
    view = Utils.findRequiredView(source, R.id.rebind_send_new_btn, "field 'rebindSendNewBtn' and method 'onViewClicked'");
    target.rebindSendNewBtn = Utils.castView(view, R.id.rebind_send_new_btn, "field 'rebindSendNewBtn'", TextView.class);
    rebindSendNewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebind_sure_mb, "method 'onViewClicked'");
    rebindSureMbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RebindPhongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.oldPhoneEt = null;
    target.oldCodeEt = null;
    target.rebindSendOldBtn = null;
    target.newPhoneEt = null;
    target.newCodeEt = null;
    target.rebindSendNewBtn = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rebindSendOldBtnView.setOnClickListener(null);
    rebindSendOldBtnView = null;
    rebindSendNewBtnView.setOnClickListener(null);
    rebindSendNewBtnView = null;
    rebindSureMbView.setOnClickListener(null);
    rebindSureMbView = null;
  }
}
