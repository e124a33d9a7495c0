package com.dravefen.customview.blur;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

public class BlurLinearLayout extends RelativeLayout {

  public Paint blurPaint;
  public int blurPadding;

  public BlurLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BlurLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 15dp in pixels, rounded to nearest. At density 1.5 that is 22.5 + 0.5 = 23 px.
    blurPadding = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
        getContext().getResources().getDisplayMetrics()) + 0.5f);
    // A software layer is needed so the blur mask filter is drawn.
    setLayerType(LAYER_TYPE_SOFTWARE, null);
    blurPaint.setColor(Color.parseColor("#29005AA8"));
    blurPaint.setMaskFilter(new BlurMaskFilter(60, BlurMaskFilter.Blur.OUTER));
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  public void dispatchDraw(Canvas canvas) {
    // The rect is drawn after the children so the glow sits on top of them. The inset leaves room
    // for the outer halo.
    super.dispatchDraw(canvas);
    canvas.drawRect(blurPadding, blurPadding, getWidth() - blurPadding, getHeight() - blurPadding,
        blurPaint);
  }
}
