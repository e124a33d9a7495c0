/*
 * Lists LayoutBean entries in a RecyclerView, each row a single TextView showing the bean's type
 * name. Tapping a row passes its bean and position to selectListener through a LayoutClickListener
 * created at bind time.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.LayoutBean;

import app.listener.ValueIndexCallback;

import java.util.List;

public class OrderPopupAdapter extends RecyclerView.Adapter {
    public final List<LayoutBean> items;
    /**
     * Assigned by the caller after construction; while it is null, taps are ignored.
     */
    public ValueIndexCallback<LayoutBean> selectListener;

    public static class OrderHolder extends RecyclerView.ViewHolder {
        public TextView orderText;

        public OrderHolder(View itemView) {
            super(itemView);
            orderText = itemView.findViewById(R.id.order_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_order, parent, false);
        return new OrderHolder(view);
    }

    public OrderPopupAdapter(List<LayoutBean> types){
        items = types;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderHolder orderHolder = (OrderHolder) holder;
        LayoutBean layoutBean = items.get(position);
        orderHolder.orderText.setText(layoutBean.getTypeName());

        // Each bind makes a fresh listener holding this row's bean and position, replacing any
        // listener left on a recycled view.
        orderHolder.orderText.setOnClickListener(new LayoutClickListener(this, layoutBean, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the adapter rather than its listener, so selectListener is read at tap time and a
     * listener assigned after binding still receives taps on rows bound earlier.
     */
    static class LayoutClickListener implements View.OnClickListener {

        private final OrderPopupAdapter smartAdapter;
        private final LayoutBean layoutBean;
        private final int position;

        public LayoutClickListener(OrderPopupAdapter paymentAdapter, LayoutBean bean, int position) {
            this.smartAdapter = paymentAdapter;
            this.layoutBean = bean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (this.smartAdapter.selectListener != null) {
                this.smartAdapter.selectListener.onValue(this.layoutBean, this.position);
            }
        }
    }
}
