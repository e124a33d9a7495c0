/*
 * Modal yes/no dialog built from dialog_remote_auth that reports the answer to a ResultCallback:
 * positive calls onResult(null) and negative calls cancel(). The views are looked up and wired in
 * onCreate, so the buttons only exist once the dialog has been shown. Neither a touch outside nor
 * the back key closes it.
 */
package app.telribex.device.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.microvirt.telribex.R;

import app.listener.ResultCallback;

public class RemoteAuthDialog extends AlertDialog implements View.OnClickListener {

    /**
     * May stay null; each button then only dismisses the dialog.
     */
    public ResultCallback callback;
    public Button positive_btn;
    public Button negative_btn;
    public TextView message;

    public RemoteAuthDialog(Context context) {
        super(context, R.style.exitDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_remote_auth);
        this.setCanceledOnTouchOutside(false);

        positive_btn = (Button) this.findViewById(R.id.positive);
        negative_btn = (Button) this.findViewById(R.id.negtive);
        message = (TextView)this.findViewById(R.id.message);
        positive_btn.setOnClickListener(this);
        negative_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positive:
                // Positive dismisses before notifying, while negative notifies first and then
                // dismisses.
                dismiss();
                if (callback != null) {
                    callback.onResult(null);
                }
                break;
            case R.id.negtive:
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
                break;

        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the && short-circuits, so super.onKeyDown is never reached and its
        // default back handling is skipped.
        return keyCode != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
    }
}
