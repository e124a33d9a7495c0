/*
 * Binds PayResultFragment's text and image fields, and routes clicks on the back icon, background
 * and confirm button to its onViewClicked, which tells them apart by view id. The clickable views
 * are kept in fields only so that unbind can detach their listeners. unbind clears everything once
 * and throws if called again.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class PayResultFragment_ViewBinding implements Unbinder {
    public PayResultFragment target;

    public View ivBackView;
    public View clBgView;
    public View btnSureView;

    public PayResultFragment_ViewBinding(final PayResultFragment target, View source) {
        this.target = target;

        View view;
        target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.payResultInfo = Utils.findRequiredViewAsType(source, R.id.product_pay_result_text, "field 'payResultInfo'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.product_pay_result, "field 'imageView'", ImageView.class);
        // The description names the method because this view is needed for its click handler
        // rather than for a field. A missing id fails here with that text.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in quick succession,
        // so a double tap on confirm does not post its events twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_bg, "method 'onViewClicked'");
        clBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PayResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.productPrice = null;
        target.tvName = null;
        target.tvType = null;
        target.payResultInfo = null;
        target.imageView = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer hold the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        clBgView.setOnClickListener(null);
        clBgView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
