/*
 * Tip dialog that shows one text near the top of the screen; it closes on an outside tap but not
 * on the back key. show positions the window before calling super.show, then sets immersive flags
 * once the decor view exists.
 */
package app.telribex.device.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.microvirt.telribex.R;

public class TopTipsDialog extends AlertDialog implements View.OnClickListener {

    public String content;
    public TextView contentView;

    public TopTipsDialog(Context context, String content) {
        super(context, R.style.exitDialog);
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top_tips);
        // Unlike the back key, an outside tap does close this dialog.
        setCanceledOnTouchOutside(true);
        contentView = findViewById(R.id.tv_content);
        contentView.setText(content);
    }

    @Override
    public void show() {

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The attributes are set before super.show so the dialog first appears at the top,
            // centred, with y pushing it 100 pixels down from the top edge.
            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.y = 100;
            window.setAttributes(lp);
        }
        super.show();
        // The window is fetched again because the immersive flags go on the decor view after the
        // dialog is shown.
        window = getWindow();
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }

}
