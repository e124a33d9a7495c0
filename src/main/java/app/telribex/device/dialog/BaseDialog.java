/*
 * Base for plain dialogs with a transparent window dimmed to 0.3; subclasses give a layout id and
 * set up views in initViews. onCreate sets the layout, binds ButterKnife fields and then calls
 * initViews, so bound fields are ready there, and dismiss releases the binding. Outside taps and
 * the back key do not close the dialog.
 */
package app.telribex.device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialog extends Dialog {
    public Unbinder unbinder;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明背景
        Window window = getWindow();
        if (null != window) {
            window.setDimAmount(0.3f);
        }

    }

    @Override
    public void dismiss() {
        // Clearing the reference after unbinding stops a second dismiss from unbinding again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);

        // 默认点击周围空白处不可取消对话框
        setCanceledOnTouchOutside(false);

        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning false skips the base handling that starts tracking the back key, so
                // releasing it does not cancel the dialog.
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

    public abstract int getLayoutId();

    public abstract void initViews();
}
