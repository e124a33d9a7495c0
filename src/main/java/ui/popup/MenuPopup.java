/*
 * Home menu with search, file upload, view mode, settings and multi-mode rows. Each row is wired
 * to one listener callback, but only when a listener is set.
 */
package ui.popup;

import android.app.Activity;
import android.view.View;

import com.microvirt.telribex.R;

import app.listeners.HomeMenuListener;

public class MenuPopup extends BasePopup {

    public interface MenuListener {
        void onShowPopup();

        void onOpenFileActivity();

        void onRefreshList();

        void onSearch();

        void onOpenSettings();
    }

    /**
     * Must also implement HomeMenuListener, since every click handler casts it to that type before
     * calling it.
     */
    public MenuListener listener;

    public MenuPopup(Activity activity) {
        super(activity, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.drop_menu_layout;
    }

    @Override
    public void bindViews() {
        if (listener != null) {
            popupView.findViewById(R.id.ll_search).setOnClickListener(view -> {
                ((HomeMenuListener)listener).onSearch();
            });
            popupView.findViewById(R.id.ll_file_upload).setOnClickListener(view -> {
                ((HomeMenuListener)listener).onOpenFileActivity();
            });
            popupView.findViewById(R.id.ll_view_mode).setOnClickListener(view -> {
                ((HomeMenuListener)listener).onShowPopup();
            });
            popupView.findViewById(R.id.ll_setting).setOnClickListener(view -> {
                ((HomeMenuListener)listener).onOpenSettings();
            });
            // The multi-mode row calls onRefreshList, and the view-mode row above calls
            // onShowPopup.
            popupView.findViewById(R.id.ll_multi_mode).setOnClickListener(view -> {
                ((HomeMenuListener)listener).onRefreshList();
            });
        }
    }
}
