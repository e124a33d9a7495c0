/*
 * Lets the user drag one chosen child up and down by touching this layout. setTargetChildView
 * records the child and its top. Each move event then lays the child out at that top plus the
 * finger's vertical travel since touch down.
 */
package com.dravefen.customview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class StickyRelativeLayout extends RelativeLayout {
    public View stickyView;
    public float touchDownY;
    public int stickyTop;

    public StickyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no target set, the default touch handling applies.
        if (null == stickyView) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //移动偏移量
                float offsetY = event.getRawY() - touchDownY;
                ViewGroup.MarginLayoutParams marginParam = (MarginLayoutParams) stickyView.getLayoutParams();
                //新的top值并不会小于0
                int newTop = (int) Math.max(stickyTop + offsetY, 0);
                stickyView.layout(stickyView.getLeft(), newTop, stickyView.getRight(), newTop + stickyView.getHeight());
                break;
            default:
                break;
        }
        // Claiming the gesture keeps the move events arriving.
        return true;
    }

    public void setTargetChildView(View childView) {
        this.stickyView = childView;
        // The top is captured when the target is set, so setting it before the child is laid out
        // records 0.
        stickyTop = childView.getTop();
    }
}
