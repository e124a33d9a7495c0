/*
 * Forces the card's height to its measured width times RATIO, passed as an exact spec to the
 * CardView measurement.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class AspectRatioRelativeLayout extends CardView {
private static final float RATIO = 2.047F; // 高:宽

public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
super(context, attrs);
}

public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
super(context, attrs, defStyleAttr);
}

@Override
public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
// 高度固定为宽度乘以比例
int size = MeasureSpec.getSize(widthMeasureSpec);
// A width of 1000 px gives (int) 2047.0, a height of 2047 px; any fraction is truncated.
int height = (int) (size * RATIO);
super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
}
}
