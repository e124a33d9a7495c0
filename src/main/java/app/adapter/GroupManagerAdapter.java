/*
 * Lists groups for management, each row showing a display name, a device count and a divider. Row
 * clicks go to an OnItemClickListener with the position and the group at that position. The list
 * is held by reference, so callers change it and then notify the adapter. Rows read it when bound
 * and again when clicked.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.NewguestListBean;

import app.cloud.ui.OnItemClickListener;

import java.util.List;

/**
 * 分组管理列表的适配器
 */
public class GroupManagerAdapter extends RecyclerView.Adapter {

    // 分组列表数据源
    public final List<NewguestListBean> groups;
    // 列表布局生成器
    public final LayoutInflater inflater;
    // 分组点击监听器
    public final OnItemClickListener<NewguestListBean> listener;

    /**
     * 分组管理列表适配器
     *
     * @param groups   分组列表数据源
     * @param context  上下文
     * @param listener 分组点击监听器
     */
    public GroupManagerAdapter(List<NewguestListBean> groups, Context context, OnItemClickListener<NewguestListBean> listener) {
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.group_manager_item, parent, false);
        return new GroupManagerViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        GroupManagerViewHolder viewHolder = (GroupManagerViewHolder) holder;
        NewguestListBean bean = groups.get(position);
        // A group whose isdefault is the string "1" shows the localized default-group name instead
        // of its groupname. Because equals is called on the literal, a null flag falls to the else
        // branch.
        if ("1".equals(bean.getIsdefault())) {
            viewHolder.nameText.setText(R.string.default_group);
        } else {
            viewHolder.nameText.setText(bean.getGroupname());
        }
        // The count text is the device list size followed by a localized suffix, so 3 devices
        // gives "3" plus that string. getList() must return a non-null list here.
        viewHolder.countText.setText(bean.getList().size() + viewHolder.countText.getContext().getString(R.string.numberofdevice));
        // Only the last row hides its divider: with 4 groups, rows 0 to 2 show it and row 3 does
        // not.
        viewHolder.divider.setVisibility(position == groups.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // The first argument is always -1. The group is fetched again from groups at click
                // time, using the position captured at bind.
                listener.onItemClick(-1, position, view, groups.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public int getItemViewType(int position) {
        return groups.size();
    }

    /**
     * 分组列表item项
     */
    public static class GroupManagerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView countText;
        public View divider;

        public GroupManagerViewHolder(View view) {
            super(view);
            nameText = itemView.findViewById(R.id.tv_name);
            countText = itemView.findViewById(R.id.tv_count);
            divider = itemView.findViewById(R.id.sp_line);
        }
    }
}
