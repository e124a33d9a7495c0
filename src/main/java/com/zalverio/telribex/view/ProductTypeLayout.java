/*
 * Shows one titled group of recharge options and keeps single selection among them. setData stores
 * the RechargeList, puts its module name in the title and refills rechargeInfos before asking the
 * adapter to redraw every row. When an item reports a selection through onItemLoaded, selectItem
 * clears the checked flag on every other item and passes the whole list and the chosen index to
 * the listener. setAdInfo separately reveals an ad strip with its description and a tinted tag
 * icon.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.SupportApp;

import app.adapter.ProductAdapter;
import app.listener.LoadCallback;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeLayout extends LinearLayout implements View.OnClickListener, LoadCallback {
    /**
     * Last list given to setData; it is sent whole to the listener on every selection.
     */
    public RechargeList rechargeList;
    public TextView titleView;
    public LoadCallback<RechargeList> listener;
    public LinearLayout adLayout;
    public TextView adDescription;
    public ImageView tagImage;

    public ProductTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        throw null;
    }

    public ProductTypeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemLoaded(int type, Object item, int index) {
        RechargeInfo rechargeInfo = (RechargeInfo) item;

        selectItem(index);
    }

    /**
     * This only unchecks others: the item at index keeps whatever flag it already has. Example:
     * flags "0","1","1" with index 1 reset item 2 to "0" and redraw row 2 alone, leaving item 1 as
     * "1".
     */
    public void selectItem(int index) {
//      item选中时取消其他item选中状态
        for (int i = 0; i < rechargeInfos.size(); i++) {
            if (i != index && rechargeInfos.get(i).getChecked().equals("1")) {
                rechargeInfos.get(i).setChecked("0");
                getAdapter().notifyItemChanged(i);
            }
        }
        if (listener != null) {
            // The fixed type 4000 goes out together with the full list and the index, not the
            // single selected item.
            listener.onItemLoaded(4000, rechargeList, index);

        }
    }

    /**
     * Items shown in the group; setData clears and refills this same list object rather than
     * replacing it.
     */
    public List<RechargeInfo> rechargeInfos = new ArrayList<>();

    public void setData(RechargeList rechargeList) {
        this.rechargeList = rechargeList;
        titleView.setText(rechargeList.getModule_name());
        rechargeInfos.clear();
        rechargeInfos.addAll(this.rechargeList.getList());
        getAdapter().notifyDataSetChanged();
    }

    public ProductAdapter getAdapter() {
        return null;
    }

    public void setListener(LoadCallback<RechargeList> listener) {
        this.listener = listener;
    }


    public void setAdInfo(ADInfo adInfo) {
        // A null ad leaves the strip's visibility as it was, since nothing here hides it again.
        if (adInfo != null) {
            adLayout.setVisibility(View.VISIBLE);
            adDescription.setText(adInfo.getDescription());
            tagImage.setImageDrawable(StringUtils.tintDrawable(getContext(), R.drawable.ic_iv_product_tag, getResources().getColor(R.color.mall_product_bg_yellow)));
        }
    }

    public void setSupportApps(List<SupportApp> appList) {
    }
}
