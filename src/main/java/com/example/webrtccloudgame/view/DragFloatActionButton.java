/*
 * A RelativeLayout the user drags around its parent; it snaps to the nearer side on release,
 * reports short taps to a CustomClickListener and fades two seconds after being left alone.
 * ACTION_DOWN records the start position and time and derives the movement limits from the
 * parent's size. ACTION_MOVE shifts the view by the finger's change in screen coordinates within
 * those limits. ACTION_UP or ACTION_CANCEL snaps it and schedules the fade. isAtEdge decides
 * whether RelativeLayout's own touch handling also sees the event.
 */
package com.example.webrtccloudgame.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.microvirt.telribex.R;

import app.listener.CustomClickListener;
import app.session.StringUtils;

@SuppressLint("AppCompatCustomView")
public class DragFloatActionButton extends RelativeLayout {

    /**
     * Raw position of the last accepted move, used as the origin of the next delta.
     */
    public int lastRawX, lastRawY;//最后一次触摸的位置

    /**
     * Set by any move with a nonzero delta and cleared only on ACTION_DOWN, a zero-length move or
     * an unmeasured parent, so it stays true after a drag ends.
     */
    public boolean dragging;//是否是拖动事件

    /**
     * 最大Y轴坐标最小Y轴坐标
     */
    public int minX, maxX, minY, maxY;

    public int viewHeight;//应用内高度
    public int viewWidth;//应用内宽度

    /**
     * Raw down position and time, compared on ACTION_UP to recognise a tap.
     */
    public float downRawX;

    public float downRawY;
    public long downTime;//按下时间

    /**
     * Horizontal margin read from the client_float_margin dimension and passed through
     * StringUtils.dpToPx when the limits are computed.
     */
    public float edgeMargin;

    public CustomClickListener clickListener;

    public ViewGroup parentGroup;

    public Handler hideHandler;

    {
        // Created in an instance initializer, which runs before the constructor bodies, so
        // initMarginAndHide can post to it; the no-argument Handler uses the constructing thread's
        // Looper.
        hideHandler=new Handler();
    }

    public Runnable hideRunnable=new Runnable() {
        @Override
        public void run() {
            // Fade applied after a period without touches; the next ACTION_DOWN raises alpha to
            // 0.9 again.
            setAlpha(0.4f);
        }
    };

    public void setCustomClickListener(CustomClickListener callback) {
        clickListener = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取相对屏幕的坐标，即以屏幕左上角为原点
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();


        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                setPressed(true);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = x;
                lastRawY = y;
                // The limits are recomputed at each touch start from the parent's current size: 18
                // dp at the top and bottom, and edgeMargin at the sides.
                if (getParent() != null) {
                    parentGroup = (ViewGroup) getParent();
                    viewHeight = parentGroup.getHeight();
                    viewWidth = parentGroup.getWidth();

                    minY = StringUtils.dpToPx(getContext(), 18);
                    maxY = viewHeight - StringUtils.dpToPx(getContext(), 18);

                    minX = StringUtils.dpToPx(getContext(), edgeMargin);
                    maxX = viewWidth - StringUtils.dpToPx(getContext(), edgeMargin);

                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With a parent of size 0 the limits mean nothing, so moves are ignored.
                if (viewHeight <= 0.2 || viewWidth <= 0.2) {
                    dragging = false;
                    break;
                }
                dragging = true;
                setAlpha(0.9f);
                //计算手指移动了多少
                int dx = x - lastRawX;
                int dy = y - lastRawY;

                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    dragging = false;
                    break;
                }

                // A finger outside the limits moves nothing and leaves lastRawX/Y unchanged, so
                // the next accepted move applies the whole offset since the last accepted one.
                if (y < minY || y > maxY || x < minX || x > maxX) {
                    break;
                }

                float disX = getX() + dx;
                float disY = getY() + dy;
                //处理边界问题
                disX = Math.max(disX, minX);
                // Clamps the top-left so the view stays inside the limits; with limits 30 and 1050
                // and a view width of 100, x stays within 30..950.
                disX = Math.min(disX, maxX - getWidth());

                disY = Math.max(disY, minY);
                disY = Math.min(disY, maxY - getHeight());

                setX(disX);
                setY(disY);
                //每次移动initialX变化
                lastRawX = x;
                lastRawY = y;

                getParent().requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
//                手指放开屏幕时停靠的位置
                //x轴
                if (!isAtEdge()) {
                    // Snaps to minX when the release point is left of half the parent width,
                    // otherwise flush against maxX.
                    float desX = x < viewWidth / 2 ? minX : maxX - getWidth();
                    setY(Math.max((int) getY(), minY));
                    // Pulls the view back above maxY: with maxY 1800, height 100 and y 1750, desY
                    // becomes 1800 and then 1700.
                    float desY = getY() + getHeight() > maxY ? maxY : (int) getY();
                    desY = desY + getHeight() > maxY ? maxY - getHeight() : desY;
                    setX(desX);
                    setY(desY);
                    getParent().requestLayout();
                }

                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                float totalX = upRawX - downRawX;
                float totalY = upRawY - downRawY;
                long totalTime = System.currentTimeMillis() - downTime;
                // A tap is an ACTION_UP within 7 pixels of the down point and under 150 ms; down
                // at (100, 100) and up at (104, 105) after 100 ms is about 6.4 pixels and counts.
                // ACTION_CANCEL never counts.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
                        && Math.sqrt(Math.pow(totalX, 2) + Math.pow(totalY, 2)) <= 7 && totalTime < 150) {
                    if (clickListener != null) {
                        clickListener.onPositiveClick();
                    }
                }

                // Restarts the two-second fade timer, dropping any pending one.
                hideHandler.removeCallbacks(hideRunnable);
                hideHandler.postDelayed(hideRunnable, 2000);
                break;
        }

        // RelativeLayout's handling runs only while the view rests at an edge without dragging,
        // and its false result is returned then; every other event is consumed.
        if (isAtEdge() && !super.onTouchEvent(event)) {
            return false;
        }

        return true;
    }


    /**
     * 计算是否收到edge事件
     * @return boolean
     */
    public final boolean isAtEdge() {
        // Because dragging stays set after a drag, this is false from the end of a drag until the
        // next ACTION_DOWN; the right side counts only at exactly the snap position.
        return !dragging && (getX() <= minX || getX() == (maxX - getWidth()));
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMarginAndHide();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMarginAndHide();
    }

    public final void initMarginAndHide() {
        // Also starts the fade timer, so a button never touched fades two seconds after creation.
        edgeMargin = getResources().getDimension(R.dimen.client_float_margin);
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.postDelayed(hideRunnable, 2000);
    }
}
