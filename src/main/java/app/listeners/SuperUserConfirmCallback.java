/*
 * On confirmation, sends a set_su shell command with the held value to the guest of the activity
 * it reaches through its RootTipsListener, then dismisses the dialog.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.cloud.ui.ExitDialog;

public class SuperUserConfirmCallback implements ExitDialog.OnConfirmListener {
  public final ExitDialog dialog;
  public final Integer value;
  public final RootTipsListener outer;

  public SuperUserConfirmCallback(RootTipsListener outer, Integer value, ExitDialog dialog) {
    this.outer = outer;
    this.value = value;
    this.dialog = dialog;
  }

  @Override
  public void onConfirm() {
    // For a value of 1, the text sent is "set_su 1" followed by a newline.
    ClientActivity.getPresenterForMode(this.outer.activity).sendShellCommandRetry(
        this.outer.activity.guest, "set_su " +
            this.value + "\n");
    dialog.dismiss();
  }

}
