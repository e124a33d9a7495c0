/*
 * Bottom sheet with one on/off switch and OK/Cancel buttons. The caller sets initialState (0 or 1)
 * and resultCallback. OK stays disabled until the switch differs from initialState, and pressing
 * it reports the switch as 1 or 0 before closing. Tapping the row around the switch toggles it
 * too.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.example.webrtccloudgame.view.IosLikeToggleButton;
import com.microvirt.telribex.R;

public class AudioBottomSheetDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public TextView switchLabel;
    public View switchLayout;
    public IosLikeToggleButton switchToggle;
    public TextView okButton;
    public TextView cancelButton;

    /**
     * While this stays -1, toggling never enables OK.
     */
    public int initialState = -1;// 初始状态 0/1, -1 表示未设置

    public AudioBottomSheetDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_audio;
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
                // Toggling fires onSwitchChanged, so the label and OK state update just as they do
                // for a direct tap.
                switchToggle.toggle();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_plugin_ok:
                if (resultCallback != null) {
                    // The second argument carries the chosen state; the other two are 0 here.
                    resultCallback.onItemChanged(0, switchToggle.checked ? 1 : 0, 0);
                }
                // 确认后继续执行关闭
            case R.id.btn_plugin_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void onSwitchChanged(IosLikeToggleButton ltb, boolean isOn) {
        switchLabel.setText(isOn ? "打开" : "关闭");
        int currentState = switchToggle.checked ? 1 : 0;

        if (initialState != -1) {
            // E.g. with initialState 1, switching off enables OK and switching back on disables it
            // again.
            if (initialState == currentState) {
                okButton.setEnabled(false);
            } else {
                okButton.setEnabled(true);
            }
        }
    }
}
