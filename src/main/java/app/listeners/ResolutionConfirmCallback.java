/*
 * Runs when the user confirms the dialog opened by RootTipsCallback. It sends a set_resolution
 * shell command with the chosen value to the client's guest, then closes the dialog and the client
 * screen. Finally it posts an event asking for the reboot view of that guest.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.zalverio.telribex.bean.MessageEvent;

import app.cloud.ui.ExitDialog;

import org.greenrobot.eventbus.EventBus;

public class ResolutionConfirmCallback implements ExitDialog.OnConfirmListener {
  public final ExitDialog dialog;
  public final Integer resolution;
  public final RootTipsCallback outer;

  public ResolutionConfirmCallback(RootTipsCallback outer, Integer resolution, ExitDialog dialog) {
    this.outer = outer;
    this.resolution = resolution;
    this.dialog = dialog;
  }

  @Override
  public void onConfirm() {
    // For a value of 2, the command text is "set_resolution  2" (two spaces after the word)
    // followed by a newline.
    ClientActivity.getPresenterForFile(this.outer.activity).sendShellCommandRetry(
        this.outer.activity.guest, "set_resolution  " +
            this.resolution + "\n");
    dialog.dismiss();
    this.outer.activity.finish();

    MessageEvent messageEvent = new MessageEvent();
    messageEvent.setEventType(MessageEvent.EVENT_SHOW_DEVICE_REBOOT_VIEW);
    // The event's context is the guest's uuid, so the reboot view is tied to that guest.
    messageEvent.setContext(this.outer.activity.guest.getGuestuuid());
    EventBus.getDefault().post(messageEvent);

  }
}
