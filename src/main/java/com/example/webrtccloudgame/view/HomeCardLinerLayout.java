/*
 * Sizes the device scrolling area to what is left of this layout's measured height after the
 * time-tips row. onFinishInflate looks up the DiscreteScrollView once. Each onMeasure subtracts
 * three dimension resources from the measured height, hands the result to that view and to
 * NoMarginFrameLayout.heightOverride, then measures the view again. home_container must be found
 * during inflation, or onMeasure throws.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class HomeCardLinerLayout extends RelativeLayout {

    /**
     * 设备区域占据的高度
     */
    public int availableHeight;

    public HomeCardLinerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCardLinerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public DiscreteScrollView homeContainer;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        View timeTips = findViewById(R.id.ll_time);
        homeContainer = ((DiscreteScrollView) findViewById(R.id.home_container));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured height 1000 with margins 20 and 10 and a tips height 40 leaves 930.
        availableHeight = getMeasuredHeight();
        //减去时间间距及独立控制时间间距
        availableHeight -= (getResources().getDimensionPixelSize(R.dimen.home_time_tips_margin) + getResources().getDimensionPixelSize(R.dimen.home_time_tips_margin_bottom));
        //时间高度
        availableHeight -= getResources().getDimensionPixelSize(R.dimen.home_time_tips_height);

        homeContainer.setHeight(availableHeight);
        // heightOverride is a static field, so the value is shared rather than per instance, and
        // the most recent measure pass sets it.
        NoMarginFrameLayout.heightOverride = availableHeight;
        // The container is measured with the exact width and at most availableHeight; this
        // layout's own measured size stays as the superclass set it.
        homeContainer.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST));
    }

    public void setOnScaleChangeListener(ScaleChangeListener listener) {
    }

    public interface ScaleChangeListener {
    }

    private int getCardMaxHeight() {
        return getResources().getDimensionPixelSize(R.dimen.home_device_frame_height);
    }
}
