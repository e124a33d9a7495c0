/*
 * Script tips bottom sheet with a "do not show again" check and OK and Cancel buttons. The check
 * is held as the activated state of the cb view and toggled by a tap on ll_check. OK saves the
 * check, notifies the inherited resultCallback and closes the sheet; Cancel only closes it.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.microvirt.telribex.R;

import app.session.StringUtils;

/**
 * 脚本提示
 */

public class PluginSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public View checkBox;
    public View checkLayout;

    public TextView okButton;
    public TextView cancelButton;

    public PluginSheet(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        checkBox = findViewById(R.id.cb);
        checkLayout = findViewById(R.id.ll_check);
        okButton = findViewById(R.id.btn_plugin_ok);
        cancelButton = findViewById(R.id.btn_plugin_cancel);
        checkLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_script_tips;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_plugin_ok:
                // Only a checked box writes false under "show script tips"; OK with the box
                // unchecked leaves the stored flag unchanged.
                if (checkBox.isActivated()) {
                    Context context = getContext();
                    StringUtils.setFlag(context, "show script tips", false);
                }
                if (resultCallback != null) {
                    resultCallback.onItemChanged(0, 0, 0);
                }
            // The OK case has no break, so it falls through here and dismisses the sheet after the
            // callback.
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
            case R.id.ll_check:
                checkBox.setActivated(!checkBox.isActivated());
                break;
        }
    }
}
