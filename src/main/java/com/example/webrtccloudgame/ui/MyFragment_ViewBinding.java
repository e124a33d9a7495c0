/*
 * Wires MyFragment's layout with Butterknife: ten views are looked up as required, and each gets a
 * debouncing click listener that calls onViewClicked. Five of those views are also written into
 * the fragment's fields. Every listened view is kept in a field here so unbind can remove its
 * listener. Unbind also releases the target and throws if it is called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.CornerImageView;
import com.microvirt.telribex.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as its already-cleared check.
   */
  public MyFragment target;

  public View navHeadIconView;

  public View navHeadNameView;

  public View navHeadIdView;

  /**
   * Holds the same view as target.accounts, so its listener can still be cleared after the
   * fragment field is nulled.
   */
  public View accountsView;

  public View aboutView;

  public View myAccountSettingsView;

  public View helperCenterView;

  public View contactView;

  public View codeUseView;

  public View payRecordView;

  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; castView then checks the type and
    // names the field in any error.
    view = Utils.findRequiredView(source, R.id.nav_head_icon, "field 'navHeadIcon' and method 'onViewClicked'");
    target.navHeadIcon = Utils.castView(view, R.id.nav_head_icon, "field 'navHeadIcon'", CornerImageView.class);
    navHeadIconView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // fully handled, so a quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_head_name, "field 'navHeadName' and method 'onViewClicked'");
    target.navHeadName = Utils.castView(view, R.id.nav_head_name, "field 'navHeadName'", TextView.class);
    navHeadNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_head_id, "field 'navHeadId' and method 'onViewClicked'");
    target.navHeadId = Utils.castView(view, R.id.nav_head_id, "field 'navHeadId'", TextView.class);
    navHeadIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_sub_account_dtv, "field 'accounts' and method 'onViewClicked'");
    // accounts is typed as a plain View, so it is assigned without a cast.
    target.accounts = view;
    accountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No fragment field receives this view; it is kept only so that its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.my_about_dtv, "field 'about' and method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_head_account_settings_iv, "field 'myAccountSettings' and method 'onViewClicked'");
    target.myAccountSettings = Utils.castView(view, R.id.nav_head_account_settings_iv, "field 'myAccountSettings'", ImageView.class);
    myAccountSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining four entries bind only the click method, so no cast or fragment field is
    // involved.
    view = Utils.findRequiredView(source, R.id.my_helper_center_dtv, "method 'onViewClicked'");
    helperCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_contact_dtv, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_code_use, "method 'onViewClicked'");
    codeUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_record, "method 'onViewClicked'");
    payRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navHeadName = null;
    target.navHeadId = null;
    target.accounts = null;
    target.myAccountSettings = null;

    // Each listener captured the constructor's target, so clearing this.target alone would not
    // stop taps; removing the listeners here is what cuts them off from the fragment.
    navHeadIconView.setOnClickListener(null);
    navHeadIconView = null;
    navHeadNameView.setOnClickListener(null);
    navHeadNameView = null;
    navHeadIdView.setOnClickListener(null);
    navHeadIdView = null;
    accountsView.setOnClickListener(null);
    accountsView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    myAccountSettingsView.setOnClickListener(null);
    myAccountSettingsView = null;
    helperCenterView.setOnClickListener(null);
    helperCenterView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    codeUseView.setOnClickListener(null);
    codeUseView = null;
    payRecordView.setOnClickListener(null);
    payRecordView = null;
  }
}
