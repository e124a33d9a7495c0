/*
 * Bottom sheet with two rows: one closes the sheet, and the other runs the caller-supplied
 * callback and then closes.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.microvirt.telribex.R;

import app.listener.Action;

public class LoginMoreBottomSheetDialog extends BaseBottomSheetDialog {

    public LinearLayout childLoginLayout;
    public LinearLayout dismissLayout;
    public Action callback;

    public LoginMoreBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_more_bottom_sheet;
    }

    @Override
    public void initViews() {
        childLoginLayout = findViewById(R.id.ll_child_login);
        dismissLayout = findViewById(R.id.ll_dismiss);
        dismissLayout.setOnClickListener(v -> dismiss());

        childLoginLayout.setOnClickListener(v -> {
            if (callback != null) {
                // With no callback set, tapping this row does nothing and the sheet stays open.
                callback.perform();
                dismiss();
            }
        });
    }


}
