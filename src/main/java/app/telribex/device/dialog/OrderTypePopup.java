/*
 * Popup that lists four sort orders in a vertical RecyclerView. Choosing one passes its
 * OrderTypeBean and list index to the caller's callback and dismisses the popup. The constructor
 * builds the entries, inflates the layout into a CustomPopupWindow by setting its fields directly,
 * picks touch and background handling from clippingEnabled, and then attaches the adapter.
 */
package app.telribex.device.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderTypeAdapter;
import app.listener.ValueIndexCallback;

import com.dravefen.customview.popup.CustomPopupWindow;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.OrderTypeBean;

import app.popup.DismissKeyListener;
import app.popup.OutsideTouchListener;

import java.util.ArrayList;
import java.util.List;

public class OrderTypePopup {
    public final CustomPopupWindow popupWindow;
    public final RecyclerView orderList;
    public final List<OrderTypeBean> orderTypes = new ArrayList<>();
    public final OrderTypeAdapter adapter;

    public OrderTypePopup(Activity activity, ValueIndexCallback<OrderTypeBean> callback) {
        // List order differs from the numeric codes: indices 0 to 3 carry 0, 2, 3 and 1, so
        // callers needing the code should read the bean, not the index.
        orderTypes.add(new OrderTypeBean("按时间排序", 0));
        orderTypes.add(new OrderTypeBean("按名称排序", 2));
        orderTypes.add(new OrderTypeBean("按种类排序", 3));
        orderTypes.add(new OrderTypeBean("按大小排序", 1));
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_order_view, null);
        CustomPopupWindow window = new CustomPopupWindow(activity, null);

        window.context = activity;
        window.contentView = view;
        window.clippingEnabled = true;
        window.setContentView(view);

        // The size comes from the window's own popupHeight and popupWidth fields.
        window.setHeight(window.popupHeight);
        window.setWidth(window.popupWidth);

        // clippingEnabled was set to true just above, which selects the outside-touchable branch
        // while the window keeps that value.
        boolean flag = window.clippingEnabled;
        window.setFocusable(true);

        // When false, the content is made focusable so its key events reach a DismissKeyListener,
        // and touches pass through an OutsideTouchListener, both given the window. Otherwise the
        // window becomes outside-touchable with a transparent background, which lets taps beyond
        // the popup dismiss it.
        if (!flag) {
            //不拦截外部触摸
            window.setOutsideTouchable(false);

            //不设置背景图
            window.setBackgroundDrawable(null);
            window.getContentView().setFocusable( true );
            window.getContentView().setFocusableInTouchMode( true );

            //监听按键
            window.getContentView().setOnKeyListener( new DismissKeyListener(window));

            //监听触摸事件
            window.setTouchInterceptor( new OutsideTouchListener(window));
        } else {
            //外部可触摸
            window.setOutsideTouchable(true);

            //设置背景图
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

            //弹出动画
        if( window.gravity != -1 ) {
            // A gravity other than -1 is used as the animation style resource.
            window.setAnimationStyle( window.gravity );
        }

        popupWindow = window;

        orderList = view.findViewById(R.id.order_list_rv);

        orderList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderTypeAdapter(orderTypes);
        adapter.listener = new ValueIndexCallback() {
            @Override
            public void onValue(Object value, int index) {
                if (callback != null) {
                    // The index refers to the same list the adapter was built from, so the bean
                    // matches the tapped row.
                    callback.onValue(orderTypes.get(index), index);
                }
                // The popup is dismissed even when no callback was given.
                popupWindow.dismiss();
            }
        };
        orderList.setAdapter(adapter);
    }
}
