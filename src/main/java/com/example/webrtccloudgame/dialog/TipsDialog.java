package com.example.webrtccloudgame.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.microvirt.telribex.R;

/**
 * 提示窗口: a title, a message and one confirm button.
 */
public class TipsDialog extends AlertDialog implements View.OnClickListener {

    public String title;
    public String message;
    public String buttonText;

    public TextView titleView;
    public TextView messageView;
    public TextView confirmView;

    public ConfirmListener confirmListener;

    public TipsDialog(Context context) {
        super(context, R.style.exitDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips);
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.tv_tips_title);
        messageView = findViewById(R.id.tv_tips_message);
        confirmView = findViewById(R.id.tv_tips_confirm);
        // Texts left null keep the layout's defaults.
        if (title != null) {
            titleView.setText(title);
        }
        if (message != null) {
            messageView.setText(message);
        }
        if (buttonText != null) {
            confirmView.setText(buttonText);
        }
        confirmView.setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title == null ? null : title.toString();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_tips_confirm) {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is not passed on, so only the button closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
