/*
 * Passes the changed item's Integer data to the client activity's showOpTips. The code and index
 * are not used, and non-Integer data fails the cast.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.listener.ItemCallback;

public class ClientTouchAltListener implements ItemCallback {
    public final ClientActivity activity;

    public ClientTouchAltListener(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int code, Object data, int which) {
        final Integer mode = (Integer) data;
        activity.showOpTips(mode);
    }
}
