/*
 * Shows up to ten supported games in a RecyclerView grid, each cell showing the game name in a
 * shared text color and an icon loaded with Glide. Views are inflated only when RecyclerView asks
 * for a new holder, and binding only fills data into them. The list and the color are held by
 * reference, so the caller owns changes to them.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.SupportApp;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 支持游戏列表的适配器
 */
public class AppGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 文本颜色
    public int textColor;

    // 支持游戏列表的数据源
    public final List<SupportApp> apps;
    // 列表布局生成器
    public final LayoutInflater inflater;

    /**
     * 支持游戏列表适配器
     *
     * @param apps 支持游戏列表数据
     * @param textColor 文本颜色
     * @param context 上下文
     */
    public AppGridAdapter(List<SupportApp> apps, int textColor, Context context) {
        this.textColor = textColor;
        this.apps = apps;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The count is capped at ten: with 25 apps only positions 0 to 9 are bound, and with 3
        // apps all 3 are.
        return Math.min(10, apps.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SupportApp app = apps.get(position);
        AppViewHolder viewHolder = (AppViewHolder) holder;
        viewHolder.nameText.setText(app.getName());
        // The color is read at bind time, so a new textColor applies only to cells bound after the
        // change.
        viewHolder.nameText.setTextColor(textColor);

        Context context = viewHolder.itemView.getContext();
        // Glide is given the item view's context, so the load is tied to that context's lifecycle.
        // The value from getIcon is passed to load unchanged.
        Glide.with(context)
                .load(app.getIcon())
                .into(viewHolder.iconView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_grid_support_game, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * 支持游戏列表item项
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public ImageView iconView;

        public AppViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_name);
            iconView = view.findViewById(R.id.iv_icon);
        }
    }
}
