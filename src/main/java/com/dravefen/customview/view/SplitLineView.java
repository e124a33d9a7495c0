/*
 * Inflates the splite_line layout into itself and sets its tip text from the split_text attribute,
 * so a captioned divider can be declared in XML.
 */
package com.dravefen.customview.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;


public class SplitLineView extends RelativeLayout {
    public String splitText;
    public TextView tipsView;

    public SplitLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplitLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        // Passing this as root attaches the inflated views here, which lets findViewById below
        // find them.
        LayoutInflater.from(context).inflate(R.layout.splite_line, this);

        tipsView = (TextView) findViewById(R.id.split_line_tips);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.splitLineAttrs);
        splitText = typedArray.getString(R.styleable.splitLineAttrs_split_text);
        typedArray.recycle();

        // A missing or empty attribute falls back to the literal "or".
        tipsView.setText(TextUtils.isEmpty(splitText) ? "or" : splitText);
    }
}
