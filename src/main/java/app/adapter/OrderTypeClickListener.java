/*
 * Forwards a tap on an order-type label to the adapter's listener, with the bean and the position
 * captured at bind time.
 */
package app.adapter;

import android.view.View;

import com.zalverio.telribex.bean.OrderTypeBean;

public class OrderTypeClickListener implements View.OnClickListener {

    public final int position;
    public final OrderTypeBean orderType;
    public final OrderTypeAdapter adapter;

    public OrderTypeClickListener(OrderTypeAdapter adapter, OrderTypeBean orderType, int position) {
        this.adapter = adapter;
        this.orderType = orderType;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding still receives taps.
        if (adapter.listener != null) {
            adapter.listener.onValue(orderType, position);
        }
    }
}
