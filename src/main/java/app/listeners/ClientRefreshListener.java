package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.listener.ItemCallback;

/**
 * Reacts to an item change by opening the location map from the client activity. The code and
 * index are not used.
 */
public class ClientRefreshListener implements ItemCallback {
    public final ClientActivity activity;

    public ClientRefreshListener(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChanged(int code, Object data, int which) {
        // Data that is not an Integer fails this cast before the map opens.
        final Integer type = (Integer) data;

        ClientActivity.showLocationMapFrom(activity);
    }
}
