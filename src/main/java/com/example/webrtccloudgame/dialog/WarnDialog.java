package com.example.webrtccloudgame.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.microvirt.telribex.R;

/**
 * 警告确认窗口: title, message, cancel and ok. The texts are set before show().
 */
public class WarnDialog extends AlertDialog implements View.OnClickListener {

    public String title;
    public String message;
    public String okText;

    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView okView;

    /**
     * Callers set one of these three; each that is set runs when ok is pressed.
     */
    public ConfirmListener listener;
    public ConfirmListener confirmListener;
    public ConfirmListener positiveListener;

    public WarnDialog(Context context) {
        super(context, R.style.exitDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warn);
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.tv_warn_title);
        messageView = findViewById(R.id.tv_warn_message);
        cancelView = findViewById(R.id.tv_warn_cancel);
        okView = findViewById(R.id.tv_warn_ok);
        // Texts left null keep the layout's defaults.
        if (title != null) {
            titleView.setText(title);
        }
        if (message != null) {
            messageView.setText(message);
        }
        if (okText != null) {
            okView.setText(okText);
        }
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_warn_cancel) {
            dismiss();
        } else if (id == R.id.tv_warn_ok) {
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (positiveListener != null) {
                positiveListener.onConfirm();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed on, so only the two buttons close the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
