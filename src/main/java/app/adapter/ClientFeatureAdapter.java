/*
 * Binds feature tiles, each an icon on a shaped background with a caption, and forwards taps to a
 * LoadCallback. When displayMetrics is set, every bind overrides the layout's sizes with fixed dp
 * values converted through dp. When it is null, the inflated layout's sizes stay as they are.
 * Tiles for features that have a feature index but are disabled are drawn gray, and all the rest
 * white.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.ClientBtnBean;

import app.listener.LoadCallback;

import java.util.List;

public class ClientFeatureAdapter extends RecyclerView.Adapter<ClientFeatureAdapter.FeatureViewHolder> {

    public List<ClientBtnBean> items;
    /**
     * Must be set before dp is called; onBindViewHolder checks it for null before converting any
     * size.
     */
    public DisplayMetrics displayMetrics;
    public LoadCallback<ClientBtnBean> listener;

    public ClientFeatureAdapter(List<ClientBtnBean> items, int tie) {
        this.items = items;
    }

    // Converts dp to pixels using the current display metrics
    public int dp(float value) {
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.75, 55 dp gives
        // 151.25 + 0.5 = 151.75, truncated to 151 px.
        return (int) (value * displayMetrics.density + 0.5F);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position, @NonNull List payloads) {
        FeatureViewHolder h = holder;
        // When a payload is present, the partial update is ignored and the view keeps its current
        // content; only a full rebind with no payloads refreshes it.
        if (payloads.isEmpty()) {
            onBindViewHolder(h, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, final int position) {
        ClientBtnBean item = this.items.get(position);
        if (this.displayMetrics != null) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = this.dp(55);
            layoutParams.height = this.dp(67);
            holder.itemView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams backgroundLayoutParams = holder.background.getLayoutParams();
            backgroundLayoutParams.width = this.dp(44);
            backgroundLayoutParams.height = this.dp(44);
            holder.background.setLayoutParams(backgroundLayoutParams);
            ViewGroup.LayoutParams iconLayoutParams = holder.iconView.getLayoutParams();
            iconLayoutParams.width = this.dp(19);
            iconLayoutParams.height = this.dp(19);
            holder.iconView.setLayoutParams(iconLayoutParams);
            LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) holder.nameView.getLayoutParams();
            nameLayoutParams.topMargin = this.dp(4);
            holder.nameView.setLayoutParams(nameLayoutParams);
            // Text size is set in raw pixels, so the 13 dp value is scaled once here and not
            // scaled again.
            holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dp(13));
        }

        holder.nameView.setText(item.getName());
        holder.iconView.setImageResource(item.getResId());
        holder.itemView.setOnClickListener(v -> {
            if (this.listener != null) {
                // Passes -1 as the first argument, along with the item and the row position
                // captured at bind time.
                this.listener.onItemLoaded(-1, item, position);
            }
        });
        // A featureIndex of -1 marks an item that is never grayed, whatever its enabled flag.
        if (item.getFeatureIndex() != -1 && !item.isEnabled()) {
            // Both branches set the filter and the text color, so a recycled tile never keeps the
            // gray of an earlier item.
            holder.iconView.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_IN);
            holder.nameView.setTextColor(Color.GRAY);
        } else {
            holder.nameView.setTextColor(Color.WHITE);
            holder.iconView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        }

        // Only items with op type 3009 get the exit background; every other item gets the normal
        // feature shape.
        if (item.getOpType() == 3009) {
            holder.background.setBackgroundResource(R.drawable.item_exit_feature_shape);
        } else {
            holder.background.setBackgroundResource(R.drawable.item_feature_shape);
        }
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_feature, parent, false);
        return new FeatureViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // IDs are simply the row index, so they change when items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // All tiles share one view type, so any holder can be reused for any row.
        return 0;
    }

    public static class FeatureViewHolder extends RecyclerView.ViewHolder {

        public final View background;
        public final TextView nameView;
        public final ImageView iconView;

        public FeatureViewHolder(View v) {
            super(v);
            background = v.findViewById(R.id.rl_bg);
            nameView = v.findViewById(R.id.tv_name);
            iconView = v.findViewById(R.id.iv_icon);
        }
    }

}
