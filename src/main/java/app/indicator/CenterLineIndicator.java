package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CenterLineIndicator implements Indicator {

    @Override
    public boolean isLine() {
        return true;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, RectF rect, RectF tabRect) {
        // The line extends half a tab width past each side, at the rect's vertical center. Example:
        // tab from 100 to 140 gives x from 80 to 160.
        canvas.drawLine(tabRect.left - tabRect.width() / 2, rect.centerY(), tabRect.right + tabRect.width() / 2, rect.centerY(), paint);
    }

}
