/*
 * Two-option mode picker: tv_mode1 reports false and tv_mode2 reports true to onModeSelected. The
 * secondMode flag chooses which row carries the check mark.
 */
package ui.popup;

import android.app.Activity;
import android.view.View;

import com.microvirt.telribex.R;

public class ProModePopup extends BasePopup {

    public interface ProModeListener {
        void onModeSelected(boolean isPro);
    }

    public boolean secondMode = false;

    public ProModePopup.ProModeListener listener;

    public ProModePopup(Activity activity, boolean secondMode) {
        super(activity, false);
        this.secondMode = secondMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_pro_mode_layout;
    }

    @Override
    public void bindViews() {
        if (listener != null) {
            popupView.findViewById(R.id.tv_mode1).setOnClickListener(view -> {
                listener.onModeSelected(false);
            });
            popupView.findViewById(R.id.tv_mode2).setOnClickListener(view -> {
                listener.onModeSelected(true);
            });
        }
        // secondMode is read on each show, so change it before showing to move the mark.
        if (secondMode) {
            popupView.findViewById(R.id.iv_selected_2).setVisibility(View.VISIBLE);
        } else {
            popupView.findViewById(R.id.iv_selected_1).setVisibility(View.VISIBLE);
        }
    }
}
