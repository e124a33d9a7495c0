/*
 * Applies the three choices of the virtual key popup. Left-to-right (direction 0) and
 * right-to-left (direction 1) both show the keys, while hide sets visibility to 1 and keeps the
 * current direction. Each handler closes the popup, stores the new values in the activity and in
 * the "mode_virtual_key_direction" and "mode_virtual_key_visible" preferences, refreshes the label
 * and layout, then rebuilds the feature button list.
 */
package app.listeners;

import android.widget.RelativeLayout;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.session.StringUtils;
import ui.popup.VirtualPopup;

public class ClientVirtualKeyModeListener implements VirtualPopup.VirtualListener {
    public final ClientActivity activity;
    public final VirtualPopup dialog;
    /**
     * Layout rules of the virtual key view, supplied by the caller; only the hide handler changes
     * them.
     */
    public final RelativeLayout.LayoutParams layoutParams;

    public ClientVirtualKeyModeListener(ClientActivity activity, VirtualPopup dialog, RelativeLayout.LayoutParams layoutParams) {
        this.activity = activity;
        this.dialog = dialog;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onLtrClick() {
        dialog.dismiss();
        activity.virtualVisible = 0;
        activity.virtualDirection = 0;
        StringUtils.putIntPref(activity.activity, "mode_virtual_key_direction", 0);
        StringUtils.putIntPref(activity.activity, "mode_virtual_key_visible", activity.virtualVisible);
        activity.updateVirtualLabel();

        activity.applyVirtualKeyLayout();
        activity.buttonList.clear();
        // buildButtons is given virtualDirection and virtualVisible, so those fields must be set
        // above first; after onRtlClick, for example, it receives direction 1 and visible 0. The
        // list is cleared and refilled in place, and the adapter is then notified so the shown
        // buttons match.
        activity.buttonList.addAll(activity.operateSenior.buildButtons(activity.feature, activity.featureSupport, activity.virtualDirection, activity.virtualVisible));
        activity.featureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRtlClick() {
        dialog.dismiss();
        activity.virtualVisible = 0;
        activity.virtualDirection = 1;
        StringUtils.putIntPref(activity.activity, "mode_virtual_key_direction", 1);
        StringUtils.putIntPref(activity.activity, "mode_virtual_key_visible", activity.virtualVisible);
        activity.updateVirtualLabel();

        activity.applyVirtualKeyLayout();
        activity.buttonList.clear();
        activity.buttonList.addAll(activity.operateSenior.buildButtons(activity.feature, activity.featureSupport, activity.virtualDirection, activity.virtualVisible));
        activity.featureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHideClick() {
        dialog.dismiss();
        activity.virtualVisible = 1;
        // The right rule is removed before the left one is added, so the view keeps a single
        // horizontal alignment, on the left.
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        StringUtils.putIntPref(activity.activity, "mode_virtual_key_visible", activity.virtualVisible);
        activity.updateVirtualLabel();
        activity.applyVirtualKeyLayout();

        activity.buttonList.clear();
        activity.buttonList.addAll(activity.operateSenior.buildButtons(activity.feature, activity.featureSupport, activity.virtualDirection, activity.virtualVisible));
        activity.featureAdapter.notifyDataSetChanged();
    }
}
