/*
 * Wraps one EditText inflated from a layout and configures it from XML attributes: hint, an
 * optional length cap, an input type code and whether to drop the field's background. The
 * constructor applies these in order and then attaches an InputWatcher that is given this view.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.microvirt.telribex.R;

import app.widget.text.watcher.InputWatcher;

public class UsernameEdiText extends RelativeLayout {
    public EditText editText;
    public String hint;
    public int maxLength;
    public int inputType;


    public UsernameEdiText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UsernameEdiText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater.from(context).inflate(R.layout.edit_username, this);
        editText = findViewById(R.id.user_edit);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.userEditAttrs);
        hint = a.getString(3);
        // -1 means no cap and no filter; any other value installs a LengthFilter, which replaces
        // any filters already on the field.
        maxLength = a.getInteger(1, -1);
        // Codes 1 to 4 map to number, phone, password text and plain text; -1 or any other value
        // keeps the input type set by the layout.
        inputType = a.getInteger(2, -1);
        // Index 0: true clears the EditText's background drawable.
        boolean removeBack = a.getBoolean(0, false);
        if (removeBack) {
            editText.setBackground(null);
        }
        a.recycle();

        editText.setHint(TextUtils.isEmpty(hint) ? "" : hint);
        if (maxLength != -1) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        switch (inputType) {
            case 1:
                //只输入数字
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                //输入电话号码
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 3:
                //只输入密码
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 4:
                //普通文本输入
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
        }
        editText.addTextChangedListener(new InputWatcher(this));
    }

    public EditText getEditText() {
        return editText;
    }
}
