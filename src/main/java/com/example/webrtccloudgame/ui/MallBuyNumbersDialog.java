/*
 * Dialog for entering a purchase quantity, where a text watcher keeps the field between 1 and 100.
 * The confirm button passes the number to numberListener as a progress value before closing the
 * dialog. show also raises the keyboard.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;

import app.telribex.device.dialog.BaseDialog;
import app.listener.ProgressCallback;

/**
 * 在线购买-数量输入
 */
public class MallBuyNumbersDialog extends BaseDialog {


    @BindView(R.id.textField)
    public EditText textInputLayout;
    @BindView(R.id.submit_sure)
    public TextView applyBtn;

    /**
     * Optional; when it is null, confirm just closes the dialog.
     */
    public ProgressCallback numberListener;

    public MallBuyNumbersDialog(Context context) {
        super(context, R.style.standardDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_mall_number_add;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        textInputLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is left alone so the user can clear the field before typing.
                if (s.toString().isEmpty()) {
                    return;
                }
                // Text beyond int range, such as "99999999999", is treated as out of range and
                // clamped like any other value.
                int count;
                try {
                    count = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    count = s.toString().startsWith("-") ? 0 : 101;
                }
                // Rewriting the text runs this watcher again, but "1" and "100" are in range, so
                // it stops after one pass; for example, "0" becomes "1", "250" becomes "100" and
                // "-" becomes "1".
                if (count < 1) {
                    textInputLayout.setText("1");
                    int len = textInputLayout.getText().length();
                    // Puts the cursor after the rewritten digits so typing continues at the end.
                    textInputLayout.setSelection(len);
                }
                if (count > 100) {
                    textInputLayout.setText("100");
                    int len = textInputLayout.getText().length();
                    textInputLayout.setSelection(len);
                }
            }
        });
    }

    @OnClick({R.id.submit_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_sure:
                // Any non-empty text has already been held by the watcher to a value that parses
                // within 1 to 100, so parseInt here gets a valid number.
                if (numberListener != null && !TextUtils.isEmpty(textInputLayout.getText().toString())) {
                    numberListener.onProgress(Integer.parseInt(textInputLayout.getText().toString()));
                }
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show() so the keyboard opens together with the dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
