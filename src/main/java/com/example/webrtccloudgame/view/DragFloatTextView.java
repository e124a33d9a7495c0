/*
 * A TextView the user drags inside its parent; on release it snaps to the nearer side, with no tap
 * detection or fading. ACTION_DOWN derives the movement limits from the parent's size: 18 dp at
 * the top and bottom, and edgeMargin at the sides. ACTION_MOVE shifts the view by the finger's
 * screen-coordinate delta within those limits, and ACTION_UP or ACTION_CANCEL snaps it unless
 * isAtEdge holds. isAtEdge also decides whether TextView's own touch handling sees the event.
 */
package com.example.webrtccloudgame.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.microvirt.telribex.R;

import app.session.StringUtils;

@SuppressLint("AppCompatCustomView")
public class DragFloatTextView extends TextView {

    public int lastRawX, lastRawY;//最后一次触摸的位置

    /**
     * Cleared on ACTION_DOWN and on zero-length moves, set by real moves and kept after release,
     * which keeps isAtEdge false until the next touch.
     */
    public boolean dragging;//是否是拖动事件

    /**
     * 最大Y轴坐标最小Y轴坐标
     */
    public int minX, maxX, minY, maxY;

    public int viewHeight;//应用内高度
    public int viewWidth;//应用内宽度

    /**
     * Side margin from the client_float_margin dimension, passed through StringUtils.dpToPx when
     * the limits are set.
     */
    public float edgeMargin;

    public ViewGroup parentGroup;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取相对屏幕的坐标，即以屏幕左上角为原点
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int action = event.getAction();


        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                setPressed(true);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastRawX = x;
                lastRawY = y;
                if (getParent() != null) {
                    parentGroup = (ViewGroup) getParent();
                    viewHeight = parentGroup.getHeight();
                    viewWidth = parentGroup.getWidth();

                    /*通过parent容器确定悬浮窗可移动的位置-marginLeft&marginTop&marginRight&marginBottom*/
                    minY = StringUtils.dpToPx(getContext(), 18);
                    maxY = viewHeight - StringUtils.dpToPx(getContext(), 18);

                    minX = StringUtils.dpToPx(getContext(), edgeMargin);
                    maxX = viewWidth - StringUtils.dpToPx(getContext(), edgeMargin);

                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored while the parent has no size.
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

                // Finger positions outside the limits are skipped without updating lastRawX/Y, so
                // the next accepted move carries the whole offset.
                if (y < minY || y > maxY || x < minX || x > maxX) {
                    break;
                }

                float disX = getX() + dx;
                float disY = getY() + dy;
                //处理边界问题
                disX = Math.max(disX, minX);
                // Keeps the view inside the limits; limits of 30..1050 and a width of 100 keep x
                // within 30..950.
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
//                手指放开屏幕时停靠的位置
                //x轴
                if (!isAtEdge()) {
                    // Pressed state is cleared only on this branch, so this code does not clear it
                    // on a release while resting at an edge.
                    setPressed(false);
                    // Snaps to minX or flush against maxX, depending on which half of the parent
                    // width the finger was released in.
                    float desX = x < viewWidth / 2 ? minX : maxX - getWidth();
                    setY(Math.max((int) getY(), minY));
                    float desY = getY() + getHeight() > maxY ? maxY : (int) getY();
                    // Keeps the bottom above maxY: with maxY 1800, height 100 and y 1750, desY
                    // becomes 1800 and then 1700.
                    desY = desY + getHeight() > maxY ? maxY - getHeight() : desY;
                    setX(desX);
                    setY(desY);
                    getParent().requestLayout();
                }
                break;
        }

        // TextView's handling runs only while the view rests at an edge and is not dragging;
        // otherwise the event is consumed.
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
        // True when not dragging and x is at or left of minX, or exactly at the right snap
        // position.
        return !dragging && (getX() <= minX || getX() == (maxX - getWidth()));
    }

    public DragFloatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMargin();
    }

    public DragFloatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMargin();
    }

    public final void initMargin() {
        edgeMargin = getResources().getDimension(R.dimen.client_float_margin);
    }
}
