/*
 * Turns taps on a TextView's left or right compound drawable into callbacks. The constructor
 * installs a touch listener that, on finger-up, compares the touch X with each drawable's hit zone
 * and calls the matching DrawableClickListener method. The left drawable is checked first. A
 * handled tap returns true; any other touch returns false so the view's normal touch handling
 * still runs.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.microvirt.telribex.R;

public class DrawableTouchHandler {
    public TextView textView;
    public DrawableClickListener callback;
    public View.OnTouchListener touchListener;

    public DrawableTouchHandler(TextView textView, DrawableClickListener callback) {
        touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_UP is handled, so the click fires on release; a null callback turns
                // the check off.
                if (event.getAction() == MotionEvent.ACTION_UP && DrawableTouchHandler.this.callback != null) {
                    // Index 0 is the left drawable. Its hit zone runs from x = 0 to its bounds
                    // width and ignores the view's padding.
                    Drawable drawable = DrawableTouchHandler.this.textView.getCompoundDrawables()[0];
                    // 如果左边没有图片，不再处理
                    if (drawable != null) {
                        // 如果手指松开时，在左边的图片范围内，就执行点击事件
                        if (event.getX() <= drawable.getBounds().width()) {
                            DrawableTouchHandler.this.callback.onLeftDrawableClick(view, drawable);
                            return true;
                        }
                    }
                    // Index 2 is the right drawable. Its zone starts at view width minus drawable
                    // width minus common_item_padding; for example, width 400, drawable 48 and
                    // padding 16 match taps at x >= 336.
                    drawable = DrawableTouchHandler.this.textView.getCompoundDrawables()[2];
                    // 如果右边没有图片，不再处理
                    if (drawable != null) {
                        // 如果手指松开时，在右边的图片范围内，就执行点击事件
                        if (event.getX() >= (DrawableTouchHandler.this.textView.getWidth() - drawable.getBounds().width() - DrawableTouchHandler.this.textView.getResources().getDimensionPixelSize(R.dimen.common_item_padding))) {
                            DrawableTouchHandler.this.callback.onRightDrawableClick(view, drawable);
                            return true;
                        }
                    }
                }

                return false;
            }
        };
        this.textView = textView;
        textView.setOnTouchListener(touchListener);
        this.callback = callback;
    }
    /**
     * Both methods receive the touched view and the drawable that was hit, so one listener can
     * serve several views.
     */
    public interface DrawableClickListener {
        void onLeftDrawableClick(View view, Drawable drawable);

        void onRightDrawableClick(View view, Drawable drawable);
    }
}
