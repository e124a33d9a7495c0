/*
 * Bottom sheet with an on/off switch that moves a base index by one. The caller sets baseIndex,
 * currentIndex and toggleState. OK is enabled only when baseIndex plus the switch state differs
 * from currentIndex, and pressing it reports that sum through resultCallback before closing.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.microvirt.telribex.R;

public class GoogleBottomSheetDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public TextView switchLabel;
    public View switchLayout;
    public IosLikeToggleButton switchToggle;
    public TextView okButton;
    public TextView cancelButton;

    /**
     * While any of the three is -1, onSwitchChanged leaves OK as it is.
     */
    public int currentIndex = -1, toggleState = -1, baseIndex = -1;

    public GoogleBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_google;
    }

    @Override
    public void initViews() {
        switchLabel = findViewById(R.id.tv_switch);
        switchLayout = findViewById(R.id.ll_swich);
        switchToggle = findViewById(R.id.toggle_switch);
        okButton = findViewById(R.id.btn_plugin_ok);
        cancelButton = findViewById(R.id.btn_plugin_cancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setEnabled(false);
        switchToggle.setOnCheckedChangeListener(this::onSwitchChanged);
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToggle.toggle();
            }
        });
    }

    public void onSwitchChanged(IosLikeToggleButton ltb, boolean isOn) {
        switchLabel.setText(isOn ? "打开" : "关闭");

        if (currentIndex != -1 && toggleState != -1 && baseIndex != -1) {
            // The inner assignment stores the new switch state in toggleState as part of the test.
            // E.g. with baseIndex 4 and currentIndex 5, switching on gives 5 and disables OK,
            // while switching off gives 4 and enables it.
            if (currentIndex == baseIndex + (toggleState = switchToggle.checked ? 1 : 0)) {
                okButton.setEnabled(false);
            } else {
                okButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_plugin_ok:
                if (resultCallback != null) {
                    // Uses toggleState as last stored by onSwitchChanged or set by the caller.
                    resultCallback.onItemChanged(0, toggleState + baseIndex, 0);
                }
                // 确认后继续执行关闭
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
            default:
                break;
        }

    }
}
