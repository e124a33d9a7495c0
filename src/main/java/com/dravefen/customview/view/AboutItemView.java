/*
 * Turns one settings-style row into a view by inflating the about_item layout into itself and
 * reading three XML attributes: a tip label, whether the row is first, and whether it is a text
 * row. The constructor sets once which of the top line, content text and arrow are shown. setText
 * can later turn an arrow row into a text row, so a value can be filled in without isText being
 * declared in XML.
 */
package com.dravefen.customview.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class AboutItemView extends RelativeLayout {
    public String aboutText;
    public Boolean firstItem;
    public Boolean textItem;
    public View lineTopView;
    public TextView tipsView;
    public TextView contentView;
    public ImageView arrowView;

    public AboutItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        LayoutInflater.from(context).inflate(R.layout.about_item, this);
        lineTopView = findViewById(R.id.about_line_top);
        // The bottom line is looked up but kept in no field, so its visibility stays as the layout
        // defines it.
        findViewById(R.id.about_line_bottom);
        tipsView = (TextView) findViewById(R.id.about_item_tips);
        contentView = (TextView) findViewById(R.id.about_item_content);
        arrowView = findViewById(R.id.about_arrow);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.aboutAttrs);
        aboutText = typedArray.getString(R.styleable.aboutAttrs_aboutText);
        firstItem = typedArray.getBoolean(R.styleable.aboutAttrs_firstItem, false);
        textItem = typedArray.getBoolean(R.styleable.aboutAttrs_isText, false);
        typedArray.recycle();

        lineTopView.setVisibility(firstItem ? View.VISIBLE : View.GONE);
        // Content text and arrow show opposite states, so a row has one or the other on its right
        // side.
        contentView.setVisibility(textItem ? View.VISIBLE : View.GONE);
        arrowView.setVisibility(textItem ? View.GONE : View.VISIBLE);
        // getString yields null when the attribute is absent, and the fallback hands setText an
        // empty string instead.
        tipsView.setText(TextUtils.isEmpty(aboutText) ? "" : aboutText);
    }

    public void setText(CharSequence text) {
        // The first call on an arrow row swaps the arrow for the content text. Later calls only
        // replace the text.
        if (contentView.getVisibility() != View.VISIBLE) {
            contentView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.GONE);
        }
        contentView.setText(text);
    }
}
