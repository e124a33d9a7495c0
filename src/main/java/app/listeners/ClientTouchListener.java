/*
 * Forwards the item's Integer data to the client activity's showOpTips as the mode. The code and
 * index arguments are ignored, and non-Integer data fails the cast.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.listener.ItemCallback;

public class ClientTouchListener implements ItemCallback {
    public final ClientActivity activity;

    public ClientTouchListener(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int code, Object data, int which) {
        final Integer mode = (Integer) data;
        activity.showOpTips(mode);
    }
}
