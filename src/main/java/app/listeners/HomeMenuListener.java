/*
 * Handles the home screen's menu popup. The entries open a view mode dialog, start the file or
 * phone setting activities, begin batch selection, or toggle the search bar. Every handler
 * dismisses the popup.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.example.webrtccloudgame.ui.FileActivity;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.example.webrtccloudgame.ui.PhoneSettingActivity;

import app.telribex.device.dialog.ViewModeDialog;
import ui.popup.MenuPopup;

public class HomeMenuListener implements MenuPopup.MenuListener {
    public final HomeFragment fragment;
    public final MenuPopup dialog;

    public HomeMenuListener(HomeFragment fragment, MenuPopup dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onShowPopup() {
        dialog.dismiss();
        ViewModeDialog viewModeDialog = new ViewModeDialog(fragment.getContext());
        viewModeDialog.listener = new ViewModeDialog.ViewModeListener() {
        };
        viewModeDialog.show();
    }

    @Override
    public void onOpenFileActivity() {
        Intent openFileIntent = new Intent(fragment.getContext(), FileActivity.class);
        fragment.startActivity(openFileIntent);
        dialog.dismiss();
    }

    @Override
    public void onRefreshList() {
        dialog.dismiss();
        // This entry starts batch selection on the fragment.
        fragment.startBatchSelect();
    }

    @Override
    public void onSearch() {
        dialog.dismiss();
        // The search bar is toggled by its visibility: GONE opens it, and any other state (VISIBLE
        // or INVISIBLE) closes it via closeSearch.
        if (fragment.rlSearch.getVisibility() == View.GONE) {
            fragment.rlSearch.setVisibility(View.VISIBLE);
            // The card is laid out again now, and each device view 100 ms later, so they fit the
            // space the bar now takes.
            fragment.homeCardView.requestLayout();
            fragment.rlSearch.postDelayed(() -> {
                // The delayed task may run after the device container is gone, so it returns on
                // null.
                if (fragment.deviceContainer == null) return;
                for (int i = 0; i < fragment.deviceContainer.getChildCount(); i++) {
                    fragment.deviceContainer.getChildAt(i).requestLayout();
                    fragment.deviceContainer.getChildAt(i).invalidate();
                }
            }, 100);
            fragment.searchView.getEditText().requestFocus();
            InputMethodManager imm = (InputMethodManager) fragment.searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The keyboard toggle waits 100 ms, after the edit text has asked for focus; if no
                // input service is returned, the keyboard is not toggled.
                fragment.searchView.postDelayed(() -> imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS), 100);
            }
        } else {
            fragment.closeSearch();
        }
    }

    @Override
    public void onOpenSettings() {
        dialog.dismiss();
        Intent settingIntent = new Intent(fragment.getContext(), PhoneSettingActivity.class);
        fragment.startActivity(settingIntent);
    }
}
