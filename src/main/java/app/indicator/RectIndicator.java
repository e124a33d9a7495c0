/*
 * Draws the largest square centered in the icon rect by trimming the longer side equally at both
 * ends; isLine reports false.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RectIndicator implements Indicator {

    @Override
    public boolean isLine() {
        return false;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, RectF rect, RectF tabRect) {
        RectF newRect;
        if (rect.width() > rect.height()) {
            // Example: a 60 by 40 rect loses 10 on the left and 10 on the right, leaving 40 by 40.
            newRect = new RectF(rect.left + (rect.width() - rect.height()) / 2F, rect.top, rect.right - (rect.width() - rect.height()) / 2F, rect.bottom);
        } else if (rect.width() < rect.height()) {
            newRect = new RectF(rect.left, rect.top + (rect.height() - rect.width()) / 2F, rect.right, rect.bottom - (rect.height() - rect.width()) / 2F);
        } else {
            // Already square, so the given rect is drawn unchanged.
            newRect = rect;
        }
        canvas.drawRect(newRect, paint);
    }

}
