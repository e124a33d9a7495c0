package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microvirt.telribex.R;

/**
 * The login screens' "I have read and agree to the user agreement" line: a check box and its text.
 */
public class UserAgreementView extends LinearLayout {

    public final CheckBox checkBox;

    public final TextView textView;

    public UserAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.view_user_agreement, this);
        checkBox = findViewById(R.id.agreement_cb);
        textView = findViewById(R.id.agreement_tv);
        // Tapping the text toggles the box as well.
        textView.setOnClickListener(v -> checkBox.toggle());
    }

    public boolean isAgreed() {
        return checkBox.isChecked();
    }

    public boolean isAgreement() {
        return checkBox.isChecked();
    }

    public void setAgreement(boolean agreement) {
        checkBox.setChecked(agreement);
    }
}
