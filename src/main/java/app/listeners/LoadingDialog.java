/*
 * Modal ProgressDialog with a custom layout holding a spinning ProgressView and an optional
 * message. The views are looked up in onCreate, which Android runs on the first show(). For that
 * reason show() calls super.show(), and updateMessage() calls show(), before either touches them.
 * The animation runs between show() and dismiss(), and the dialog ignores outside touches and the
 * back key.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.session.StringUtils;

import com.example.webrtccloudgame.view.ProgressView;
import com.microvirt.telribex.R;

public class LoadingDialog extends ProgressDialog {

    public TextView messageView;

    public ProgressView progressView;

    public void updateMessage(String message) {
        // Showing first both creates the views on first use and starts the animation, so this also
        // works as the dialog's entry point.
        show();
        if (progressView.getVisibility() != View.VISIBLE) {
            progressView.setVisibility(View.VISIBLE);
        }
        // An empty message hides the text line and leaves only the spinner.
        if (StringUtils.isEmpty(message)) {
            if (messageView.getVisibility() != View.GONE) {
                messageView.setVisibility(View.GONE);
            }
            return;
        }
        if (messageView.getVisibility() != View.VISIBLE) {
            messageView.setVisibility(View.VISIBLE);
        }
        messageView.setText(message);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialog);
    }

    @Override
    public void show() {
        super.show();
        progressView.startAnimation();
    }

    @Override
    public void dismiss() {
        progressView.stopAnimation();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_loading);
        this.setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.tv_load_dialog);
        progressView = findViewById(R.id.pb_load);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for the back key, without calling the superclass where back tracking
        // starts, keeps the back key from cancelling the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
