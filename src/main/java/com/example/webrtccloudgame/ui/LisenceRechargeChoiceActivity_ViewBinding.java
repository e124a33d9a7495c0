/*
 * Wires a LisenceRechargeChoiceActivity to the views in its inflated layout and later drops those
 * references. The constructor looks up each required view by id and assigns it to the activity's
 * fields, and unbind clears them once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class LisenceRechargeChoiceActivity_ViewBinding implements Unbinder {
    public LisenceRechargeChoiceActivity target;

    public LisenceRechargeChoiceActivity_ViewBinding(LisenceRechargeChoiceActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the requested
        // class, and the quoted field name appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.productRcv = Utils.findRequiredViewAsType(source, R.id.mall_product_rv, "field 'productRcv'", RecyclerView.class);
        target.productTabRcv = Utils.findRequiredViewAsType(source, R.id.mall_product_tab, "field 'productTabRcv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LisenceRechargeChoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call fail with the exception above instead
        // of running again.
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tvSure = null;
        target.productRcv = null;
        target.productTabRcv = null;
    }
}
