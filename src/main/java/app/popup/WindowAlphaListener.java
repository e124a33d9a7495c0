/*
 * Feeds each animated float value to CustomPopupWindow.setWindowAlpha for the held popup, so the
 * animation drives that popup's window alpha.
 */
package app.popup;

import android.animation.ValueAnimator;

import com.dravefen.customview.popup.CustomPopupWindow;

public class WindowAlphaListener implements ValueAnimator.AnimatorUpdateListener
{

    public final CustomPopupWindow popup;

    public WindowAlphaListener(CustomPopupWindow popup)
    {
        this.popup = popup;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        // The animator must produce Float values, or this cast throws.
        float f = (float) animation.getAnimatedValue();
        CustomPopupWindow.setWindowAlpha(popup, f);
    }
}
