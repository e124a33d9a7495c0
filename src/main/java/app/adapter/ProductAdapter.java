/*
 * Displays purchasable products as selectable cards in a RecyclerView, one RechargeInfo per row. A
 * full bind renders the name, price, mark text and description from HTML, shows a colored tag when
 * the product has a mark color, and maps the string flags enable and checked ("1" means true) onto
 * the row's enabled and activated states, which also decide whether the check icon shows. When
 * product is set, its UiColor builds the activated background and the check icon colors. A tap on
 * an unchecked row sets its checked flag, refreshes only that row through the
 * "refresh_select_status" payload, and then notifies clickCallback and selectListener.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.UiColor;

import app.listener.LoadCallback;
import app.listener.StatusCallback;
import app.session.StringUtils;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductHolder> {

    public List<RechargeInfo> items;
    public LoadCallback<RechargeInfo> selectListener;
    public HardwareDeviceProduct product;
    public StatusCallback clickCallback;

    /**
     * While true, full binds return at once and leave a recycled view showing what it last held;
     * payload binds still update the selection state.
     */
    public boolean frozen = false;

    public ProductAdapter(List<RechargeInfo> items) {
        this.items = items;
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {
        public final LinearLayout eventLayout;
        public final ImageView endImage;
        public final TextView priceText;
        public final TextView descriptionText;
        public final TextView nameText;
        public final TextView eventText;
        public final SVGImageView checkedIcon;
        public final LinearLayout backgroundLayout;


        public ProductHolder(View itemView) {
            super(itemView);
            eventLayout = itemView.findViewById(R.id.ll_event);
            endImage = itemView.findViewById(R.id.iv_end);
            checkedIcon = itemView.findViewById(R.id.iv_checked);
            priceText = itemView.findViewById(R.id.tv_price);
            descriptionText = itemView.findViewById(R.id.tv_description);
            nameText = itemView.findViewById(R.id.tv_name);
            eventText = itemView.findViewById(R.id.tv_event);
            backgroundLayout = itemView.findViewById(R.id.ll_bg);
        }
    }

    @Override
    public ProductHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_product, parent, false);
        return new ProductHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position) {

        if (frozen) {
            return;
        }
        final RechargeInfo info = items.get(position);
        final RecyclerView.LayoutParams vl = (RecyclerView.LayoutParams) holder.itemView
                .getLayoutParams();
        holder.itemView.setLayoutParams(vl);
        holder.nameText.setText(Html.fromHtml(info.getName()));

        holder.priceText.setText(Html.fromHtml(info.getPrice()));

        holder.eventText.setText(Html.fromHtml(info.getMark_text()));

        holder.descriptionText
                .setText(Html.fromHtml(info.getDescription()));

        try {
            // The text is tested after HTML rendering and trimming, so a description that renders
            // to only whitespace hides the view.
            if(holder.descriptionText.getText().toString().trim().isEmpty()){
                holder.descriptionText.setVisibility(View.GONE);
            }else {
                holder.descriptionText.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){}

        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; the same color fills
        // the label and tints the tag image at its end.
        if (!TextUtils.isEmpty(info.getMark_bg_color())) {
            holder.eventLayout.setVisibility(View.VISIBLE);
            holder.eventText.setBackgroundColor(Color
                    .parseColor(info.getMark_bg_color()));
            holder.endImage.setImageDrawable(StringUtils.tintDrawable(holder.itemView.getContext(), R.drawable.ic_iv_product_tag, Color
                    .parseColor(info.getMark_bg_color())));
        } else {
            holder.eventLayout.setVisibility(View.GONE);
        }

        // Only the exact string "1" counts: any other enable value, including null, disables the
        // row and clears activated whatever checked holds.
        if ("1".equals(info.getEnable())) {
            holder.itemView.setEnabled(true);
            if ("1".equals(info.getChecked())) {
                holder.itemView.setActivated(true);
            } else {
                holder.itemView.setActivated(false);
            }
        } else {
            holder.itemView.setEnabled(false);
            holder.itemView.setActivated(false);
        }
        // The check icon follows the activated state just set, so it shows only on enabled,
        // checked rows.
        holder.checkedIcon.setVisibility(holder.itemView.isActivated() ? View.VISIBLE : View.GONE);
        // Android delivers no clicks to a disabled view, so this runs only for enabled rows. Only
        // this item's checked flag is set here; the payload lets the partial bind update the
        // activated state without a full rebind, after which clickCallback gets the position and
        // selectListener gets the item with index 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(info.getChecked())) {
                    return;
                }
                info.setChecked("1");
                notifyItemChanged(position, "refresh_select_status");
                if (clickCallback != null) {
                    clickCallback.onStatus(position, null, null);
                }
                if (selectListener != null) {
                    selectListener.onItemLoaded(0, items.get(position), position);
                }
            }
        });

        if (product != null) {
            final UiColor uiColor = product.getUiColor();
            final LinearLayout background = holder.backgroundLayout;
            final int textColor = uiColor.getTextColor();
            final int cardColor = uiColor.getCardColor();

            Drawable drawable = ContextCompat.getDrawable(background
                    .getContext(), R.drawable.mall_bg_stroke_shape_white);
            GradientDrawable selectedDraw = new GradientDrawable();
            // 设置矩形
            selectedDraw.setShape(GradientDrawable.RECTANGLE);
            // 设置4个角弧度
            selectedDraw.setCornerRadius(background
                    .getContext()
                    .getResources()
                    .getDimension(
                            R.dimen.common_product_item_radius));
            selectedDraw.setColor(cardColor);
            // 设置边框
            selectedDraw.setStroke(
                    background
                            .getContext()
                            .getResources()
                            .getDimensionPixelSize(
                                    R.dimen.common_product_item_stroke),
                    textColor);
            // A StateListDrawable uses the first state set that matches, so the activated shape
            // must be added before the wildcard default, which matches every state.
            StateListDrawable selector = new StateListDrawable();
            // 设置选中颜色
            selector.addState(
                    new int[]{android.R.attr.state_activated},
                    selectedDraw);
            // 默认颜色
            selector.addState(StateSet.WILD_CARD, drawable);
            background.setBackground(selector);

            holder.checkedIcon.setColors(uiColor.getTextColor(), uiColor.getCheckColor());

        }

        try {

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // Views are recycled between the last and other positions, so both branches set the
            // margin; e.g. with 4 items position 3 gets about_dialog_padding_ver and positions 0
            // to 2 get mall_upgrade_tag_margin.
            if(position == items.size() - 1){
                layoutParams.bottomMargin = holder.itemView.getResources().getDimensionPixelSize(R.dimen.about_dialog_padding_ver);
            }else {
                layoutParams.bottomMargin = holder.itemView.getResources().getDimensionPixelSize(R.dimen.mall_upgrade_tag_margin);
            }
            holder.itemView.setLayoutParams(layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onBindViewHolder(ProductHolder holder, int position,
                                 List<Object> payloads) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read and
        // must be a String, and the icon visibility is recomputed from activated for any command.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            RechargeInfo info = items.get(position);
            Context context = holder.itemView.getContext();
            String command = (String) payloads.get(0);
            if ("refresh_select_status".equals(command)) {
                holder.itemView.setActivated("1".equals(info.getChecked()));
            }
            holder.checkedIcon.setVisibility(holder.itemView.isActivated() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when items are inserted or
        // removed before it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item uses the same row type.
        return 0;
    }
}
