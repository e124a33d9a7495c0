/*
 * Bottom sheet with one on/off toggle that reports an index built as currentStart plus 0 (off) or
 * 2 (on) through the inherited resultCallback. A caller sets originalIndex, currentStart and
 * selectIndex; until none of the three is -1, toggling changes only the label. OK starts disabled
 * and is enabled only while the resulting index differs from originalIndex.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.microvirt.telribex.R;

public class XposeBottomSheet extends BaseBottomSheetDialog implements View.OnClickListener {

    public TextView tv_switch;
    public TextView btn_plugin_ok;
    public TextView btn_plugin_cancel;
    public IosLikeToggleButton toggle_switch;
    public View ll_swich;
    public int selectIndex = -1;
    public int originalIndex = -1;

    /**
     * Base value that selectIndex is added to, both when comparing against originalIndex and when
     * reporting.
     */
    public int currentStart = -1;

    public void onSwitchChanged(IosLikeToggleButton button, boolean on) {
        tv_switch.setText(on ? "打开" : "关闭");
        if (originalIndex != -1 && currentStart != -1 && selectIndex != -1){
            // Example: currentStart 1 and originalIndex 1; turning the toggle on gives 1 + 2 = 3,
            // which differs, so OK is enabled; turning it off gives 1 + 0 = 1, which disables it.
            selectIndex = toggle_switch.checked ? 2 : 0;
            btn_plugin_ok.setEnabled(originalIndex != currentStart + selectIndex);
        }
    }

    public XposeBottomSheet(@NonNull Context context) {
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
        btn_plugin_ok.setEnabled(false);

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
        return R.layout.bottom_sheet_xpose;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_plugin_ok:
                if (resultCallback != null) {
                    resultCallback.onItemChanged(0, currentStart + selectIndex, 0);
                }
            // OK falls through here, so it dismisses after reporting.
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
        }
    }
}
