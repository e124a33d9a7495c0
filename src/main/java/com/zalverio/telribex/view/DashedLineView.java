/*
 * Draws one vertical dashed line down the horizontal centre of the view, from the top edge to the
 * bottom. The paint is built once in the constructor from color and dimension resources, and
 * setColor swaps the color and asks for a redraw.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.microvirt.telribex.R;

public class DashedLineView extends View {

    public Paint paint;
    public int color;

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        color = getResources().getColor(R.color.stroke_line_color);
        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.line_width));
        // Dash and gap both use the dash_line_effect size, so ink and space alternate in equal
        // lengths starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[] {getResources().getDimensionPixelSize(R.dimen.dash_line_effect), getResources().getDimensionPixelSize(R.dimen.dash_line_effect)}, 0));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Start and end share one x, which makes the line vertical. An odd width such as 5 puts it
        // at x 2 through integer division.
        int startX = getWidth() / 2;
        int startY = 0;
        int endX = getWidth() / 2;
        int endY = getHeight();

        canvas.drawLine(startX, startY, endX, endY, paint);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        // invalidate makes onDraw run again with the new paint color.
        invalidate();
    }
}
