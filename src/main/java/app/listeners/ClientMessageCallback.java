/*
 * Forwards text messages from a channel to the client screen's resolution dialog; status updates
 * are ignored.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import lib.channel.Callback;

public class ClientMessageCallback implements Callback {
  public final ClientActivity activity;

  public ClientMessageCallback(ClientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMessage(Object value) {
    final String message = (String) value;
    // Dialog work is posted to the UI thread. If the activity has no resolution dialog at that
    // moment, the message is dropped.
    activity.activity.runOnUiThread(() -> {
      if (ClientActivity.getResolutionDialog(activity) != null) {
        ClientActivity.getResolutionDialog(activity).showMessage(message);
      }
    });
  }

  @Override
  public void onStatus(int type, String value) {

  }
}
