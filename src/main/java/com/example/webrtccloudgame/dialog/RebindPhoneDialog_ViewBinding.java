/*
 * Binds RebindPhoneDialog's views by id and routes five clickable views to its single
 * onViewClicked handler through ButterKnife debouncing listeners. The clickable views are also
 * kept in fields here so unbind can detach their listeners after clearing every bound field on the
 * target. Construction fails if any required id is missing from the inflated layout, and unbind
 * may run only once.
 */
package com.example.webrtccloudgame.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

public class RebindPhoneDialog_ViewBinding implements Unbinder {
    public RebindPhoneDialog target;

    /**
     * Held so unbind can remove the click listeners; the confirm and third-party-row views have no
     * dialog field of their own.
     */
    public View ivBackView, sendOldView, sendNewView, sureView, unbindThirdView;

    public RebindPhoneDialog_ViewBinding(final RebindPhoneDialog target, View source) {
        this.target = target;

        View view;
        // The lookup message names both the field and the handler, so a missing id reports which
        // binding failed.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops clicks that arrive before its reset, posted to the main
        // thread, has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rebindOldPhoneEt = Utils.findRequiredViewAsType(source, R.id.rebind_old_phone_uet, "field 'rebindOldPhoneEt'", UsernameEdiText.class);
        target.rebindNewPhoneEt = Utils.findRequiredViewAsType(source, R.id.rebind_new_phone_uet, "field 'rebindNewPhoneEt'", UsernameEdiText.class);
        target.rebindOldCodeEt = Utils.findRequiredViewAsType(source, R.id.rebind_old_code_uet, "field 'rebindOldCodeEt'", UsernameEdiText.class);
        target.rebindNewCodeEt = Utils.findRequiredViewAsType(source, R.id.rebind_new_code_et, "field 'rebindNewCodeEt'", UsernameEdiText.class);


        view = Utils.findRequiredView(source, R.id.rebind_send_old_btn, "field 'rebindSendOldBtn' and method 'onViewClicked'");
        target.rebindSendOldBtn = Utils.castView(view, R.id.rebind_send_old_btn, "field 'rebindSendOldBtn'", TextView.class);
        sendOldView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        view = Utils.findRequiredView(source, R.id.rebind_send_new_btn, "field 'rebindSendNewBtn' and method 'onViewClicked'");
        target.rebindSendNewBtn = Utils.castView(view, R.id.rebind_send_new_btn, "field 'rebindSendNewBtn'", TextView.class);
        sendNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        target.reBindUnbindThirdCb = Utils.findRequiredView(source, R.id.rebind_unbind_third_cb_qq, "field 'reBindUnbindThirdCb'");

        view = Utils.findRequiredView(source, R.id.rebind_sure_mb, "field 'rebindSureMb' and method 'onViewClicked'");
        // The cast only checks that the confirm view is a TextView; the result is not stored.
        Utils.castView(view, R.id.rebind_sure_mb, "field 'rebindSureMb'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // The third-party row only needs a click listener, so it is found without a cast.
        view = Utils.findRequiredView(source, R.id.rebind_unbind_third_ll, "method 'onViewClicked'");
        unbindThirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        RebindPhoneDialog target = this.target;
        // target is nulled first, so a repeated unbind fails here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rebindOldPhoneEt = null;
        target.rebindNewPhoneEt = null;
        target.rebindOldCodeEt = null;
        target.rebindNewCodeEt = null;
        target.rebindSendOldBtn = null;
        target.rebindSendNewBtn = null;
        target.reBindUnbindThirdCb = null;

        // Listeners are removed so the views no longer call into the dialog, then the references
        // are dropped.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        sendOldView.setOnClickListener(null);
        sendOldView = null;
        sendNewView.setOnClickListener(null);
        sendNewView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        unbindThirdView.setOnClickListener(null);
        unbindThirdView = null;
    }
}
