package app.popup;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.microvirt.telribex.R;

import ui.popup.BasePopup;

/**
 * Network line (WAN mode) chooser: one row per entry of client_wan_mode_str, the selected one
 * highlighted.
 */
public class WanModePopup extends BasePopup {

    public interface WanModeListener {
        void onSelect(int position);
    }

    public WanModeListener listener;

    public int selectedMode;
    /**
     * Extra left shift of the popup, applied when it is shown.
     */
    public int xoff;
    /**
     * Shown over a full-screen window: the popup keeps the navigation bar hidden too.
     */
    public boolean fullScreen;

    public WanModePopup(Activity activity, int selectedMode) {
        super(activity, false);
        this.selectedMode = selectedMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_wan_mode_layout;
    }

    @Override
    public void showAsDropDown(View anchor) {
        extraOffset = xoff;
        super.showAsDropDown(anchor);
    }

    @Override
    public void bindViews() {
        if (fullScreen) {
            popupView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        LinearLayout itemsLayout = popupView.findViewById(R.id.ll_wan_mode);
        itemsLayout.removeAllViews();
        String[] names = popupView.getResources().getStringArray(R.array.client_wan_mode_str);
        for (int i = 0; i < names.length; i++) {
            final int position = i;
            TextView item = (TextView) View.inflate(popupView.getContext(), R.layout.item_wan_mode, null);
            item.setText(names[i]);
            item.setSelected(i == selectedMode);
            item.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onSelect(position);
                }
            });
            itemsLayout.addView(item);
        }
    }
}
