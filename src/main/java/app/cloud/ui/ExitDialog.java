/*
 * Confirmation dialog with a title, a message, and sure and cancel buttons. Cancel calls
 * exitCallback.onCancel; sure calls confirmListener first and then exitCallback.onResult with
 * null, and both buttons then dismiss the dialog. Neither the Back key nor a touch outside closes
 * it.
 */
package app.cloud.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.microvirt.telribex.R;

import app.listener.StringCallback;

/**
 *
 * 退出确认窗口
 */
public class ExitDialog extends AlertDialog implements View.OnClickListener {

    public StringCallback exitCallback;

    public TextView cancelView;
    public TextView sureView;
    public TextView titleView,messageView;
    public OnConfirmListener confirmListener;



    public ExitDialog(@NonNull Context context ) {
        super(context, R.style.exitDialog);
    }

    /**
     * The flags are applied after show so the shown window hides the navigation bar and lays out
     * full screen; with IMMERSIVE, the user can swipe to bring the bars back.
     */
    public void showImmersive(){
        super.show();
        Window window = getWindow();
        if (window != null){
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(false);
        sureView =findViewById(R.id.sub_sure);
        cancelView =findViewById(R.id.sub_cancel);
        titleView =findViewById(R.id.title);
        messageView =findViewById(R.id.message);

        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    /**
     * The views are looked up in onCreate, which runs on the first show, so calling this earlier
     * finds messageView still null.
     */
    public void setMessage(String message){
        messageView.setText(message);
        titleView.setTextColor(Color.parseColor("#333333"));
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.sub_cancel) {
            if (exitCallback != null) {
                exitCallback.onCancel();
            }

        } else if (vid == R.id.sub_sure) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (exitCallback != null) {
                exitCallback.onResult(null);
            }
        } else {
            // Clicks from any other view leave the dialog open.
            return;
        }
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false stops the base dialog from tracking the Back press, so the matching
        // key-up never cancels the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        super.show();
    }
}
