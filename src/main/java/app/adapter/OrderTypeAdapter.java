/*
 * Lists OrderTypeBean entries as text labels. A tap on a label goes through OrderTypeClickListener
 * to the adapter's listener, with the bean and its row position. The adapter keeps no selection
 * state of its own.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.OrderTypeBean;

import app.listener.ValueIndexCallback;

import java.util.List;

public class OrderTypeAdapter extends RecyclerView.Adapter {

    /**
     * Held as passed in, so changes to the list need a notify call to show.
     */
    public final List<OrderTypeBean> items;
    /**
     * Optional. With none set, taps on labels do nothing.
     */
    public ValueIndexCallback<OrderTypeBean> listener;

    public OrderTypeAdapter(List<OrderTypeBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderTypeViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_order, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderTypeViewHolder vh = (OrderTypeViewHolder) holder;
        OrderTypeBean orderType = items.get(position);

        vh.labelView.setText(orderType.getTypeName());
        // The label is the click target. Its listener is made afresh on each bind, so it always
        // names the bean this holder shows.
        vh.labelView.setOnClickListener(new OrderTypeClickListener(this, orderType, position)); // 设置点击事件
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class OrderTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;

        public OrderTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.order_parent);
        }
    }
}
