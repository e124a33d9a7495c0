package com.dravefen.customview.blur;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {


  public Paint blurPaint;

  public ConstraintLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // A view group skips onDraw unless it has a background, so the glow asks to be drawn.
    setWillNotDraw(false);
    blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    blurPaint.setColor(Color.RED);

    blurPaint.setMaskFilter(new BlurMaskFilter(120, BlurMaskFilter.Blur.OUTER));
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // A software layer is needed so the blur mask filter is rendered. This call runs again on
    // every draw.
    setLayerType(LAYER_TYPE_SOFTWARE, blurPaint);
    // An OUTER blur paints only the halo outside the rectangle, leaving its interior uncovered.
    canvas.drawRect(0, 0, getWidth(), getHeight(), blurPaint);
  }
}
