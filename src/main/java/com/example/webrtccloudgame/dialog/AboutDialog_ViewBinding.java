/*
 * Wires AboutDialog's views. Each contact TextView is assigned to its field and given a long-press
 * handler that passes its current text and a per-field message string to
 * ClipboardHelper.copyToClipboard. The background layout and close icon get debounced click
 * listeners that forward to onViewClicked. The view references are kept so unbind can detach every
 * listener and null the dialog's fields, and a second unbind throws.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

import app.session.ClipboardHelper;

public class AboutDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a repeated unbind.
   */
  public AboutDialog target;

  public View emailView;
  public View qqView;
  public View phoneView;
  public View parentView;
  public View closeView;

  public AboutDialog_ViewBinding(final AboutDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and castView throws if the view is not
    // a TextView; the description string only appears in those error messages.
    view = Utils.findRequiredView(source, R.id.about_contact_email_tv, "field 'copyEmailTv' and method 'copyEmail'");
    target.copyEmailTv = Utils.castView(view, R.id.about_contact_email_tv, "field 'copyEmailTv'", TextView.class);
    this.emailView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        AboutDialog dialog = target;
        // The text is read at press time, so it copies whatever onViewCreated wrote, or the layout
        // default when no contact info was cached.
        String address = dialog.copyEmailTv.getText().toString();
        ClipboardHelper.copyToClipboard(dialog.getContext(), address, "邮箱已复制到剪切板~");
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.about_contact_qq_tv, "field 'copyQqTv' and method 'copyQq'");
    target.copyQqTv = Utils.castView(view, R.id.about_contact_qq_tv, "field 'copyQqTv'", TextView.class);
    this.qqView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        AboutDialog dialog = target;
        String address = dialog.copyQqTv.getText().toString();
        ClipboardHelper.copyToClipboard(dialog.getContext(), address, "QQ已复制到剪切板~");
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.about_contact_phone_tv, "field 'copyPhoneTv' and method 'copyPhone'");
    target.copyPhoneTv = Utils.castView(view, R.id.about_contact_phone_tv, "field 'copyPhoneTv'", TextView.class);
    this.phoneView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        AboutDialog dialog = target;
        String address = dialog.copyPhoneTv.getText().toString();
        ClipboardHelper.copyToClipboard(dialog.getContext(), address, "号码已复制到剪切板~");
        return true;
      }
    });
    // The background and close icon have no field in the dialog; only the listener is installed.
    view = Utils.findRequiredView(source, R.id.about_parent_rl, "method 'onViewClicked'");
    this.parentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_close_iv, "method 'onViewClicked'");
    this.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutDialog target = this.target;
    // The target is read into a local first so its fields can still be nulled after the binding's
    // own reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and detaching the listeners removes the links between the views, the
    // anonymous handlers and the dialog.
    target.copyEmailTv = null;
    target.copyQqTv = null;
    target.copyPhoneTv = null;

    emailView.setOnLongClickListener(null);
    emailView = null;
    qqView.setOnLongClickListener(null);
    qqView = null;
    phoneView.setOnLongClickListener(null);
    phoneView = null;
    parentView.setOnClickListener(null);
    parentView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
