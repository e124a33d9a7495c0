/*
 * Handles the three choices of the resize popup for the stream view. Each choice writes aspect
 * mode 0, 1 or 2 to the activity field and to the "client_aspect_mode" preference, refreshes the
 * label, applies the ratio and closes the popup.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.session.StringUtils;
import ui.popup.ResizePopup;

public class ClientAspectModeListener implements ResizePopup.ResizeListener {
    public final ClientActivity activity;
    public final ResizePopup dialog;

    public ClientAspectModeListener(ClientActivity activity, ResizePopup dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onNoResizeClick() {
        // The field and the preference get the same value, and both are set before
        // updateResizeLabel and applyAspectRatio run.
        activity.aspectMode = 0;
        StringUtils.putIntPref(activity.activity, "client_aspect_mode", 0);
        activity.updateResizeLabel();
        this.dialog.dismiss();
        activity.applyAspectRatio();
    }

    @Override
    public void onZoomClick() {
        activity.aspectMode = 1;
        StringUtils.putIntPref(activity.activity, "client_aspect_mode", 1);
        activity.updateResizeLabel();
        activity.applyAspectRatio();
        this.dialog.dismiss();
    }

    @Override
    public void onFullClick() {
        activity.aspectMode = 2;
        StringUtils.putIntPref(activity.activity, "client_aspect_mode", 2);
        activity.updateResizeLabel();
        activity.applyAspectRatio();
        this.dialog.dismiss();
    }
}
