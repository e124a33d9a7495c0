/*
 * Pushes its children below the status bar by setting top padding to the platform's
 * status_bar_height dimension; both constructors apply it once.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class StatusBarLayout extends RelativeLayout {
    public StatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStatusBarPadding(context);
    }

    public final void applyStatusBarPadding(Context context) {
        // Looked up by name in the android package; a result of 0 means not found, and the padding
        // then stays 0. setPadding also replaces any left, right and bottom padding from XML with
        // 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }
        setPadding(0, statusBarHeight, 0, 0);
    }

    public StatusBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatusBarPadding(context);
    }
}
