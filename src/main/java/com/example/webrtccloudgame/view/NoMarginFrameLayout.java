/*
 * A FrameLayout with a fixed aspect ratio. Its height is the smaller of a dimension resource and
 * the offered height, unless a static override is set, and its width is that height times 0.52595.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.microvirt.telribex.R;

public class NoMarginFrameLayout extends FrameLayout {

    /**
     * This field is static, so a value set here applies to every instance; -1 leaves the computed
     * height in effect.
     */
    public static int heightOverride = -1;

    public NoMarginFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoMarginFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = getResources().getDimensionPixelSize(R.dimen.home_device_frame_height);
        maxHeight = Math.min(maxHeight, heightSize);

        if(heightOverride != -1) {
            // The override replaces the min() result, so it can exceed both the resource and the
            // parent's offer.
            maxHeight = heightOverride;
        }

        // For a 1000-pixel height the width is (int) 525.95 = 525; the parent's width spec is
        // ignored.
        int widthSpec = MeasureSpec.makeMeasureSpec((int) (maxHeight * 0.52595), MeasureSpec.EXACTLY);
        int hegihtSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);

        super.onMeasure(widthSpec, hegihtSpec);
    }

    @Override
    public void setScaleY(float scaleY) {
        super.setScaleY(scaleY);
    }
}
