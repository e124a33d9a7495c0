/*
 * Finds MallBuyNumbersDialog's quantity field and confirm button in the dialog's content view and
 * stores them on the dialog. Confirm clicks go through a debouncing listener to onViewClicked, so
 * a fast double tap confirms once. unbind reverses this and rejects a second call with
 * IllegalStateException.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class MallBuyNumbersDialog_ViewBinding implements Unbinder {
  public MallBuyNumbersDialog target;

  public View applyBtnView;

  public MallBuyNumbersDialog_ViewBinding(MallBuyNumbersDialog target, View source) {
    this.target = target;

    // Utils throws on a missing id or a view that is not an EditText, with the quoted field name
    // in the message.
    target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textField, "field 'textInputLayout'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_sure, "field 'applyBtn' and method 'onViewClicked'");
    target.applyBtn = Utils.castView(view, R.id.submit_sure, "field 'applyBtn'", TextView.class);
    applyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MallBuyNumbersDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputLayout = null;
    target.applyBtn = null;

    applyBtnView.setOnClickListener(null);
    applyBtnView = null;
  }
}
