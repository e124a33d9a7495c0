/*
 * Shows a modal tips dialog with confirm and cancel buttons and a tappable check row whose
 * activated state serves as a checkbox. onCreate looks up and wires the views that onClick reads,
 * so the dialog must be shown before any click can arrive. If the check row is activated at
 * confirm, false is stored under the "show ram tips" key through StringUtils.putBoolean before the
 * listener hears onConfirm. Touches outside the dialog and the back key do not close it.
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

import app.session.StringUtils;

public class CtrlTipsDialog extends AlertDialog implements View.OnClickListener{

    /**
     * Optional; both buttons check it for null, so a missing listener only skips the notification.
     */
    public ActionListener listener;
    public TextView confirm;
    public TextView cancel;
    public  View cb;
    public  View ll_check;

    public CtrlTipsDialog(Context context) {
        super(context,R.style.exitDialog);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sub_cancel:
                if (listener!=null){
                    listener.cancel();
                }
                dismiss();
                break;
            case R.id.sub_sure:
                // Confirm dismisses before saving and notifying, the reverse of cancel's order,
                // which notifies first.
                dismiss();
                if (cb.isActivated()){
                    StringUtils.putBoolean(getContext(),"show ram tips",false);
                }
                if (listener!=null){
                    listener.onConfirm();
                }
                break;
            case R.id.ll_check:
                // The check row has no checked state of its own: its flag is cb's activated state,
                // flipped on each tap and read only when confirm is pressed.
                cb.setActivated(!cb.isActivated());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ctrl_tips);
        setCanceledOnTouchOutside(false);

        confirm = (TextView) findViewById(R.id.sub_sure);
        cancel = (TextView) findViewById(R.id.sub_cancel);
        TextView message = (TextView) findViewById(R.id.message);
        cb = findViewById(R.id.cb);
        ll_check = findViewById(R.id.ll_check);
        confirm.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ll_check.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if ( window != null){
            // Applied to the decor view after super.show(); nothing is set when the dialog has no
            // window.
            window.getDecorView().setSystemUiVisibility(3842);

        }

    }

    /**
     *  屏蔽返回键
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public interface ActionListener{
        void onConfirm();
        void cancel();
    }
}
