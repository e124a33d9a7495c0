/*
 * Contract for tab indicators: draw into a canvas using the icon and tab rects, and report isLine.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 指示器接口
 */
public interface Indicator {

    void draw(Canvas canvas, Paint paint, RectF iconRect, RectF tabRect);

    boolean isLine();

}
