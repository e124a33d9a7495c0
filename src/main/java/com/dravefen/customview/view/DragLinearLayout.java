/*
 * Uses a ViewDragHelper to let the first three children be dragged. Touch can capture the first
 * and second children, and a drag starting at the left edge captures the third. onFinishInflate
 * picks the children, and onLayout records where the second one rests. On release the second child
 * is animated back to that spot, with computeScroll advancing the animation frame by frame. Both
 * intercepted and direct touch events are handed to the helper.
 */
package com.dravefen.customview.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.customview.widget.ViewDragHelper;

public class DragLinearLayout extends LinearLayout {
    public ViewDragHelper dragHelper;
    public View firstChild;
    public View secondChild;
    public View thirdChild;
    public Point originPosition = new Point();

    public DragLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The callback is assigned before ViewDragHelper.create, which receives it as its
        // argument.
        dragCallback = new ViewDragHelper.Callback() {
            @Override
            public boolean onEdgeLock(int pointerId) {
                return false;
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only these two pass direct touch capture. The third child is captured explicitly
                // in onEdgeDragStarted.
                return child == firstChild || child == secondChild;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int top, int dy) {
                // The parameter named top carries the proposed left here. With width 500, a child
                // 100 wide and 10 px padding on both sides, left stays within 10..390.
                int minTop = getPaddingLeft();
                int maxTop = getWidth() - child.getWidth() - getPaddingRight();
                return Math.min(Math.max(top, minTop), maxTop);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Vertical movement is not limited, so a child can be dragged beyond the layout's
                // top or bottom.
                return top;
            }

            @Override
            public void onEdgeTouched(int capturedChildIndex, int activePointerId) {

            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {

            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

            }

            @Override
            public void onViewReleased(View releasedChild, float xVel, float yVel) {
                // The second child springs back to originPosition, while the first stays where it
                // was dropped. invalidate starts the frame loop that computeScroll continues.
                if (releasedChild == secondChild) {
                    dragHelper.settleCapturedViewAt(originPosition.x, originPosition.y);
                    invalidate();
                }
            }

            @Override
            public int getOrderedChildIndex(int minPointerId) {
                return minPointerId;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A positive range lets the helper treat movement past touch slop on this child as
                // a drag.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            @Override
            public void onEdgeDragStarted(int leftEdge, int pointerId) {
                if (thirdChild != null) {
                    dragHelper.captureChildView(thirdChild, pointerId);
                }
            }

            @Override
            public void onViewDragStateChanged(int state) {
            }
        };
        dragHelper = ViewDragHelper.create(this, 1.0f, dragCallback);
        // Left-edge tracking is what makes onEdgeDragStarted fire.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);

    }

    public ViewDragHelper.Callback dragCallback;

    @Override
    public void computeScroll() {
        // Keeps requesting frames for as long as continueSettling(true) returns true.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // getChildAt gives null when fewer children exist, and onEdgeDragStarted checks thirdChild
        // for that.
        firstChild = getChildAt(0);
        secondChild = getChildAt(1);
        thirdChild = getChildAt(2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Read after super has placed the children, so it is the second child's laid-out position
        // that releases return to.
        originPosition.x = secondChild.getLeft();
        originPosition.y = secondChild.getTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later events of the gesture coming here, so the helper sees the
        // whole drag.
        return true;
    }
}
