// Stand-in for the XRefreshView library (com.huxq17.xrefreshview), which no registry here serves:
// a layout around one scrolling child that, pulled down while the child is at its top, shows a
// header and asks its listener to refresh until stopRefresh() is called.
package com.andview.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.andview.refreshview.callback.IHeaderCallBack;

public class XRefreshView extends FrameLayout {
    private View headerView;
    private XRefreshViewListener listener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean moveFootWhenDisablePullLoadMore = true;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean moveForHorizontal;
    private boolean refreshing;
    private boolean dragging;
    private boolean horizontalMove;
    private float downX;
    private float downY;
    private float lastY;
    private int offset;
    private ValueAnimator animator;
    private final int touchSlop;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
        moveFootWhenDisablePullLoadMore = move;
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean move) {
        moveHeadWhenDisablePullRefresh = move;
    }

    /** When set, a mostly sideways drag is left to the child (for a horizontal list inside). */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setCustomHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the header and refreshes as if the user had pulled. */
    public void startRefresh() {
        if (refreshing || !pullRefreshEnable) {
            return;
        }
        if (getHeight() == 0) {
            postDelayed(this::startRefresh, 16); // after the next frame's layout
            return;
        }
        beginRefresh();
    }

    /** Ends a refresh: the header goes back out of sight. */
    public void stopRefresh() {
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).onStateFinish(true);
        }
        refreshing = false;
        animateOffset(0);
    }

    private void beginRefresh() {
        refreshing = true;
        if (headerView instanceof IHeaderCallBack) {
            ((IHeaderCallBack) headerView).onStateRefreshing();
        }
        animateOffset(headerHeight());
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    private int headerHeight() {
        if (headerView instanceof IHeaderCallBack && ((IHeaderCallBack) headerView).getHeaderHeight() > 0) {
            return ((IHeaderCallBack) headerView).getHeaderHeight();
        }
        return headerView != null ? headerView.getMeasuredHeight() : 0;
    }

    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.offsetTopAndBottom(child == headerView ? offset - child.getMeasuredHeight() : offset);
        }
    }

    private void setOffset(int newOffset) {
        int delta = newOffset - offset;
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        if (listener != null && headerHeight() > 0) {
            listener.onHeaderMove((double) offset / headerHeight(), offset);
        }
    }

    private void animateOffset(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private boolean canPull() {
        View content = contentView();
        return pullRefreshEnable && !refreshing && headerView != null && content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                horizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (horizontalMove || (moveForHorizontal && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy))) {
                    horizontalMove = true;
                    return false;
                }
                if (dy > touchSlop && dy > Math.abs(dx) && canPull()) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canPull();
                    lastY = ev.getY();
                    return dragging;
                }
                // Half the finger's travel, so the pull feels heavy.
                int next = Math.max(0, offset + (int) ((ev.getY() - lastY) / 2));
                lastY = ev.getY();
                setOffset(next);
                if (headerView instanceof IHeaderCallBack) {
                    if (next >= headerHeight()) {
                        ((IHeaderCallBack) headerView).onStateReady();
                    } else {
                        ((IHeaderCallBack) headerView).onStateNormal();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= headerHeight() && headerHeight() > 0) {
                        beginRefresh();
                    } else {
                        animateOffset(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public interface XRefreshViewListener {
        /** The user pulled the header down far enough, or startRefresh() was called. */
        void onRefresh();

        /** Called with onRefresh(); isPullDown is true for a refresh from the top. */
        void onRefresh(boolean isPullDown);

        /** Pulled up at the end of the list while loading more is enabled. */
        void onLoadMore(boolean isSilence);

        /** headerMovePercent: how far the header is out, 1 = its full height. */
        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
