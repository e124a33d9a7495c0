/*
 * When a client-screen item changes, shows a confirmation dialog with the root tips text. The new
 * value is cast to Integer and handed to ResolutionConfirmCallback, which acts only if the user
 * confirms.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;

import app.cloud.ui.ExitDialog;
import app.listener.ItemCallback;

public class RootTipsCallback implements ItemCallback {
  public final ClientActivity activity;

  public RootTipsCallback(ClientActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemChanged(int type, Object value, int position) {
    Integer resolution = (Integer) value;

    final ExitDialog dialog = new ExitDialog(activity.activity);
    dialog.confirmListener = new ResolutionConfirmCallback(this, resolution, dialog);
    dialog.showImmersive();
    dialog.setMessage(activity.getString(R.string.root_tips));
  }
}
