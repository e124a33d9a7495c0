/*
 * Tips bottom sheet with a tick box and OK/Cancel buttons. The box uses the view's activated state
 * as its checked flag, and tapping its row flips that state. OK stores false under the "show
 * location tips" key when the box is ticked, notifies resultCallback with zeros, then falls
 * through to dismiss as Cancel does.
 */
package app.telribex.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.microvirt.telribex.R;

import app.session.StringUtils;

public class LocationTipsDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public View checkLayout;
    public TextView okButton;
    public TextView cancelButton;
    public View checkBox;

    public LocationTipsDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_sheet_location_tips;
    }

    @Override
    public void initViews() {
        checkLayout = findViewById(R.id.ll_check);
        okButton = findViewById(R.id.btn_plugin_ok);
        cancelButton = findViewById(R.id.btn_plugin_cancel);

        checkBox = findViewById(R.id.cb);

        checkLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_check:
                checkBox.setActivated(!checkBox.isActivated());
                break;
            case R.id.btn_plugin_ok:
                if (checkBox.isActivated()) {
                    // Written only when ticked; an unticked OK leaves the stored value as it was.
                    StringUtils.saveBoolean(getContext(), "show location tips", false);
                }

                if (resultCallback != null) {
                    resultCallback.onItemChanged(0, 0, 0);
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
