/*
 * Two-row picker between pro and normal mode. Taps go to the listener cast to
 * PhoneSettingCallback, and the current mode gets a check mark.
 */
package ui.popup;

import android.app.Activity;
import android.view.View;

import com.example.webrtccloudgame.ui.PhoneSettingCallback;
import com.microvirt.telribex.R;

public class ModePopup extends BasePopup {

    public interface ModeListener {}

    public boolean pro = false;

    /**
     * ModeListener declares no methods; the object set here must also be a PhoneSettingCallback,
     * or the click casts fail.
     */
    public ModePopup.ModeListener listener;

    public ModePopup(Activity activity, boolean pro) {
        super(activity, false);
        this.pro = pro;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_mode_layout;
    }

    @Override
    public void bindViews() {
        if (listener != null) {
            popupView.findViewById(R.id.ll_pro).setOnClickListener(view -> {
                ((PhoneSettingCallback)listener).onProModeClick();
            });
            popupView.findViewById(R.id.ll_normal).setOnClickListener(view -> {
                ((PhoneSettingCallback)listener).onNormalModeClick();
            });
        }
        // A true pro flag marks the second row, and false marks the first.
        if (pro) {
            popupView.findViewById(R.id.iv_selected_2).setVisibility(View.VISIBLE);
        } else {
            popupView.findViewById(R.id.iv_selected_1).setVisibility(View.VISIBLE);
        }
    }
}
