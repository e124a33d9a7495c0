/*
 * A FrameLayout whose height is capped at 80% of the full screen height instead of the parent's
 * limit, and which asks during each measure pass that its touches not be intercepted.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomParentView extends FrameLayout {
    public CustomParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs on every measure pass, not once per gesture.
        requestDisallowInterceptTouchEvent(true);

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        // For a 2400 px tall screen the cap is 1920. AT_MOST lets the content be shorter, and the
        // parent's own height spec is replaced rather than combined.
        int desiredHeight = (int) (screenHeight * 0.8F);

        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpec = MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 处理触摸事件，可以在此方法中实现拖动或点击事件等交互
        // 返回true表示事件已经被处理，不会继续传播；返回false表示事件需要继续传播到其他子View
        return super.onTouchEvent(event);
    }

}
