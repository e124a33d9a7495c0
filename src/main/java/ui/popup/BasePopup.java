/*
 * Base class for the app's drop-down popups. The constructor inflates the layout named by
 * getLayoutId into popupView and sizes the window to wrap its content. It makes the window
 * focusable and dismissable by a touch outside it, and picks a left or right slide animation. Both
 * show paths call bindViews after the window appears, so subclasses wire clicks and selection
 * marks on every show. Any listener or flag a subclass reads there must be set before showing.
 * showAboveAnchor measures the content to get a vertical offset, then shows through the overridden
 * showAsDropDown.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.microvirt.telribex.R;

public abstract class BasePopup extends PopupWindow {

    /**
     * Inflated once in the constructor with no parent; subclasses look up their rows in it on each
     * bindViews call.
     */
    public View popupView = null;

    // extra left shift added to the common popup padding in showAsDropDown
    public int extraOffset = 0;



    public BasePopup(Activity activity, boolean useLeftAnim) {
        super(activity);

        popupView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(popupView);

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // A fully transparent background, so only the layout's own drawable is visible.
        setBackgroundDrawable(new ColorDrawable(0));

        setOutsideTouchable(true);
        setFocusable(true);

        if (useLeftAnim) {
            setAnimationStyle(R.style.PopupAnimation_left);
        } else {
            setAnimationStyle(R.style.PopupAnimation_right);
        }

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public abstract int getLayoutId();

    public abstract void bindViews();

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Shifts the popup left by extraOffset plus the common padding dimension. With xoff 0,
        // extraOffset 4 and a padding of 8 px, the window gets an x offset of -12.
        super.showAsDropDown(anchor, xoff + extraOffset * (-1) + getContentView().getContext().getResources().getDimensionPixelOffset(R.dimen.common_popup_window_padding) * (-1), yoff, gravity);
        bindViews();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        bindViews();
    }

    public void showAboveAnchor(Context context, View anchor) {
        int popupWidth  = context.getResources().getDisplayMetrics().widthPixels;
        int popupHeight = 0;
        // Branches are tested in order. The constructor leaves both sizes at WRAP_CONTENT, which
        // is negative, so by default the last branch runs and fixes the width at half the screen,
        // e.g. 540 px on a 1080 px display. If no branch matches, the height stays 0.
        if (getHeight() > 0) {
            popupHeight = getHeight();
        } else if (getWidth() > 0) {
            int measuredWidth = View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY);
            int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            getContentView().measure(measuredWidth, measuredHeight);
            popupHeight = getContentView().getMeasuredHeight();
        } else if (getWidth() == WindowManager.LayoutParams.MATCH_PARENT) {
            int specWidth = View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY);
            int unspecifiedHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            getContentView().measure(specWidth, unspecifiedHeight);
            popupHeight = getContentView().getMeasuredHeight();
        } else if (getWidth() == WindowManager.LayoutParams.WRAP_CONTENT) {
            popupWidth = popupWidth / 2;
            setWidth(popupWidth);
            int specWidth = View.MeasureSpec.makeMeasureSpec(popupWidth, View.MeasureSpec.EXACTLY);
            int unspecifiedHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            getContentView().measure(specWidth, unspecifiedHeight);
            popupHeight = getContentView().getMeasuredHeight();
        }
        // The offset is the popup height minus the anchor height, with 0 for a null anchor; a 300
        // px popup and a 100 px anchor give a y offset of -200.
        int hideHeight = popupHeight - (anchor == null ? 0 : anchor.getBottom() - anchor.getTop());
        showAsDropDown(anchor, 0, -hideHeight, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }
}
