/*
 * Bottom sheet with one on/off toggle that reports the chosen state as 1 or 0 through the
 * inherited resultCallback. The label follows the toggle as 打开 or 关闭, and a tap on the surrounding
 * row toggles it as well. OK is enabled only while the toggle differs from originalState, which a
 * caller sets to 0 or 1. While originalState stays -1, nothing here changes whether OK is enabled.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.microvirt.telribex.R;

public class RootSwitchBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public TextView tv_switch;
    public TextView btn_plugin_ok;
    public TextView btn_plugin_cancel;
    public IosLikeToggleButton toggle_switch;
    public View ll_swich;

    /**
     * -1 means unknown; toggling then leaves OK's enabled state unchanged.
     */
    public int originalState = -1;

    public void onSwitchChanged(IosLikeToggleButton button, boolean on) {
        tv_switch.setText(on ? "打开" : "关闭");
        if (originalState != -1) {
            // Example: originalState 1 and the toggle turned off gives 0, so 1 != 0 enables OK;
            // turning it back on gives 1 and disables OK.
            btn_plugin_ok.setEnabled(originalState != (toggle_switch.checked ? 1 : 0));
        }
    }

    public RootSwitchBottomSheet(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        tv_switch = findViewById(R.id.tv_switch);
        ll_swich = findViewById(R.id.ll_swich);
        toggle_switch = findViewById(R.id.toggle_switch);
        btn_plugin_ok = findViewById(R.id.btn_plugin_ok);
        btn_plugin_cancel = findViewById(R.id.btn_plugin_cancel);

        btn_plugin_ok.setOnClickListener(this);
        btn_plugin_cancel.setOnClickListener(this);

        toggle_switch.setOnCheckedChangeListener(this::onSwitchChanged);
        ll_swich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle_switch.toggle();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_root2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_plugin_ok:
                if (resultCallback != null) {
                    int newState = toggle_switch.checked ? 1 : 0;
                    resultCallback.onItemChanged(0, newState, 0);
                }
            // OK falls through to this dismiss, so both buttons close the sheet, and OK reports
            // first.
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
        }
    }
}
