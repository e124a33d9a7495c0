/*
 * Confirm/cancel dialog that reports the user's choice through a Callback and does not close on an
 * outside tap or on the back key. onCreate inflates the layout and routes both buttons to onClick.
 * show re-applies immersive system UI flags once the window is up, so the navigation bar stays
 * hidden while the dialog is shown.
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

public class ExitDialog extends AlertDialog implements View.OnClickListener {

    public TextView sureButton;
    public TextView cancelButton;
    public TextView messageView;

    /**
     * Optional; when it is null, both buttons only dismiss the dialog.
     */
    public Callback callback;


    public ExitDialog(Context context) {
        super(context, R.style.exitDialog);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        setCanceledOnTouchOutside(false);
        sureButton = findViewById(R.id.sub_sure);
        cancelButton = findViewById(R.id.sub_cancel);
        messageView = findViewById(R.id.message);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void show() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sub_sure:
                // Confirm dismisses first and then calls back, so the callback runs with the
                // dialog already gone; cancel does the reverse order.
                dismiss();
                if (callback != null) {
                    callback.confirm();
                }
                break;
            case R.id.sub_cancel:
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the dialog's default back handling, so the
        // back key does not close it.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }

    /**
     * Receives one of confirm or cancel for each button press, and the dialog is dismissed around
     * that call.
     */
    public interface Callback {

        void confirm();

        void cancel();

    }

    /**
     * The name the file-deletion listeners implement; same contract as Callback.
     */
    public interface ConfirmListener extends Callback {
    }

}
