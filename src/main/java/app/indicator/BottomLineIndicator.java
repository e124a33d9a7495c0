/*
 * Draws a horizontal line on the icon rect's bottom edge, reaching half a tab width beyond each
 * side of the tab; isLine reports false.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class BottomLineIndicator implements Indicator {

    @Override
    public boolean isLine() {
        return false;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, RectF rect, RectF tabRect) {
        // Example: a tab from 100 to 140 gives a line from x 80 to x 160.
        canvas.drawLine(tabRect.left - tabRect.width() / 2, rect.bottom, tabRect.right + tabRect.width() / 2, rect.bottom, paint);
    }

}
