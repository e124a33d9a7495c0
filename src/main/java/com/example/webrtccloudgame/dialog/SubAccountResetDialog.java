package com.example.webrtccloudgame.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.webrtccloudgame.ui.SubAccountAuthActivity;
import com.microvirt.telribex.R;

import app.listeners.SubAccountResetListener;

/**
 * Asks for a new password for a sub-account.
 */
public class SubAccountResetDialog extends AlertDialog implements View.OnClickListener {

    public interface ResetListener {
    }

    public ResetListener listener;

    public SubAccountResetDialog(Context context) {
        super(context, R.style.exitDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sub_account_reset);
        setCanceledOnTouchOutside(false);
        TextView cancelView = findViewById(R.id.tv_reset_cancel);
        TextView okView = findViewById(R.id.tv_reset_ok);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    /**
     * OK sends the typed password as the sub-account's new one; listener must then be a
     * SubAccountResetListener, like SubAccountAddDialog's listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_reset_ok && listener != null) {
            String pwd = ((EditText) findViewById(R.id.et_reset_pwd)).getText().toString();
            SubAccountAuthActivity.changeRamPassword(((SubAccountResetListener) listener).activity, pwd);
        }
        dismiss();
    }
}
