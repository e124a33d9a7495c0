/*
 * Reacts to an item change on the client screen by asking the user to confirm. The new value is
 * cast to Integer and passed, with the dialog, to an AudioModeConfirmListener that acts if the
 * user confirms.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;

import app.cloud.ui.ExitDialog;
import app.listener.ItemCallback;

public class AudioTipsCallback implements ItemCallback {
  public final ClientActivity activity;

  public AudioTipsCallback(ClientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChanged(int type, Object value, int position) {
    Integer volume = (Integer) value;

    final ExitDialog dialog = new ExitDialog(activity.activity);
    dialog.confirmListener = new AudioModeConfirmListener(this, volume, dialog);
    dialog.showImmersive();
    dialog.setMessage(activity.getString(R.string.audio_tips));
  }
}
