/*
 * Connects a LoginMyResetFragment to its inflated layout. The constructor looks up each required
 * view by id and stores the typed views in the fragment's fields. Clicks on the back button, the
 * send-code button and the confirm button are routed to the fragment's onViewClicked. The three
 * clickable views are also kept here so that unbind can detach their listeners; unbind may run
 * once, after which the fragment's view fields are null.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

public class LoginMyResetFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    public LoginMyResetFragment target;

    public View ivBackView;
    public View tvSmsView;
    public View sureView;

    public LoginMyResetFragment_ViewBinding(final LoginMyResetFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout and quotes this description
        // in its message, so a layout mismatch shows up at bind time rather than on first use.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Clicks go through a debouncing listener, so repeat taps that arrive before the main
        // thread's next pass are dropped before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rebindOldPhoneEt = Utils.findRequiredViewAsType(source, R.id.rebind_old_phone_uet, "field 'rebindOldPhoneEt'", UsernameEdiText.class);
        target.smsCode = Utils.findRequiredViewAsType(source, R.id.rebind_old_code_uet, "field 'smsCode'", UsernameEdiText.class);
        target.password1 = Utils.findRequiredViewAsType(source, R.id.rebind_new_phone_uet, "field 'password1'", UsernameEdiText.class);
        view = Utils.findRequiredView(source, R.id.rebind_send_old_btn, "field 'tvSms' and method 'onViewClicked'");
        target.tvSms = Utils.castView(view, R.id.rebind_send_old_btn, "field 'tvSms'", TextView.class);
        tvSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm button only gets a listener; the fragment keeps no field for it, so sureView
        // is the only reference held for unbind.
        view = Utils.findRequiredView(source, R.id.rebind_sure_mb, "method 'onViewClicked'");
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginMyResetFragment target = this.target;
        // A second unbind call fails fast here instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rebindOldPhoneEt = null;
        target.smsCode = null;
        target.password1 = null;
        target.tvSms = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSmsView.setOnClickListener(null);
        tvSmsView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
