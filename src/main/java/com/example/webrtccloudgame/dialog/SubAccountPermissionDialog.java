package com.example.webrtccloudgame.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.microvirt.telribex.R;

/**
 * Shows a sub-account's group permission: view only, or control when the flag is set.
 */
public class SubAccountPermissionDialog extends AlertDialog implements View.OnClickListener {

    public interface PermissionListener {
    }

    public PermissionListener listener;

    public final boolean control;

    public RadioButton viewOnlyButton;
    public RadioButton controlButton;

    public SubAccountPermissionDialog(Context context, boolean control) {
        super(context, R.style.exitDialog);
        this.control = control;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sub_account_permission);
        setCanceledOnTouchOutside(false);
        viewOnlyButton = findViewById(R.id.rb_permission_view);
        controlButton = findViewById(R.id.rb_permission_control);
        viewOnlyButton.setChecked(!control);
        controlButton.setChecked(control);
        TextView okView = findViewById(R.id.tv_permission_ok);
        okView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
