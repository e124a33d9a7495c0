/*
 * Lays out a row of a text and a trailing icon. The icon gets a fixed width from a dimension, and
 * the text gets the rest of the width. Both children are looked up by id once inflation finishes,
 * so the layout must hold views with ids tv_event and iv_end before the first measure.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microvirt.telribex.R;

public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TextView eventText;
    public ImageView endIcon;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        eventText = findViewById(R.id.tv_event);
        endIcon = findViewById(R.id.iv_end);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default pass runs first so that endIcon already has a measured width to subtract
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int totalHeight = MeasureSpec.getSize(widthMeasureSpec);

        int endIconWidth = endIcon.getMeasuredWidth();

        // 设置 eventText 的宽度为除去 endIcon 后的剩余宽度
        int eventTextWidth = totalWidth - endIconWidth - eventText.getPaddingLeft() - eventText.getPaddingRight();
        int eventTextHeight = totalHeight - eventText.getPaddingTop() - eventText.getPaddingBottom();
        // For example, at 400 px wide with the icon measured at 40 and text paddings of 8 each,
        // the text gets exactly 344 px, and its height keeps the parent's spec.
        eventText.measure(MeasureSpec.makeMeasureSpec(eventTextWidth, MeasureSpec.EXACTLY),
                heightMeasureSpec);

        // 设置 endIcon 的宽度为 tag_item_horizontal_space，高度与 eventText 一致
        endIcon.measure(MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.tag_item_horizontal_space), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(eventText.getMeasuredHeight(), MeasureSpec.EXACTLY));
    }
}
