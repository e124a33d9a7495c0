/*
 * Confirmation bottom sheet whose OK button sends onItemChanged(0, 0, 0) to the inherited
 * resultCallback and whose Cancel button only closes it.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.microvirt.telribex.R;

public class RebootBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public TextView btn_plugin_ok;
    public TextView btn_plugin_cancel;

    public RebootBottomSheet(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        btn_plugin_ok = findViewById(R.id.btn_plugin_ok);
        btn_plugin_cancel = findViewById(R.id.btn_plugin_cancel);

        btn_plugin_ok.setOnClickListener(this);
        btn_plugin_cancel.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_reboot;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_plugin_ok:
                // When resultCallback is null, OK does nothing more than Cancel does.
                if (resultCallback != null) {
                    resultCallback.onItemChanged(0, 0, 0);
                }
            // The OK case has no break, so it falls through here: both buttons dismiss, and OK
            // notifies first.
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
        }
    }
}
