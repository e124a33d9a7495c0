/*
 * Draws an eight-stop slider (steps 0 to 7) with a rounded track, a filled progress part, a dot
 * per step and a shadowed thumb. Touch positions are rounded to the nearest step; each change
 * redraws, vibrates for 50 ms, updates the listener screen's count text and records pendingStep.
 * The step is committed through onStepSelected at once on release, or by pendingCommit 300 ms
 * after the last change while dragging, with the handler cancelling older posts. setCurrentStep
 * moves the thumb without notifying anyone.
 */
package com.example.webrtccloudgame.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cloud.game.app.ui.DeviceCountScreen.StepListener;

public class StepSeekBar extends View {
    /**
     * Must be a StepListener at runtime, because every use casts it to that type to reach its
     * screen and onStepSelected.
     */
    public OnStepChangeListener stepChangeListener;
    /**
     * Selected step, kept in 0 to 7 by both the touch path and setCurrentStep.
     */
    public int currentStep = 0;
    public int progressColor = Color.parseColor("#FF5722");
    public int trackColor = Color.parseColor("#E0E0E0");
    public int thumbColor = Color.WHITE;
    public int textColor = Color.BLACK;

    public Paint trackPaint;
    public Paint thumbPaint;
    public Paint textPaint;

    public float trackHeight = 20f;
    public float thumbRadius = 24f;
    public RectF trackRect = new RectF();
    public float stepDotRadius = 4.5f;
    /**
     * Not scaled by density, so this gap beside each thumb edge is in raw pixels.
     */
    public float horizontalPadding = 8f;
    public StepSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 读取属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepSeekBar);
        // These indices must follow the attribute order in R.styleable.StepSeekBar: 0 progress, 1
        // track, 2 text, 3 thumb colour, 4 thumb radius, 5 track height.
        progressColor = ta.getColor(0, progressColor);
        trackColor = ta.getColor(1, trackColor);
        thumbColor = ta.getColor(3, thumbColor);
        textColor = ta.getColor(2, textColor);
        float density = getResources().getDisplayMetrics().density;
        trackHeight = ta.getDimension(5, trackHeight * density);
        thumbRadius = ta.getDimension(4, thumbRadius * density);
        ta.recycle();

        // Defaults are multiplied by density, so the defaults 20, 24 and 4.5 act as dp.
        stepDotRadius *= density;

        // Paint 初始化
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setShadowLayer(4f, 0, 2f, Color.parseColor("#80000000")); // 阴影

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(12f * density);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // 使用软件绘制层，使阴影生效
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Created on the thread that constructs the view, so pendingCommit runs on that thread's
     * looper.
     */
    public final Handler handler = new Handler();
    public final Runnable pendingCommit = new Runnable() {
        @Override
        public void run() {
            if (pendingStep != -1 && stepChangeListener != null) {
                ((StepListener) stepChangeListener).onStepSelected(pendingStep);
                pendingStep = -1;
            }
        }
    };
    /**
     * -1 means no step is waiting to be committed; both the delayed and the immediate commit reset
     * it.
     */
    public int pendingStep = -1;

    public final void updateStepFromPosition(float x, float startX, float stepWidth, boolean immediate) {
        // With startX 56 and stepWidth 75.43 px, x 200 gives 144 / 75.43 = 1.91, rounded to step
        // 2; touches beyond either end are clamped next.
        int step = Math.round((x - startX) / stepWidth);
        step = Math.max(0, Math.min(step, 7));
        // An unchanged step does nothing, so a release on the same step as the last move leaves
        // the already posted delayed commit to fire.
        if (step != currentStep) {
            currentStep = step;
            invalidate();

            // 触发震动
            Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE)); // 50ms 震动
                } else {
                    vibrator.vibrate(50);
                }
            }

            // 每次滑动更新文字
            if (stepChangeListener != null) {
                ((StepListener) stepChangeListener).screen.countText.setText((currentStep + 3) + "台");
            }

            // 保存当前 step
            pendingStep = step;

            // 移除上一次延迟请求
            handler.removeCallbacks(pendingCommit);

            // Release commits right away; the delayed post was already removed above, so the step
            // is sent once.
            if (immediate) {
                // 松手时立即发送
                if (stepChangeListener != null) {
                    ((StepListener) stepChangeListener).onStepSelected(pendingStep);
                }
                pendingStep = -1;
            } else {
                // 滑动结束 300ms 后发送
                handler.postDelayed(pendingCommit, 300);
            }
        }
    }

    public int getCurrentStep() {
        return currentStep;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The same startX, endX and stepWidth formulas appear in onTouchEvent, so touch steps line
        // up with the drawn dots.
        float cy = getHeight() / 2f;
        float startX = thumbRadius + horizontalPadding;
        float endX = getWidth() - thumbRadius - horizontalPadding;
        trackRect.set(startX, cy - trackHeight / 2, endX, cy + trackHeight / 2);

        // 绘制背景轨道
        trackPaint.setColor(trackColor);
        canvas.drawRoundRect(trackRect, trackHeight / 2, trackHeight / 2, trackPaint);

        // 进度区域
        float stepWidth = (endX - startX) / 7f;
        // Progress ends at the thumb centre; at step 0 the progress rectangle has zero width.
        float progressX = startX + currentStep * stepWidth;
        RectF progressRect = new RectF(startX, cy - trackHeight / 2, progressX, cy + trackHeight / 2);
        trackPaint.setColor(progressColor);
        canvas.drawRoundRect(progressRect, trackHeight / 2, trackHeight / 2, trackPaint);

        // 绘制刻度
        for (int i = 0; i < 8; i++) {
            float x = startX + i * stepWidth;
            trackPaint.setColor(i <= currentStep ? progressColor : trackColor);
            canvas.drawCircle(x, cy, stepDotRadius, trackPaint);
        }

        // 绘制滑块（带阴影）
        float thumbX = startX + currentStep * stepWidth;
        canvas.drawCircle(thumbX, cy, thumbRadius, thumbPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = (int) (300 * getResources().getDisplayMetrics().density);
        // 20 is added in pixels, not dp; with a thumb radius of 48 px the default height is 116
        // px.
        int defaultHeight = (int) (thumbRadius * 2 + 20);
        // resolveSize uses the exact size when one is given, caps the default at an AT_MOST limit
        // and otherwise takes the default.
        int width = resolveSize(defaultWidth, widthMeasureSpec);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float startX = thumbRadius + horizontalPadding;
        float endX = getWidth() - thumbRadius - horizontalPadding;
        float stepWidth = (endX - startX) / 7f;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new press cancels any commit still pending from an earlier drag before the
                // step is recalculated.
                handler.removeCallbacks(pendingCommit);
                pendingStep = -1;
                updateStepFromPosition(x, startX, stepWidth, false);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateStepFromPosition(x, startX, stepWidth, false);
                return true;
            case MotionEvent.ACTION_UP:
                updateStepFromPosition(x, startX, stepWidth, true);
                return true;
            // A cancelled gesture discards the pending commit but leaves currentStep and the
            // drawing as they are.
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(pendingCommit);
                pendingStep = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Out-of-range or equal values are ignored, and no vibration, text update or commit happens
     * here.
     */
    public void setCurrentStep(int step) {
        if (step >= 0 && step < 8 && step != currentStep) {
            currentStep = step;
            invalidate();
        }
    }


    /**
     * Declares no methods; the cast to StepListener supplies the callbacks used by this view.
     */
    public interface OnStepChangeListener {
    }

    public void setOnStepChangeListener(OnStepChangeListener listener) {
        this.stepChangeListener = listener;
    }
}
