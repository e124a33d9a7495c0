package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A check icon whose tint follows its activated state: setColors gives the colour when not
 * activated and the colour when activated (checked).
 */
public class SVGImageView extends AppCompatImageView {

    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int normalColor, int activatedColor) {
        setImageTintList(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_activated}, new int[]{}},
                new int[]{activatedColor, normalColor}));
    }
}
