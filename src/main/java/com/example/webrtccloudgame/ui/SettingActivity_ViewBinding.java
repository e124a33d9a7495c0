/*
 * Binds SettingActivity's views by hand in the Butter Knife style. The constructor finds each
 * required view in source, stores it in the activity's fields, and gives six clickable rows a
 * DebouncingOnClickListener that forwards to target.onClick. The click views are also kept here so
 * unbind can detach them. unbind works once: it clears the activity's view fields and the
 * listeners, then drops the target.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    /**
     * These views are held only so unbind can remove their click listeners.
     */
    public View logoutView;

    public View bindPhoneView;

    public View qqView;

    public View wxView;

    public View resetPwdView;

    public View deleteAccountView;

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has a different type; the
        // string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.settingsPhoneTv = Utils.findRequiredViewAsType(source, R.id.settings_phone_tv, "field 'settingsPhoneTv'", TextView.class);
        target.settingsQqTv = Utils.findRequiredViewAsType(source, R.id.settings_qq_tv, "field 'settingsQqTv'", TextView.class);
        target.settingsWxTv = Utils.findRequiredViewAsType(source, R.id.settings_wx_tv, "field 'settingsWxTv'", TextView.class);
        // This view is both a field and a click target, so it is stored in the activity and in
        // logoutView.
        view = Utils.findRequiredView(source, R.id.settings_account_logout_tv, "field 'settingsAccountLogoutTv' and method 'onClick'");
        target.settingsAccountLogoutTv = view;
        logoutView = view;
        // DebouncingOnClickListener ignores a further click until the current one has been
        // handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tips = Utils.findRequiredViewAsType(source, R.id.success_tips, "field 'tips'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.settings_bind_phone_rl, "method 'onClick'");
        bindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onClick'");
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.settings_reset_pwd_rl, "method 'onClick'");
        resetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete_account, "method 'onClick'");
        deleteAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.settingsPhoneTv = null;
        target.settingsQqTv = null;
        target.settingsWxTv = null;
        target.settingsAccountLogoutTv = null;
        target.tips = null;

        // Removing the listeners drops their references to the activity along with the view
        // references.
        logoutView.setOnClickListener(null);
        logoutView = null;
        bindPhoneView.setOnClickListener(null);
        bindPhoneView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        resetPwdView.setOnClickListener(null);
        resetPwdView = null;
        deleteAccountView.setOnClickListener(null);
        deleteAccountView = null;
    }
}
