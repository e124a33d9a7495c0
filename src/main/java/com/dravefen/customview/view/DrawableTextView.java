/*
 * Shows one compound drawable on a chosen side of the text at an explicit pixel size, configured
 * from XML. Both constructors call readAttributes, which stores the size, top adjustment and side,
 * then passes the drawable to applyDrawable. setDrawable later reuses those stored values to swap
 * the image.
 */
package com.dravefen.customview.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;


public class DrawableTextView extends AppCompatTextView {
    public int drawableWidth;
    public int drawableHeight;
    public int drawableLocation;
    public int drawableTopAdjust;

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public final void applyDrawable(Drawable drawable, int width, int height, int location) {
        if (drawable != null) {
            // Bounds are set only when both sizes are non-zero. Otherwise the drawable keeps
            // whatever bounds it already has.
            if (width != 0 && height != 0) {
                // The adjustment moves the box down without changing its height, so 24 x 24 with
                // an adjust of 3 gives bounds 0, 3, 24, 27.
                drawable.setBounds(0, drawableTopAdjust, width, height + drawableTopAdjust);
            }
            // Codes 1 to 4 choose the side as marked. Any other value leaves the current compound
            // drawables untouched.
            switch (location) {
                case 1 /*LEFT*/:
                    setCompoundDrawables(drawable, null, null, null);
                    break;
                case 2/*TOP*/:
                    setCompoundDrawables(null, drawable, null, null);
                    break;
                case 3 /*RIGHT*/:
                    setCompoundDrawables(null, null, drawable, null);
                    break;
                case 4/*BOTTOM*/:
                    setCompoundDrawables(null, null, null, drawable);
                    break;
                default:
                    break;
            }
        } else {
            // A null drawable clears all four sides.
            setCompoundDrawables(null, null, null, null);
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // With no attributes, every field stays 0 and nothing is applied. A later setDrawable then
        // passes location 0, which matches no case.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.drawableTextViewAttrs);
        drawableWidth = ta.getDimensionPixelSize(R.styleable.drawableTextViewAttrs_drawable_width, 0);
        drawableHeight = ta.getDimensionPixelSize(R.styleable.drawableTextViewAttrs_drawable_height, 0);
        drawableTopAdjust = ta.getDimensionPixelSize(R.styleable.drawableTextViewAttrs_drawable_top_adjust, 0);
        Drawable drawable = ta.getDrawable(R.styleable.drawableTextViewAttrs_drawable_src);
        // When the attribute is missing, the location defaults to 1, which places the drawable on
        // the left.
        drawableLocation = ta.getInt(R.styleable.drawableTextViewAttrs_drawable_location, 1);
        ta.recycle();
        applyDrawable(drawable, drawableWidth, drawableHeight, drawableLocation);
    }

    public void setDrawable(Drawable drawable) {
        applyDrawable(drawable, drawableWidth, drawableHeight, drawableLocation);
    }
}
