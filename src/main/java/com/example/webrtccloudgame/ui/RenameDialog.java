/*
 * A dialog built on the dialog_input layout that asks the user for a name. In batch mode it
 * changes its title and hint to ask for a prefix shared by several new names. Pressing confirm
 * passes the typed text to the listener, and either button closes the dialog.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;

import app.telribex.device.dialog.BaseDialog;
import app.listener.ResultCallback;

public class RenameDialog extends BaseDialog {
    @BindView(R.id.textField)
    public EditText textInputLayout;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    public boolean batchMode;
    public ResultCallback listener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    public RenameDialog(Context context, boolean batchMode) {
        super(context, R.style.standardDialog_adjustpan);
        this.batchMode = batchMode;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        // Outside batch mode the title and hint keep whatever the layout defines. Batch mode sets
        // a batch-rename title and a hint asking for a new name prefix.
        if (batchMode) {
            tvTitle.setText("批量修改名称");
            textInputLayout.setHint("请输入新名称前缀");
        }
    }

    @OnClick({R.id.submit_cancel, R.id.submit_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_sure:
                // The listener is optional, and with none set confirm only closes the dialog. The
                // text is passed on unchecked, so an empty string can reach the callback.
                if (listener != null) {
                    listener.onResult(textInputLayout.getText().toString());
                }
                break;
            default:
                break;
        }
        // This runs for both buttons, so cancel also dismisses the dialog, but without calling the
        // listener.
        dismiss();
    }
}
