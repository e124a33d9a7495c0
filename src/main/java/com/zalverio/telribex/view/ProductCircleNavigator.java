/*
 * Page indicator that draws circleCount rounded outlines in a row and fills the one at
 * selectedIndex. init converts the dp sizes to pixels. onMeasure sizes the view from the count,
 * spacing and stroke, unless it is given an exact size. updateRects places one RectF per dot; it
 * runs on every layout, in refresh, and in the spacing and radius setters. onDraw only reads
 * rects, so a changed count shows only after refresh().
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆圈指示器
 */
public class ProductCircleNavigator extends View {
    /**
     * Serves as both the corner radius and half the dot height. The defaults here are replaced by
     * dp values in init.
     */
    public int radius = 5;
    /**
     * Computed from the field default of 5, then recomputed in init from the dp radius.
     */
    public int dotWidth = 4 * radius;
    public int dotHeight = 2 * radius;
    public int circleCount;
    public int circleColor = Color.parseColor("#005AA8");
    public int strokeWidth = 1;
    public int circleSpacing = radius;
    public int selectedIndex = 0;
    /**
     * Set to true by setCircleClickListener or setTouchable; nothing in this class reads it to
     * handle touches.
     */
    public boolean touchable;

    public Interpolator startInterpolator = new LinearInterpolator();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<RectF> rects = new ArrayList<>();

    @Override
    public void onDraw(Canvas canvas) {
        // draw circle
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Each outline is drawn with the stroke width around its rect.
        for (int i = 0, j = rects.size(); i < j; i++) {
            RectF rect = rects.get(i);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }

        // draw selected dot
        paint.setStyle(Paint.Style.FILL);
        // The fill reuses circleColor, so the selected dot is a solid version of its outline.
        // selectedIndex must be below rects.size().
        if (rects.size() > 0) {
            int currentPos = selectedIndex;
            canvas.drawRoundRect(rects.get(currentPos), radius, radius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = 0;
        int size = MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // For example, with radius 2, spacing 6, stroke 1, no padding and 3 dots, the
                // width is 8*3 + 2*6 + 2 = 38 px.
                width = dotWidth * circleCount + (circleCount - 1) * circleSpacing + getPaddingLeft() + getPaddingRight();
                width += strokeWidth * 2;
                // With no dots, the formula gives minus one spacing plus the strokes, for example
                // -6 + 2 = -4, so the width is clamped to 0.
                if (width < 0) {
                    width = 0;
                }
                break;
            case MeasureSpec.EXACTLY:
                width = size;
                break;
            default:
                break;
        }

        mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        size = MeasureSpec.getSize(heightMeasureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                // The height is the dot height plus a stroke on each side, for example 4 + 2 = 6
                // px with no padding.
                height = dotHeight + strokeWidth * 2 + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                height = size;
                break;
            default:
                break;
        }
        setMeasuredDimension(width, height);
    }

    public ProductCircleNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductCircleNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        circleCount = 0;
        ViewConfiguration configuration = ViewConfiguration.get(context);
        int mTouchSlop = configuration.getScaledTouchSlop();
        // A radius of 2 dp makes dots 8 dp by 4 dp, set 6 dp apart with a 1 dp stroke.
        radius = AppUtils.dpToPx(context, 2.0);
        dotWidth = 4 * radius;
        dotHeight = 2 * radius;

        circleSpacing = AppUtils.dpToPx(context, 6.0);
        strokeWidth = AppUtils.dpToPx(context, 1.0);
    }

    public void refresh() {
        // Rects are rebuilt first. requestLayout then lets onMeasure see the new count, and
        // invalidate makes onDraw use the new rects.
        updateRects();
        requestLayout();
        invalidate();
    }

    public final void updateRects() {
        rects.clear();
        if (circleCount > 0) {
            // The vertical centre is rounded to the nearest pixel, so a height of 7 gives 3.5 +
            // 0.5, which truncates to 4.
            final int cy = (int) (getHeight() / 2.0f + 0.5f);

            int startX = 0;
            final int realSpacing = circleSpacing;

            // The first dot is inset by the stroke and the left padding so that its outline stays
            // inside the view.
            startX += strokeWidth;
            startX += getPaddingLeft();
            for (int i = 0; i < circleCount; i++) {
                RectF rect = new RectF(startX, cy - radius, startX + dotWidth, cy + radius);
                rects.add(rect);
                // Each step moves one dot width plus the spacing, so with the example sizes the
                // dots start at x 1, 15 and 29.
                startX += dotWidth + realSpacing;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Rects are rebuilt at every layout, once the view's height is known, because cy depends
        // on it.
        updateRects();
    }

    public CircleClickListener getCircleClickListener() {
        return circleClickListener;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleCount() {
        return circleCount;
    }

    public int getCircleSpacing() {
        return circleSpacing;
    }

    public int getRadius() {
        return radius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public CircleClickListener circleClickListener;

    public void setCircleClickListener(CircleClickListener circleClickListener) {
        if (!touchable) {
            touchable = true;
        }
        this.circleClickListener = circleClickListener;
    }

    public interface CircleClickListener {
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setCircleCount(int circleCount) {
        // Only stores the count; call refresh() so that the rects and the size follow it.
        this.circleCount = circleCount;
    }

    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        updateRects();
        requestLayout();
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
    }

    public void setRadius(int radius) {
        // Changes the corner rounding and the rect height through cy ± radius. dotWidth and
        // dotHeight keep their values from init.
        this.radius = radius;
        updateRects();
        invalidate();
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        // A null interpolator is replaced with a linear one, so getStartInterpolator never returns
        // null.
        if (startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        // Only redraws: the rects and the measured size are not recomputed until the next layout.
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
