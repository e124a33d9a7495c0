/*
 * Opens the client screen's script dialog whenever an item changes; the index and total are
 * ignored.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.listener.ItemCallback;

public class ClientActionCallback implements ItemCallback {
    public final ClientActivity activity;

    public ClientActionCallback(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    @Override
    public void onItemChanged(int index, Object item, int total) {
        // The item must be an Integer or this cast throws.
        Integer num = (Integer) item;
        ClientActivity.showScriptDialog(activity);
    }
}
