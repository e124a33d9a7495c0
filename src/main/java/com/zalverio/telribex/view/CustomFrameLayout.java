/*
 * Moves the frame up and down as the user drags it. Touch events go first to a GestureDetector,
 * whose listener shifts the view's Y by the drag and records whether the frame sits low enough to
 * count as expanded. The stock FrameLayout handling runs only when the detector does not consume
 * an event. The parent must give this frame RelativeLayout.LayoutParams, because the scroll
 * callback casts to that type.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class CustomFrameLayout extends FrameLayout {
    public GestureDetector gestureDetector;
    public boolean expanded;

    public CustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public CustomFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is what makes the detector keep delivering the scroll
            // events of this gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 is the first down of the gesture, so each shift is measured from where the drag
            // began. For example, with Y at 100, a down at 50 and the finger now at 70, Y becomes
            // 120.
            float deltaY = e2.getY() - e1.getY();
            setY(getY() + deltaY);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

            // expanded turns true once Y reaches the layout height. For example, with a height of
            // 300, any Y of 300 or more counts as expanded.
            if (getY() < params.height) {
                expanded = false;
            } else {
                expanded = true;
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // 处理 Fling 动作
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();

            return true;
        }
    }
}
