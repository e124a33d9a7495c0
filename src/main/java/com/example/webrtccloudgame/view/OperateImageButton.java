/*
 * A compound button that inflates one of three icon-and-label layouts into itself, chosen by a
 * styled attribute, and fills them from the icon and text attributes.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microvirt.telribex.R;


public class OperateImageButton extends LinearLayout {

    public final Drawable icon;
    public final TextView label;
    public final ImageView iconView;
    public CharSequence text;
    public final int type;

    public OperateImageButton(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public OperateImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.OperateImageButton);
        // Attribute index 1 is the label text; a missing value becomes an empty string.
        text = ta.getText(1);
        if(text == null) {
            text = "";
        }
        type = ta.getInteger(2,1);
        // Index 0 is the icon and is required: a missing icon throws at construction time.
        icon = ta.getDrawable(0);
        if(icon == null) {
            throw new RuntimeException("图像资源为空");
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Type 2 selects the 88 layout, 3 the 132 layout, and any other value, including the
        // default 1, the 44 layout; each layout must provide views with the ids content and image.
        inflater.inflate(type==2?R.layout.image_button_88:(type==3?R.layout.image_button_132:R.layout.image_button_44), this);
        label = findViewById(R.id.content);
        iconView = findViewById(R.id.image);
        label.setText(text);
        iconView.setImageDrawable(icon);
        ta.recycle();
    }

    public void setOperateEnabled(boolean enable){
        setEnabled(enable);
        iconView.setEnabled(enable);
        // The label turns white when enabled and grey when disabled.
        label.setTextColor(Color.parseColor(enable?"#ffffff":"#888888"));
    }
}
