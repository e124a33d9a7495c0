/*
 * Wires NewBuyFragment's view fields to views in an inflated layout and releases them again,
 * following the ButterKnife binder pattern. The constructor looks up each required id under source
 * and casts it to the field's type. Utils reports a missing id or a wrong type using the quoted
 * field name. unbind must follow the constructor exactly once, because it clears both the target
 * reference and the fields the constructor set.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.ArcView;
import com.example.webrtccloudgame.view.PayDetailLayout;
import com.example.webrtccloudgame.view.ProductTagView;
import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.view.FloatViewPager;
import com.zalverio.telribex.view.PriceShowView;
import com.zalverio.telribex.view.ProductCircleNavigator;

public class NewBuyFragment_ViewBinding implements Unbinder {
    public NewBuyFragment target;

    /**
     * source must be a root that contains every listed id. The lookups run while the binder is
     * built, so the fragment's fields are usable only after construction returns.
     */
    public NewBuyFragment_ViewBinding(NewBuyFragment target, View source) {
        this.target = target;

        target.priceShowView = Utils.findRequiredViewAsType(source, R.id.mall_price_psv, "field 'priceShowView'", PriceShowView.class);
        target.customContainer = Utils.findRequiredViewAsType(source, R.id.custom_container, "field 'customContainer'", ProductTagView.class);
        target.productInfoRv = Utils.findRequiredViewAsType(source, R.id.product_info_rv, "field 'productInfoRv'", DiscreteScrollView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.product_info_indicator, "field 'indicator'", ProductCircleNavigator.class);
        target.productDetailVp = Utils.findRequiredViewAsType(source, R.id.product_detail_vp, "field 'productDetailVp'", FloatViewPager.class);
        Utils.findRequiredView(source, R.id.arc_view_line, "field 'arcViewLine'");
        target.detailLayout = Utils.findRequiredViewAsType(source, R.id.pay_detail, "field 'detailLayout'", PayDetailLayout.class);
        target.arcView = Utils.findRequiredViewAsType(source, R.id.arc_view, "field 'arcView'", ArcView.class);
    }

    @Override
    public void unbind() {
        // Reading and nulling target first makes a second unbind fail with IllegalStateException,
        // instead of reaching into a fragment that has already let go of its views.
        NewBuyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceShowView = null;
        target.customContainer = null;
        target.productInfoRv = null;
        target.indicator = null;
        target.productDetailVp = null;
        target.detailLayout = null;
        target.arcView = null;
    }
}
