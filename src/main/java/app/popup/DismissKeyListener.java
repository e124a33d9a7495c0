/*
 * Key listener that dismisses the held popup on the back key and consumes that key, while every
 * other key returns false and goes on to other handlers.
 */
package app.popup;

import android.view.KeyEvent;
import android.view.View;

import com.dravefen.customview.popup.CustomPopupWindow;

/**
 * 按返回键关闭popup
 */
public class DismissKeyListener implements View.OnKeyListener
{

    public final CustomPopupWindow popup;

    public DismissKeyListener(CustomPopupWindow popup)
    {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // There is no check on the key action, so both the press and the release of back call
        // dismiss.
        if(keyCode == KeyEvent.KEYCODE_BACK )
        {
            popup.dismiss();
            return true;
        }
        return false;
    }
}
