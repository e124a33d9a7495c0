/*
 * Shows a sub-account delete confirmation whose cancel and confirm buttons both only close the
 * dialog; nothing is deleted here.
 */
package com.example.webrtccloudgame.dialog;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.OnClick;

import com.microvirt.telribex.R;

import app.telribex.device.dialog.ButterKnifeAlertDialog;

public class SubAccountDeleteDialog extends ButterKnifeAlertDialog {

    @Override
    public View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_sub_delete, null);
    }

    @Override
    public void onViewCreated(View view) {

    }

    @OnClick({ R.id.sub_cancel, R.id.sub_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sub_cancel:
                dismiss();
                break;
            case R.id.sub_sure:
                dismiss();
                break;
        }
    }

    /**
     * Passes null as the context to the base dialog constructor.
     */
    protected SubAccountDeleteDialog() {
        super(null);
    }

}
