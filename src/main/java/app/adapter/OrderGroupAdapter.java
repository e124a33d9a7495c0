/*
 * Shows group names as rows in a popup list. Clicks go through a GroupClickListener created on
 * each bind, which passes the group and its position to the public listener field. Callers assign
 * that field after construction.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.NewguestListBean;

import app.listener.ValueIndexCallback;


import java.util.List;

/**
 * 弹窗分组列表的适配器
 */
public class OrderGroupAdapter extends RecyclerView.Adapter<OrderGroupAdapter.OrderGroupViewHolder> {

    // 选择分组的监听器
    public ValueIndexCallback<NewguestListBean> listener;
    // 分组数据源
    public final List<NewguestListBean> groups;

    public OrderGroupAdapter(List<NewguestListBean> groups) {
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public OrderGroupAdapter.OrderGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_order, parent, false);
        return new OrderGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderGroupAdapter.OrderGroupViewHolder holder, final int position) {
        final NewguestListBean group = groups.get(position);
        // A group flagged isdefault "1" shows a fixed default-group label; other groups show their
        // own groupname.
        if ("1".equals(group.getIsdefault()))
            holder.parentText.setText("默认分组");
        else
            holder.parentText.setText(group.getGroupname());
        // A new listener is attached on every bind, so a recycled row reports the group it
        // currently shows, not an earlier one.
        holder.parentText.setOnClickListener(new GroupClickListener(this, group, position));
    }

    public static class OrderGroupViewHolder extends RecyclerView.ViewHolder {

        public TextView parentText;

        public OrderGroupViewHolder(View view) {
            super(view);
            parentText = view.findViewById(R.id.order_parent);
        }
    }
}
