/*
 * Builds a popup list of three fixed layout choices, labelled 缩略图, 9宫格 and 16宫格 with values 0, 1
 * and 2, and reports the one the user taps. The constructor configures a CustomPopupWindow by
 * assigning its fields directly and calling its setters, then binds an OrderPopupAdapter over the
 * layouts list. A selection looks up the entry by index in layouts, passes it with that index to
 * selectCallback, and dismisses the popup. Showing the popup is left to the caller through
 * popupWindow.
 */
package app.telribex.device.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.popup.CustomPopupWindow;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.LayoutBean;

import app.adapter.OrderPopupAdapter;
import app.listener.ValueIndexCallback;
import app.popup.DismissKeyListener;
import app.popup.OutsideTouchListener;

import java.util.ArrayList;
import java.util.List;

public class LayoutPickerPopup {
    public final CustomPopupWindow popupWindow;
    public final RecyclerView layoutRecyclerView;
    /**
     * Insertion order matters: the adapter's index is used directly as an index into this list.
     */
    public final List<LayoutBean> layouts = new ArrayList<>();
    public final OrderPopupAdapter layoutAdapter;

    public LayoutPickerPopup(Activity activity, ValueIndexCallback<LayoutBean> selectCallback) {
        LayoutBean type = new LayoutBean("缩略图", 0);
        layouts.add(type);
        LayoutBean orderByName = new LayoutBean("9宫格", 1);
        layouts.add(orderByName);
        LayoutBean orderByTime = new LayoutBean("16宫格", 2);
        layouts.add(orderByTime);

        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_order_view, null);
        CustomPopupWindow window = new CustomPopupWindow(activity, null);
        window.context = activity;
        window.contentView = contentView;
        window.clippingEnabled = true;
        window.setContentView(contentView);
        // Height and width come from the window's own popupHeight and popupWidth fields, read
        // after the content view is set.
        window.setHeight(window.popupHeight);
        window.setWidth(window.popupWidth);
        // clippingEnabled was set to true just above, so the else branch runs: outside touches are
        // allowed and the background is the fully transparent color 0.
        boolean clippingEnabled = window.clippingEnabled;
        window.setFocusable(true);
        if (!clippingEnabled) {
            window.setOutsideTouchable(false);
            window.setBackgroundDrawable(null);
            window.getContentView().setFocusable(true);
            //设置监听
            window.getContentView().setFocusableInTouchMode(true);
            window.getContentView().setOnKeyListener(new DismissKeyListener(window));
            window.setTouchInterceptor(new OutsideTouchListener(window));

        } else {
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Any value other than -1 is passed to setAnimationStyle; -1 leaves the window's default
        // animation.
        if (window.gravity != -1) {
            window.setAnimationStyle(window.gravity);
        }
        popupWindow = window;

        layoutRecyclerView = contentView.findViewById(R.id.order_list_rv);
        layoutRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        layoutAdapter = new OrderPopupAdapter(layouts);
        layoutAdapter.selectListener = new ValueIndexCallback<LayoutBean>() {
            @Override
            public void onValue(LayoutBean value, int index) {
                if (selectCallback != null) {
                    // The entry comes from layouts.get(index), not from the value argument; an
                    // index outside 0 to 2 would throw IndexOutOfBoundsException.
                    selectCallback.onValue(layouts.get(index), index);
                }
                // Dismisses even when selectCallback is null.
                popupWindow.dismiss();
            }
        };
        layoutRecyclerView.setAdapter(layoutAdapter);
    }
}
