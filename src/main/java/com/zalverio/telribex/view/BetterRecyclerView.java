/*
 * A RecyclerView that is stricter about taking a touch gesture away from its children. It records
 * where the newest pointer went down, and on each move, while not already dragging, it claims the
 * gesture only when movement along an axis its layout manager can scroll passes touchSlop and that
 * axis dominates, or the other axis can scroll too. touchSlop starts at the scaled default and
 * follows setScrollingTouchSlop.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {
    /**
     * The pointer whose movement is measured; -1 until the first ACTION_DOWN.
     */
    public int activePointerId = -1;
    public int touchSlop;
    /**
     * downX and downY are the rounded position where activePointerId went down, the baseline for
     * dx and dy.
     */
    public int downX;
    public int downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // Starts with the scaled touch slop, the same value the TOUCH_SLOP_DEFAULT case sets.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Keeps touchSlop in step with the chosen mode; any other constant leaves touchSlop at its
        // previous value.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                touchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getActionMasked();
        final int index = e.getActionIndex();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = e.getPointerId(0);
                // Adding 0.5 before the cast rounds a non-negative coordinate to the nearest
                // pixel, e.g. 12.6 becomes 13.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer, and its own position becomes the new
                // baseline.
                activePointerId = e.getPointerId(index);
                downX = (int) (e.getX(index) + 0.5f);
                downY = (int) (e.getY(index) + 0.5f);
                break;

            case MotionEvent.ACTION_MOVE:

                final int pointerIndex = e.findPointerIndex(activePointerId);
                // If the tracked pointer is not in this event, for example after it lifted,
                // findPointerIndex gives -1 and the view does not intercept.
                if (pointerIndex < 0) {
                    return false;
                }

                final int x = (int) (e.getX(pointerIndex) + 0.5f);
                final int y = (int) (e.getY(pointerIndex) + 0.5f);
                // Once RecyclerView is already dragging, these checks are skipped and the decision
                // is left to it.
                boolean doScrollX = (getScrollState() != SCROLL_STATE_DRAGGING);
                if (doScrollX) {
                    final int dx = x - downX;
                    final int dy = y - downY;
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertical = getLayoutManager().canScrollVertically();
                    // Worked case for a list that scrolls only horizontally, touchSlop 16: dx 20,
                    // dy 30 fails because |dx| < |dy| and vertical scrolling is off, and doScrollY
                    // fails for the same reason, so the move is not intercepted; dx 30, dy 20
                    // passes.
                    doScrollX = canScrollHorizontally
                            && Math.abs(dx) > touchSlop
                            && (Math.abs(dx) >= Math.abs(dy) || canScrollVertical);
                    final boolean doScrollY = canScrollVertical
                            && Math.abs(dy) > touchSlop
                            && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally);
                    // The super call runs only when a threshold passes, so RecyclerView's own
                    // intercept logic never sees the moves rejected here.
                    return (doScrollX || doScrollY) && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
        }

        return super.onInterceptTouchEvent(e);
    }
}
