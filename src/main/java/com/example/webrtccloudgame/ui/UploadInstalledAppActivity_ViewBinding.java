/*
 * Binds the activity's title, back icon and list fields, wires the upload button to onViewClicked,
 * and undoes both in unbind. The button view is kept in a field so that unbind can detach its
 * listener.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class UploadInstalledAppActivity_ViewBinding implements Unbinder {
  public UploadInstalledAppActivity target;

  public View uploadApkView;

  public UploadInstalledAppActivity_ViewBinding(UploadInstalledAppActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The button is a required view, so a missing id fails binding with an exception naming both
    // the field and the method.
    View view = Utils.findRequiredView(source, R.id.upload_apk_btn, "field 'uploadApkBtn' and method 'onViewClicked'");
    uploadApkView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.uploadListRv = Utils.findRequiredViewAsType(source, R.id.upload_list_rv, "field 'uploadListRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UploadInstalledAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.uploadListRv = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    uploadApkView.setOnClickListener(null);
    uploadApkView = null;
  }
}
