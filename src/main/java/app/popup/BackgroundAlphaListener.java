/*
 * Passes each float value produced by a ValueAnimator to CustomPopupWindow.setWindowAlpha for the
 * held popup.
 */
package app.popup;

import android.animation.ValueAnimator;

import com.dravefen.customview.popup.CustomPopupWindow;

public class BackgroundAlphaListener implements ValueAnimator.AnimatorUpdateListener
{

    public final CustomPopupWindow popup;

    public BackgroundAlphaListener(CustomPopupWindow popup)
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
