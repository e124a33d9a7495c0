/*
 * Builds a focusable popup that lists NewguestListBean entries in a vertical RecyclerView and
 * reports the tapped entry to a caller's callback. The constructor inflates the layout, configures
 * a CustomPopupWindow and puts an OrderGroupAdapter over the items list. A tap forwards
 * items.get(index) with its index and then dismisses the popup.
 */
package app.telribex.device.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.popup.CustomPopupWindow;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.NewguestListBean;

import app.adapter.OrderGroupAdapter;
import app.listener.ValueIndexCallback;
import app.popup.DismissKeyListener;
import app.popup.OutsideTouchListener;

import java.util.ArrayList;
import java.util.List;

public class OrderPopup {

    public final OrderGroupAdapter adapter;

    /**
     * List given to the adapter; the click handler reads entries back from it by index.
     */
    public final List<NewguestListBean> items = new ArrayList<>();

    public final CustomPopupWindow popup;

    public final RecyclerView orderList;


    public OrderPopup(Activity activity, ValueIndexCallback<NewguestListBean> callback) {
        int layoutId = R.layout.popup_order_view;
        View popView = LayoutInflater.from(activity).inflate(layoutId, null);
        final CustomPopupWindow popup =
                new CustomPopupWindow(activity, null);
        popup.context = activity;
        popup.contentView = popView;
        // clippingEnabled is set true here and then read as the outside-touch flag, so the branch
        // below takes the outside-touchable path.
        popup.clippingEnabled = true;
        popup.setContentView(popView);
        popup.setHeight(popup.popupHeight);
        popup.setWidth(popup.popupWidth);
        boolean outsideTouchable = popup.clippingEnabled;
        popup.setFocusable(true);
        if (!outsideTouchable) {
            // 点击外部不消失时，由按键和触摸拦截自行处理
            popup.setOutsideTouchable(false);
            popup.setBackgroundDrawable(null);
            popup.getContentView().setFocusable(true);
            popup.getContentView().setFocusableInTouchMode(true);
            popup.getContentView().setOnKeyListener(new DismissKeyListener(popup));
            popup.setTouchInterceptor(new OutsideTouchListener(popup));
        } else {
            // A non-null background is set together with outside touch, so taps outside the popup
            // dismiss it.
            popup.setOutsideTouchable(true);
            popup.setBackgroundDrawable(new ColorDrawable(0));
        }
        // The popup's gravity value is used as the animation style; a value of -1 keeps the
        // default animation.
        int animationStyle = popup.gravity;
        if (animationStyle != -1) {
            popup.setAnimationStyle(animationStyle);
        }
        this.popup = popup;
        this.orderList = popView.findViewById(R.id.order_list_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        this.orderList.setLayoutManager(layoutManager);
        this.adapter = new OrderGroupAdapter(items);

        this.adapter.listener = new ValueIndexCallback<NewguestListBean>() {
            @Override
            public void onValue(NewguestListBean data, int index) {
                if (callback != null) {
                    // The entry comes from items by index rather than from the adapter's data
                    // argument, and the popup closes even when callback is null.
                    callback.onValue(items.get(index), index);
                }
                popup.dismiss();
            }
        };

        orderList.setAdapter(this.adapter);


    }

}
