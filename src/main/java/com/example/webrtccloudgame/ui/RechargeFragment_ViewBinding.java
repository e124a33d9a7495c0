/*
 * Connects the views of a recharge screen layout to the fields of a RechargeFragment, then clears
 * them again. The constructor finds each of the seven views by id inside the source view and casts
 * it to the field's type. unbind sets the fields back to null and works only once per binding.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.PayDetailLayout;
import com.microvirt.telribex.R;
import com.zalverio.telribex.view.PriceShowView;

public class RechargeFragment_ViewBinding implements Unbinder {
    public RechargeFragment target;

    public RechargeFragment_ViewBinding(RechargeFragment target, View source) {
        this.target = target;

        // Each lookup searches the source hierarchy for the id and casts the view to the given
        // class. A missing id throws an exception whose message includes the quoted field
        // description, so the layout must contain all seven ids.
        target.productList = Utils.findRequiredViewAsType(source, R.id.mall_product_rv, "field 'productList'", RecyclerView.class);
        target.productTv = Utils.findRequiredViewAsType(source, R.id.mall_product_tv, "field 'productTv'", TextView.class);
        target.priceShowView = Utils.findRequiredViewAsType(source, R.id.renew_pay_rl2, "field 'priceShowView'", PriceShowView.class);
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'detailLayout'", PayDetailLayout.class);
        target.llEvent = Utils.findRequiredViewAsType(source, R.id.ll_event, "field 'llEvent'", LinearLayout.class);
        target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
        target.ivEnd = Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'ivEnd'", ImageView.class);
    }

    @Override
    public void unbind() {
        RechargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used up, so a second unbind call hits the
        // check above and throws instead of running twice.
        this.target = null;

        target.productList = null;
        target.productTv = null;
        target.priceShowView = null;
        target.detailLayout = null;
        target.llEvent = null;
        target.tvEvent = null;
        target.ivEnd = null;
    }
}
