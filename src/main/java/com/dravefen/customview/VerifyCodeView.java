package com.dravefen.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input for the SMS verification code: one number field of CODE_LENGTH digits; the listener hears
 * once every digit is typed.
 */
public class VerifyCodeView extends LinearLayout {

    public static final int CODE_LENGTH = 6;

    public final EditText editText;

    public OnAllFilledListener onAllFilledListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(1f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == CODE_LENGTH && onAllFilledListener != null) {
                    onAllFilledListener.onAllFilled(s.toString());
                }
            }
        });
    }

    public void setOnAllFilledListener(OnAllFilledListener listener) {
        onAllFilledListener = listener;
    }

    public interface OnAllFilledListener {
        default void onAllFilled(String code) {
        }
    }
}
