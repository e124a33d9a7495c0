/*
 * Touch listener that consumes every ACTION_OUTSIDE event and any down event outside the popup's
 * popupWidth by popupHeight bounds, and lets all other events pass.
 */
package app.popup;

import android.view.MotionEvent;
import android.view.View;

import com.dravefen.customview.popup.CustomPopupWindow;

/**
 * 拦截popup区域之外的触摸事件
 */
public class OutsideTouchListener implements View.OnTouchListener
{

    public final CustomPopupWindow popup;

    public OutsideTouchListener(CustomPopupWindow popup)
    {
        this.popup= popup;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Coordinates are relative to the view, so with popupWidth 200 a down event at x 200 or x
        // -1 counts as outside, while x 199 is inside.
        if ((event.getAction() == MotionEvent.ACTION_DOWN) && ((x < 0) || (x >= popup.popupWidth) || (y < 0) || (y >= popup.popupHeight)))
        {
            return  true;
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
        {
            return  true;
        } else {
            return false;
        }
    }
}
