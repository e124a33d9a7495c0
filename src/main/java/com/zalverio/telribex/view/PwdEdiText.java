/*
 * Wraps a password EditText and a CheckBox inflated from one layout, where checking the box shows
 * the typed characters and unchecking masks them again. The constructor reads a hint and a
 * showToggle flag from XML, and a delegate view forwards its clicks to the CheckBox so taps on it
 * toggle the box too. hideMode decides whether the toggle may be used at all; refreshToggle
 * applies it once at construction and again on every setHideMode.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.microvirt.telribex.R;


public class PwdEdiText extends RelativeLayout implements CheckBox.OnCheckedChangeListener {
    public String hint;
    public CheckBox openCheckBox;
    public EditText editText;
    public boolean showToggle;
    /**
     * Defaults to true, so the toggle starts usable; false forces masked input.
     */
    public boolean hideMode = true;

    public PwdEdiText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdEdiText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater.from(context).inflate(R.layout.edit_pwd, this);
        editText = (EditText) findViewById(R.id.user_pwd);
        openCheckBox = (CheckBox) findViewById(R.id.user_open);
        findViewById(R.id.user_open_delegate).setOnClickListener(view -> openCheckBox.performClick());

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.pwdEditAttrs);
        // Index 0 is the hint and index 1 is showToggle, defaulting to false; recycle must come
        // after both reads.
        hint = a.getString(0);
        showToggle = a.getBoolean(1, false);
        a.recycle();

        editText.setHint(TextUtils.isEmpty(hint) ? "" : hint);
        openCheckBox.setOnCheckedChangeListener(this);
        openCheckBox.setVisibility(showToggle ? VISIBLE : GONE);
        refreshToggle();
    }

    /**
     * Turning the mode off unchecks the box before hiding it, which fires onCheckedChanged and
     * masks any text that was shown; it also drops the delegate's listener so taps on it do
     * nothing. Turning it back on reattaches the same forwarding listener.
     */
    public final void refreshToggle(){
       if (hideMode){
           openCheckBox.setVisibility(VISIBLE);
           findViewById(R.id.user_open_delegate).setOnClickListener(view -> openCheckBox.performClick());
           openCheckBox.setEnabled(true);
       }else {
           openCheckBox.setChecked(false);
           openCheckBox.setVisibility(GONE);
           findViewById(R.id.user_open_delegate).setOnClickListener(null);
           openCheckBox.setEnabled(false);
       }
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b true installs HideReturnsTransformationMethod, showing plain characters; false
        // installs PasswordTransformationMethod, which masks them.
        editText.setTransformationMethod(b ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
    }

    public void setText(String s) {
        editText.setText(s);
    }

    public void setHideMode(boolean hideMode){
        this.hideMode = hideMode;
        refreshToggle();
    }
}
