/*
 * Draws a fading circular highlight over whichever leaf child is touched, clipped to that child's
 * bounds. On ACTION_DOWN, onInterceptTouchEvent finds the leaf under the finger with findViewAt,
 * converts its bounds into this layout's coordinates and derives the circle's centre, final radius
 * and per-frame radius and alpha steps. dispatchDraw then grows and fades the circle one step per
 * frame, rescheduling itself every delay milliseconds. Once the radius reaches maxRadius it resets
 * the shared fields center, highlightRect, targetView, radius and alpha. The attributes read in
 * init set the colour, timing, starting alpha and size factor.
 */
package com.example.webrtccloudgame.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ui.popup.InvalidateRunnable;

public class MaterialLayout extends RelativeLayout {

    public final Paint paint = new Paint();
    public Point center = null;
    public int radius = 10;
    public int maxRadius = 10;
    public int color = 0xFFCCCCCC;
    public int radiusStep = 1;
    public float scaleFactor = 0.8f;
    public int alpha = 255;
    public int alphaStep = 5;
    public int savedAlpha;
    public int delay = 10; //每0.01秒动一次
    public int duration = 200; //动画总时长为0.2秒
    public RectF highlightRect;
    public View targetView;

    /**
     * 查找点击的View
     */
    public final View findViewAt(ViewGroup viewGroup, float x, float y) {
        // Searches depth-first in child order and returns the first leaf whose on-screen bounds
        // contain the raw point; nested groups are searched before later siblings, and null means
        // no leaf matched.
        for (int i = 0, c = viewGroup.getChildCount(); i < c; ++i) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                View found = findViewAt((ViewGroup) view, x, y);
                if (found != null) {
                    return found;
                }
                continue;
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Each leaf tested overwrites highlightRect with its screen bounds, so on a match it
            // holds the found view's rectangle in screen coordinates, which onInterceptTouchEvent
            // then shifts.
            highlightRect = new RectF(location[0], location[1],
                    location[0] + view.getWidth(), location[1] + view.getHeight());

            if (highlightRect.contains(x, y)) {
                return view;
            }
        }
        return null;
    }

    public MaterialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaterialLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context,AttributeSet attributeSet) {
        if(isInEditMode()){
            return;
        }
        if(attributeSet!=null){
            // Indices 1 to 5 are positions in R.styleable.MaterialLayout. Index 0 is not read here.
            TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.MaterialLayout);
            color = ta.getColor(1, 0xFFCCCCCC);
            duration = ta.getInteger(2, 200);
            delay = ta.getInteger(3, 10);
            alpha = ta.getInteger(4, 255);
            scaleFactor = ta.getFloat(5, 0.8f);
            ta.recycle();
        }

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(alpha);
        // savedAlpha keeps the starting alpha so dispatchDraw can restore it after each ripple.
        savedAlpha = alpha;

        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        boolean hasPoint = center != null && targetView != null;

        if (hasPoint) {
            radius += radiusStep;
            alpha -= alphaStep;
            // Clipping to highlightRect keeps the circle inside the touched child's bounds however
            // far it grows.
            canvas.clipRect(highlightRect);
            paint.setAlpha(alpha);
            canvas.drawCircle(center.x, center.y, radius, paint);
        }

        // Any frame where the radius has reached maxRadius clears the ripple and restores the
        // starting alpha; otherwise another redraw is scheduled delay milliseconds later.
        boolean doneFade = radius >= maxRadius;
        if (doneFade) {
            center = null;
            highlightRect = null;
            radius = 10;
            alpha = savedAlpha;
            targetView = null;
            invalidate();
        } else {
            postDelayed(new InvalidateRunnable(this), delay);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            targetView = findViewAt(this, ev.getRawX(), ev.getRawY());

            if (targetView != null) {
                int[] location = new int[2];
                getLocationOnScreen(location);

                // Moves the bounds from screen coordinates into this layout's
                // coordinates.
                highlightRect.left -= location[0];
                highlightRect.right -= location[0];
                highlightRect.top -= location[1];
                highlightRect.bottom -= location[1];

                //特效中心点
                center = new Point((int) (highlightRect.right + highlightRect.left) / 2, (int) ((highlightRect.top + highlightRect.bottom) / 2.0f));

                // The larger side is halved as an int before scaling: a 200x100 target with
                // scaleFactor 0.8 gives 100 * 0.8 = 80 pixels.
                maxRadius = (int) (Math.max(targetView.getWidth(), targetView.getHeight()) / 2 * scaleFactor);
                // duration / delay is the frame count, 200 / 10 = 20 by default; with maxRadius 80
                // the radius grows by (80 - 10) / 20 = 3 per frame, never less than 1, and alpha
                // drops by (255 - 100) / 20 = 7.
                radiusStep = Math.max(1, (maxRadius - 10) / (duration / delay));
                alphaStep = (alpha - 100) / (duration / delay);
                invalidate();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
