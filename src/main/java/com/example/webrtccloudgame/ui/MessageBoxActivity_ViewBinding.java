/*
 * Looks up the views of MessageBoxActivity's layout with Butterknife and writes them into the
 * activity's fields. Taps on the detail and URL text views are sent to the activity's onViewClick
 * through debouncing listeners. Those two views are also kept here so that unbind can remove their
 * listeners. Unbind then nulls every field it set and throws if it is called a second time.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class MessageBoxActivity_ViewBinding implements Unbinder {
  public MessageBoxActivity target;

  public View messageDetailView;

  public View messageUrlView;

  public MessageBoxActivity_ViewBinding(MessageBoxActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type;
    // the quoted string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.messageTextTv = Utils.findRequiredViewAsType(source, R.id.message_text_tv, "field 'messageTextTv'", TextView.class);
    target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.message_time_tv, "field 'messageTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_detail_tv, "field 'messageDetailTv' and method 'onViewClick'");
    target.messageDetailTv = Utils.castView(view, R.id.message_detail_tv, "field 'messageDetailTv'", TextView.class);
    // Kept so unbind can detach this listener after the target has been released.
    messageDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_url_tv, "field 'messageUrlTv' and method 'onViewClick'");
    target.messageUrlTv = Utils.castView(view, R.id.message_url_tv, "field 'messageUrlTv'", TextView.class);
    messageUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_title_function, "field 'tvFunction'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBoxActivity target = this.target;
    // The target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.messageTextTv = null;
    target.messageTimeTv = null;
    target.messageDetailTv = null;
    target.messageUrlTv = null;
    target.tvFunction = null;

    // The listeners capture the constructor's target, so removing them is what stops later taps
    // from calling into the released activity.
    messageDetailView.setOnClickListener(null);
    messageDetailView = null;
    messageUrlView.setOnClickListener(null);
    messageUrlView = null;
  }
}
