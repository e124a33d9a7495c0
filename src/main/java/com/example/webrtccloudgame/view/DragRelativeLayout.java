/*
 * Lets the user drag this layout up and down inside its parent by touching within the horizontal
 * span of its first two children. Other touches go through normal dispatch. dispatchTouchEvent
 * runs a per-gesture state machine: ACTION_DOWN records the start point and the parent size and
 * sets the vertical limits, ACTION_MOVE shifts the view by the raw finger delta and clamps it, and
 * ACTION_UP or ACTION_CANCEL re-clamps the final position. The last touch point, parent size and
 * minTop/maxTop are set on DOWN and read by later MOVE events. isInChildBounds and isAtEdge decide
 * which events are handled and what the method returns.
 */
package com.example.webrtccloudgame.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import app.session.StringUtils;

@SuppressLint("AppCompatCustomView")
public class DragRelativeLayout extends RelativeLayout {
    /**
     * Screen coordinates of the last applied touch point; a MOVE delta is measured from here, and
     * these only advance when a move is applied, so rejected moves add up into the next delta.
     */
    public int lastRawX;
    public int lastRawY;
    /**
     * True during a MOVE that produced a nonzero shift; isAtEdge and the final return value of
     * dispatchTouchEvent both read it.
     */
    public boolean isDragging;
    public ViewGroup parentGroup;
    public int parentHeight;
    public int parentWidth;
    /**
     * Vertical limits in parent pixels, recomputed on each ACTION_DOWN; the view's top is kept
     * within minTop and maxTop - getHeight().
     */
    public int maxTop;
    public int minTop;
    /**
     * Set once any MOVE in the gesture has a nonzero distance; on ACTION_UP it makes children
     * receive a CANCEL instead of an UP, so a drag does not end as a click.
     */
    private boolean hasMoved;

    public DragRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Scroller(context);
    }

    public DragRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Scroller(context);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();
        // Only the raw X is tested; touches outside both tracked children skip the drag logic
        // entirely.
        if (!isInChildBounds(rawX)) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDragging = false;
                hasMoved = false;
                // 请求父视图不拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                // 记录初始触摸位置
                lastRawX = rawX;
                lastRawY = rawY;
                if (getParent() != null) {
                    parentGroup = (ViewGroup) getParent();
                    parentHeight = parentGroup.getHeight();
                    parentWidth = parentGroup.getWidth();
                    // Both limits use the dpToPx result for 18 (50 - 32): minTop is that amount
                    // and maxTop is the parent height less that amount, so the margins at top and
                    // bottom are equal.
                    minTop = StringUtils.dpToPx(getContext(), 50f - 32f);
                    maxTop = parentHeight - StringUtils.dpToPx(getContext(), 50f - 32f);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A parent that has not been laid out yet (size 0) turns every MOVE into a no-op.
                if (parentHeight <= 0.2 || parentWidth <= 0.2) {
                    isDragging = false;
                    break;
                }
                isDragging = true;
                // 计算触摸位置变化
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                // Used only to detect a zero shift; after truncation any nonzero delta gives at
                // least 1.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    isDragging = false;
                    break;
                }
                hasMoved = true;
                // A move is applied only while the finger is inside the vertical limits and the
                // parent's width; otherwise lastRawX and lastRawY stay put.
                if (rawY >= minTop && rawY <= maxTop && rawX >=0 && rawX <= parentWidth) {
                    // 计算新位置
                    float newX = getX() + dx;
                    float newY = getY() + dy;
                    // 确保 newX 和 newY 在父视图范围内
                    newX = Math.max(newX, 0);
                    newX = Math.min(newX, parentWidth - getWidth());
                    newY = Math.max(newY, minTop);
                    // Example with parentHeight 1000, minTop 50 and a view 100 tall: maxTop is
                    // 950, so newY stays between 50 and 850.
                    newY = Math.min(newY, maxTop - getHeight());
                    // 更新位置并重新触发布局
                    lastRawX = rawX;
                    lastRawY = rawY;
                    // The view is pinned to X 0, so only the vertical position follows the finger.
                    setX(0);
                    setY(newY);
                    getParent().requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
                // isAtEdge is false while dragging, so a drag always ends with the final Y snapped
                // back into range and the pressed state cleared.
                if (!isAtEdge()) {
                    isDragging = false;
                    setPressed(false);
                    float currentY = getY();
                    float newY = currentY;
                    newY = Math.max(newY, minTop);
                    newY = Math.min(newY, maxTop - getHeight());
                    setX(0);
                    setY(newY);
                    getParent().requestLayout();
                }
                if (hasMoved) {
                    // A copy of the UP event, turned into CANCEL, is sent to the children;
                    // returning true consumes the original UP.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!isAtEdge()) {
                    isDragging = false;
                    setPressed(false);
                    float currentY = getY();
                    float newY = currentY;
                    newY = Math.max(newY, minTop);
                    newY = Math.min(newY, maxTop - getHeight());
                    setX(0);
                    setY(newY);
                    getParent().requestLayout();
                }
                break;
        }
        // When not dragging and at an edge, the event goes to the children and their result is
        // returned; in every other case the event is not passed on and true is returned.
        return !isDragging && isAtEdge() && !super.dispatchTouchEvent(ev) ? false : true;
    }

    // 检查是否在子视图范围内
    public final boolean isInChildBounds(int x) {
        // Returns true when x lies within the horizontal span of child 0 or child 1, each shifted
        // by this view's own X; with fewer than two children, every touch counts as inside.
        View imageView = getChildAt(0);
        View linearLayout = getChildAt(1);
        if (imageView == null || linearLayout == null) return true; // 如果没有子视图，则允许拦截
        float imageX = imageView.getX() + getX();
        float imageY = imageView.getY() + getY();
        float imageRight = imageX + imageView.getWidth();
        float imageBottom = imageY + imageView.getHeight();
        float linearX = linearLayout.getX() + getX();
        float linearY = linearLayout.getY() + getY();
        float linearRight = linearX + linearLayout.getWidth();
        float linearBottom = linearY + linearLayout.getHeight();
        return (x >= imageX && x <= imageRight) || (x >= linearX && x <= linearRight);
    }

    /**
     * True only when not dragging and the view's X is at the left edge (0) or the right edge
     * (parentWidth - getWidth()).
     */
    public final boolean isAtEdge() {
        return !isDragging &&( getX() == 0 || getX() == (parentWidth - getWidth()));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
