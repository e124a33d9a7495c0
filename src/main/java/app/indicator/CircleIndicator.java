/*
 * Draws a circle centered in the icon rect, ignoring the tab rect; isLine reports false.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CircleIndicator implements Indicator {

    @Override
    public boolean isLine() {
        return false;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, RectF rect, RectF tabRect) {
        // Half the shorter side keeps the circle inside the rect, so 40 by 30 gives radius 15.
        float radius = Math.min(rect.width(), rect.height()) / 2F;
        canvas.drawCircle(rect.left + rect.width() / 2F, rect.top + rect.height() / 2F, radius, paint);
    }

}
