/*
 * A RecyclerView whose height is capped at 80% of the full screen height, whatever the parent
 * allows, and which asks on each measure that its touches not be intercepted.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Repeated on every measure pass rather than at the start of a gesture.
        requestDisallowInterceptTouchEvent(true);

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int desiredHeight = (int) (screenHeight * 0.8F);

        int parentHeight = MeasureSpec.getSize(heightSpec);
        // For a 2400 px tall screen this allows at most 1920; the incoming heightSpec is not
        // consulted.
        int heightSpecMeasure = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.AT_MOST);

        super.onMeasure(widthSpec, heightSpecMeasure);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 处理触摸事件，可以在此方法中实现拖动或点击事件等交互
        // 返回true表示事件已经被处理，不会继续传播；返回false表示事件需要继续传播到其他子View
        return super.onTouchEvent(e);
    }

}
