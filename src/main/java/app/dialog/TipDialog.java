/*
 * Shows a message in a dialog pinned near the top center of the screen. The constructor only
 * stores the text, and onCreate inflates the layout and puts that text into its text view. show()
 * sets the window position before displaying, then applies immersive full-screen flags to the
 * decor view once it is shown.
 */
package app.dialog;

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

/**
 * 显示在屏幕顶部的提示对话框
 */
public class TipDialog extends AlertDialog implements View.OnClickListener {
    public String message;
    public TextView messageView;

    public TipDialog(Context context,  String message) {
        super(context, R.style.exitDialog);
        this.message = message;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_top_tips);
        // Touching outside closes the dialog, while the back key is kept from the base handler in
        // onKeyDown.
        this.setCanceledOnTouchOutside(true);
        messageView = (TextView)findViewById(R.id.tv_content);

        // messageView exists only after onCreate, and changing message later does not update what
        // is displayed.
        messageView.setText(message);
    }

    @Override
    public void show(){

        //顶部
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            layoutParams.gravity = Gravity.TOP|Gravity.CENTER;
            // Offset of 100 pixels down from the top edge, since gravity includes TOP.
            layoutParams.y = 100;

            window.setAttributes(layoutParams);
        }

        super.show();

        //全屏效果
        final Window fullWindow = getWindow();
        if (fullWindow != null)
        {
            fullWindow.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    @Override
    public void onClick(View v) {
        return ;
    }

    //返回键屏蔽
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if( keyCode == KeyEvent.KEYCODE_BACK){
            // Back returns false without reaching the base handler, while every other key goes to
            // it.
            return false;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
