/*
 * AlertDialog base whose subclasses build their own view. onCreate calls createView, makes the
 * result the content, binds ButterKnife fields against it and then calls onViewCreated, so bound
 * fields are usable there. dismiss releases the binding, and neither outside taps nor the back key
 * close the dialog.
 */
package app.telribex.device.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.microvirt.telribex.R;

public abstract class ButterKnifeAlertDialog extends AlertDialog {

    public Unbinder unbinder;

    public ButterKnifeAlertDialog(Context context) {
        super(context, R.style.AlertDialog);
    }

    @Override
    public void dismiss() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AlertDialog can set this flag, which keeps the soft keyboard from appearing; clearing it
        // lets input fields in the custom view raise the keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        View view = createView();
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);

        // 默认点击周围空白处不可取消对话框
        setCanceledOnTouchOutside(false);
        onViewCreated(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        super.show();
    }

    public abstract View createView();

    public abstract void onViewCreated(View view);

    public interface DismissListener {
    }
}
