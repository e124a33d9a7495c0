/*
 * Draws a circular badge around its TextView text: a filled inner circle whose colour follows the
 * view's drawable state, an outer ring, the centred text, and a thick arc whose sweep is progress
 * percent of a full turn. onMeasure grows the view into a square large enough for the rings, and
 * each setter stores its value and invalidates so onDraw picks it up. tickRunnable steps progress
 * by one per run in the direction of progressType and reposts itself every timeMillis / 100 ms,
 * notifying progressListener. A full sweep therefore takes about timeMillis, and the chain stops
 * once progress leaves 0..100.
 */
package com.dravefen.customview.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;


/**
 * 圆形的倒计时控件封装
 */
public class CircleProgressbar extends TextView {

    public int outLineColor = Color.BLACK;
    //外边框线的宽度
    public int outLineWidth = 2;
    //圆内的颜色
    public ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
    //进度条的颜色
    public int progressColor = Color.BLUE;
    //进度条的宽度
    public int progressLineWidth = 8;

    public Paint paint = new Paint();
    public RectF arcBounds = new RectF();
    /**
     * Percentage in 0..100. It starts at 100 to match the COUNT_BACK default of progressType.
     */
    public int progress = 100;
    public ProgressType progressType = ProgressType.COUNT_BACK;
    /**
     * Duration of a full sweep in ms. Each tick waits a hundredth of it, so 3000 gives 30 ms per
     * step.
     */
    public long timeMillis = 3000L;
    public ProgressListener progressListener;
    public final Rect drawingRect = new Rect();
    /**
     * Passed back through onProgress so one listener can tell several bars apart.
     */
    public int progressId = 0;
    /**
     * Colour resolved for the last seen drawable state. drawableStateChanged compares against it
     * to skip redraws when a state change leaves the colour the same.
     */
    public int currentInCircleColor;

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setAntiAlias(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressbar);
        if (typedArray.hasValue(R.styleable.CircleProgressbar_in_circle_color)) {
            inCircleColor = typedArray.getColorStateList(R.styleable.CircleProgressbar_in_circle_color);
        } else {
            inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        // A state list with no entry for the current state resolves to 0, which is transparent.
        currentInCircleColor = inCircleColor.getColorForState(getDrawableState(), 0);
        typedArray.recycle();
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // Runs on press, focus and similar changes. Only an actual change of the resolved colour
        // triggers invalidate.
        int newCircleColor = inCircleColor.getColorForState(getDrawableState(), 0);
        if (currentInCircleColor != newCircleColor) {
            currentInCircleColor = newCircleColor;
            invalidate();
        }
    }

    public void setProgressType(ProgressType type) {
        progressType = type;
        // Moving to a new direction resets progress to that direction's starting end: 100 for
        // COUNT_BACK, 0 for COUNT.
        switch (progressType) {
            case COUNT_BACK:
                progress = 100;
                break;
            case COUNT:
                progress = 0;
                break;
            default:
                break;
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    @Override
    public void onDraw(Canvas canvas) {
        getDrawingRect(drawingRect);

        // Half the shorter side, with integer division: an 81 x 120 drawing rect gives 40.
        float radius = (drawingRect.height() > drawingRect.width() ? drawingRect.width() : drawingRect.height()) / 2;

        int currentCircleColor = inCircleColor.getColorForState(getDrawableState(), 0);
        //draw circle
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currentCircleColor);
        // The fill radius is reduced by the ring width, so the disc ends inside the outer ring.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth, paint);

        //out circle
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        // A stroke straddles its path, so subtracting half the width keeps the ring inside the
        // bounds. With width 2, outLineWidth / 2 is 1.
        canvas.drawCircle(drawingRect.centerX(), drawingRect.centerY(), radius - outLineWidth / 2, paint);

        //draw text
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 计算文字所在行的 y 方向的基线位置（居中显示）
        float xPos = drawingRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // Align CENTER makes centerX the middle of the text rather than its left edge.
        canvas.drawText(getText().toString(), drawingRect.centerX(), xPos, textPaint);

        //progressbar
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Insets the arc box by half the combined widths, so the defaults 8 and 2 give 5 px on
        // each side.
        int halfWidth = (progressLineWidth + outLineWidth) / 2;
        arcBounds.set(drawingRect.left + halfWidth, drawingRect.top + halfWidth, drawingRect.right - halfWidth, drawingRect.bottom - halfWidth);
        // The sweep starts at 0 degrees, the three o'clock position. Multiplying before dividing
        // keeps integer precision, so progress 25 gives 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(arcBounds, 0, 360 * progress / 100, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The extra margin is four times the two line widths, so the defaults give (2 + 8) * 4 =
        // 40 px.
        int borderWidth = (outLineWidth + progressLineWidth) * 4;
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Both sides become the larger measured side plus the margin. For example, 120 x 60
        // measured text becomes a 160 x 160 square.
        setMeasuredDimension(measuredWidth > measuredHeight ? measuredWidth + borderWidth : measuredHeight + borderWidth, measuredWidth > measuredHeight ? measuredWidth + borderWidth : measuredHeight + borderWidth);
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = ColorStateList.valueOf(inCircleColor);
        invalidate();
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setOutLineWidth(int outLineWidth) {
        this.outLineWidth = outLineWidth;
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        if (progress > 100) {
            progress = 100;
        }

        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public enum ProgressType {
        /**
         * 顺时针增加
         */
        COUNT,
        /**
         * 顺时针减少
         */
        COUNT_BACK
    }

    public interface ProgressListener {
        /**
         * 进度改变
         *
         * @param progressId progressId
         * @param progress   进度 [0,100];
         */
        void onProgress(int progressId, int progress);
    }

    public Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Dropping any pending copy of this runnable first keeps a single tick chain queued,
            // even when run is triggered while another is posted.
            removeCallbacks(this);
            switch (progressType) {
                case COUNT:
                    progress++;
                    break;
                case COUNT_BACK:
                    progress--;
                    break;
                default:
                    break;
            }
            // Valid values notify the listener, redraw and schedule the next step. With COUNT_BACK
            // at 0, the step gives -1 and falls to the else branch.
            if (progress >= 0 && progress <= 100) {
                if (progressListener != null) {
                    progressListener.onProgress(progressId, progress);
                }
                invalidate();
                postDelayed(tickRunnable, timeMillis / 100);
            } else {
                // Pulls the overshoot back to the boundary (101 to 100, -1 to 0). Because nothing
                // is reposted, the chain ends here.
                progress = progress > 100 ? 100 : progress;
                progress = progress < 0 ? 0 : progress;
            }

        }
    };
}
