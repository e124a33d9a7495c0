/*
 * A NestedScrollView that reports whether a scroll has hit the top edge, the bottom edge or
 * neither, and asks for more data at the bottom at most once every two seconds. onScrollChanged
 * raises the shared scrolling flag and starts a ScrollStopChecker thread, which clears the flag
 * once the scroll position stops changing. When interception is enabled, onInterceptTouchEvent
 * uses that flag and the direction of movement to decide whether this view takes the gesture from
 * its children.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class OverScrollView extends NestedScrollView {

    /**
     * Shared between the UI thread and ScrollStopChecker: it is set on the first scroll change and
     * cleared by the checker.
     */
    public boolean scrolling = false;
    public boolean atTop = true;
    public boolean atBottom = false;

    public ScrollStateListener scrollListener;
    public OnLoadMoreListener loadMoreListener;

    /**
     * Starts at 0, so the first bottom over-scroll always triggers a load.
     */
    public long lastLoadTime;

    /**
     * Pointer position from the previous intercepted event, used to compute the move delta.
     */
    public float lastX = 0;
    public float lastY = 0;
    public boolean interceptEnabled = false;

    public interface ScrollStateListener {
        void onTopOverScroll();
        void onBottomOverScroll();
        void onNormalScroll();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadingData(OnLoadMoreListener listener){
        loadMoreListener = listener;
    }

    public void setNeedIntercept(boolean enable){
        interceptEnabled = enable;
    }

    public void setScrollChangedListener(ScrollStateListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!scrolling) {
            scrolling = true;
            // Only one checker starts per scroll run, because the flag stays true until that
            // checker clears it.
            new ScrollStopChecker(getScrollX(), getScrollY()).start();
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Over-scroll at scrollY 20 or less counts as the top: scrollY 0 with clampedY true sets
        // atTop, scrollY 800 with clampedY true sets atBottom, and an unclamped value clears both.
        if (scrollY <= 20) {
            atTop = clampedY;
            atBottom = false;
        } else {
            atTop = false;
            atBottom = clampedY;
        }
        handleOverScroll();
    }

    public final void handleOverScroll() {
        if (atTop) {
            if (scrollListener != null) {
                scrollListener.onTopOverScroll();
            }
        } else if (atBottom) {
            if (scrollListener != null) {
                scrollListener.onBottomOverScroll();
            }
            if (loadMoreListener != null) {
                long now = System.currentTimeMillis();
                // 两次加载更多至少间隔2秒
                if (now - lastLoadTime > 2000) {
                    loadMoreListener.onLoadMore();
                    lastLoadTime = System.currentTimeMillis();
                }
            }
        } else {
            if (scrollListener != null) {
                scrollListener.onNormalScroll();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!interceptEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean isIntercepted = false;
        float curX = ev.getX(); //获取的是相对位置
        float curY = ev.getY(); //获取的是相对位置
        switch(ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //接受处理down事件
                isIntercepted = scrolling;
                // DOWN is also passed to the superclass so NestedScrollView updates its own touch
                // state for the new gesture.
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                //计算移动了多少；
                float deltaX = curX - lastX;
                float deltaY = curY - lastY;
                //判断水平移动和竖直移动,如果竖直移动，就拦截;
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    // A move of 3 pixels across and 10 down is taken by this view; a mostly
                    // horizontal move is left to the children.
                    isIntercepted = true;
                } else {
                    isIntercepted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                //这里结束的时候，意味着这次交互终止了
                isIntercepted = scrolling;
                break;
            default:
                break;
        }
        // These are stored for every action, including DOWN, so the first MOVE is measured from
        // where the finger went down.
        lastX = curX;
        lastY = curY;
        return isIntercepted;
    }

    /**
     * 每200毫秒检查一次滚动位置，位置不再变化时结束滚动状态
     */
    public class ScrollStopChecker extends Thread {

        public int scrollX;
        public int scrollY;

        public ScrollStopChecker(int initialScrollX, int initialScrollY) {
            this.scrollX = initialScrollX;
            this.scrollY = initialScrollY;
        }

        @Override
        public void run() {

            while (scrolling) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the sleep short; the loop keeps polling.
                    e.printStackTrace();
                }
                int newScrollX = getScrollX();
                int newScrollY = getScrollY();
                // Two samples 200 ms apart at the same position end the run and clear the flag, so
                // the next scroll change can start a new checker.
                if (newScrollX == scrollX && newScrollY == scrollY) {
                    scrolling = false;
                    break;
                }
                scrollX = newScrollX;
                scrollY = newScrollY;
            }
        }
    }
}
