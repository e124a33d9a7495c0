/*
 * Lists recharge options with a name, an HTML price and a description, and marks the selected one
 * through its container's activated state. A tap goes to RechargeClickListener, which flips the
 * selection flags and notifies rows with a payload. The payload overload then updates only the
 * activated state instead of rebinding the text.
 */
package app.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.RechargeInfo;

import app.listener.EmptyCallback;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter {

    public final List<RechargeInfo> items;
    /**
     * RechargeClickListener casts this to UpgradeFeatureFragment. When it is null, taps change
     * nothing.
     */
    public EmptyCallback<RechargeInfo> listener;

    public RechargeAdapter(List<RechargeInfo> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RechargeViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature_recharge, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeViewHolder vh = (RechargeViewHolder) holder;
        RechargeInfo item = items.get(position);
        // The tag card is hidden on every full bind, whatever the item.
        vh.tagCard.setVisibility(View.INVISIBLE);
        vh.nameView.setText(item.getName());
        // The price string is read as HTML, so any markup in it becomes styled text.
        vh.priceView.setText(Html.fromHtml(item.getPrice()));
        vh.tipsView.setText(item.getDescription());
        // The activated state mirrors the selection flag, so the view can style the chosen option.
        vh.container.setActivated(item.isSelected());
        vh.container.setOnClickListener(new RechargeClickListener(this, item, position)); // 设置点击事件
    }

    /**
     * Any payload means only the selection changed, so the text and listener are left as they are.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        RechargeViewHolder vh = (RechargeViewHolder) holder;
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            RechargeInfo fileType = items.get(position);
            vh.container.setActivated(fileType.isSelected());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RechargeViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public TextView nameView;
        public TextView priceView;
        public TextView tipsView;
        public CardView tagCard;

        public RechargeViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_parent);
            nameView = itemView.findViewById(R.id.product_name);
            priceView = itemView.findViewById(R.id.product_price);
            tipsView = itemView.findViewById(R.id.product_tips);
            TextView labelView = itemView.findViewById(R.id.product_label);
            tagCard = itemView.findViewById(R.id.product_label_cv);
        }
    }
}
