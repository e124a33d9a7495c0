package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.FeatureInfo;

import java.util.List;

/**
 * The features of a product card: icon and name of each. While collapsedCount is not negative and
 * there are more features, only that many are shown followed by a "more" cell that asks
 * expandListener to expand; when everything is shown after an expand, a last cell asks it to
 * collapse.
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

    public final List<FeatureInfo> features;
    /** Bit n set: the catalogue feature n is supported. The spec rows (feature -1) always are. */
    public int supportedFeatures;
    /** Text and icon colour of the rows; unsupported features are drawn faded. */
    public int unsupportedColor = Color.GRAY;
    /** -1 shows every feature. */
    public int collapsedCount = -1;
    public ExpandListener expandListener;
    public boolean expanded;

    public FeatureAdapter(List<FeatureInfo> features, int supportedFeatures) {
        this.features = features;
        this.supportedFeatures = supportedFeatures;
    }

    /** Every feature listed, all supported (the device feature screen). */
    public FeatureAdapter(List<FeatureInfo> features) {
        this(features, -1);
    }

    public boolean isCollapsed() {
        return collapsedCount >= 0 && features.size() > collapsedCount;
    }

    @Override
    public int getItemCount() {
        if (isCollapsed()) {
            return collapsedCount + 1;
        }
        // An expanded list gets a last cell to fold it again.
        return expanded && expandListener != null ? features.size() + 1 : features.size();
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_feature, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, int position) {
        holder.itemView.setAlpha(1f);
        holder.nameView.setTextColor(unsupportedColor);
        holder.iconView.setColorFilter(unsupportedColor);
        if (position >= features.size() || (isCollapsed() && position == collapsedCount)) {
            boolean more = isCollapsed();
            holder.iconView.setImageResource(more ? R.drawable.ic_feature_more : R.drawable.ic_feature_less);
            holder.nameView.setText(more ? R.string.feature_more : R.string.feature_less);
            holder.itemView.setOnClickListener(v -> {
                expanded = more;
                if (expandListener != null) {
                    if (more) {
                        expandListener.expand();
                    } else {
                        expandListener.collapse();
                    }
                }
            });
            return;
        }
        FeatureInfo info = features.get(position);
        holder.iconView.setImageResource(info.getIconId());
        holder.nameView.setText(info.getRealName(holder.itemView.getContext()));
        boolean supported = info.getFeature() < 0 || ((supportedFeatures >> info.getFeature()) & 1) == 1;
        holder.itemView.setAlpha(supported ? 1f : 0.4f);
        holder.itemView.setOnClickListener(null);
    }

    public static class FeatureViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView nameView;

        public FeatureViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.iv_icon);
            nameView = v.findViewById(R.id.tv_name);
        }
    }

    public interface ExpandListener {
        void expand();

        void collapse();
    }
}
