/*
 * Dialog that asks for a group name and passes it to a callback. A text watcher copies the field's
 * text into groupName after every edit and enables the confirm button only while that text has a
 * non-whitespace character. Confirm sends the trimmed name to listener and then closes the dialog;
 * cancel only closes it.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;

import app.telribex.device.dialog.BaseDialog;
import app.listener.MessageCallback;

public class GroupAddDialog extends BaseDialog {


    @BindView(R.id.textField)
    public EditText textInputLayout;
    @BindView(R.id.submit_sure)
    public TextView applyBtn;

    /**
     * Receives the trimmed group name on confirm; if it is left null, confirm just dismisses the
     * dialog.
     */
    public MessageCallback listener;
    public String groupName;

    public GroupAddDialog(Context context) {
        super(context, R.style.standardDialog_adjustpan);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_group_add;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        // Starting disabled keeps groupName, which is null until the first edit, from reaching the
        // trim call in onViewClicked.
        applyBtn.setEnabled(false);
        textInputLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored untrimmed on every edit, e.g. "  Team A " is kept as typed and becomes
                // "Team A" only when sent.
                groupName = s.toString();
                // Only allow submitting a name that is not blank
                applyBtn.setEnabled(!TextUtils.isEmpty(groupName) && groupName.trim().length() > 0);
            }
        });

    }


    @OnClick({R.id.submit_sure, R.id.submit_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_sure:
                // There is no break after this case, so confirm falls through into the cancel case
                // and the dialog is dismissed after the listener runs.
                if (null != listener) {
                    listener.onMessage(groupName.trim());
                }
            case R.id.submit_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
