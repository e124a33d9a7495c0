/*
 * Full-screen confirm dialog that sends its result to a StringCallback: confirm calls onResult
 * with null, cancel calls onCancel, and both then dismiss. Outside touches and the back key do not
 * close it. showFullScreen shows the dialog and then sets immersive flags on the decor view. The
 * show override only delegates to AlertDialog, so only showFullScreen hides the navigation bar.
 */
package app.telribex.device.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.microvirt.telribex.R;

import app.listener.StringCallback;

public class FullDialog extends AlertDialog implements View.OnClickListener {

    public TextView sureButton;
    public TextView cancelButton;
    /**
     * Bound in onCreate, so these views are null until onCreate has run.
     */
    public TextView titleView;
    public TextView messageView;

    public StringCallback listener;

    public FullDialog(Context context) {
        super(context, R.style.fullDialog);
    }

    public void showFullScreen() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE
            );
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_full);
        setCanceledOnTouchOutside(false);
        sureButton = (TextView) findViewById(R.id.sub_sure);
        cancelButton = (TextView) findViewById(R.id.sub_cancel);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.sub_sure) {
            if (listener != null) {
                // No string is passed back; a non-null listener only learns that confirm was
                // pressed.
                listener.onResult(null);
            }
        } else if (vid == R.id.sub_cancel) {
            if (listener != null) {
                listener.onCancel();
            }

        } else {
            // Clicks from any other view return before dismiss, leaving the dialog open.
            return;
        }

        dismiss();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is reported as unhandled without reaching super, so the default back handling that
        // would close the dialog never starts.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }

    @Override
    public void show() {
        super.show();
    }

}
