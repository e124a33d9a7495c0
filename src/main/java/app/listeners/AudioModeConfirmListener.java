/*
 * Confirms an audio-mode change in three steps. It sends a set_audio_s2m shell command with the
 * chosen mode to the guest, closes the dialog, and then schedules message 1 on the activity's
 * handler 1200 ms later.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.cloud.ui.ExitDialog;

public class AudioModeConfirmListener implements ExitDialog.OnConfirmListener {
    public final AudioTipsCallback tipsCallback;
    public final Integer mode;
    public final ExitDialog dialog;

    public AudioModeConfirmListener(AudioTipsCallback tipsCallback, Integer mode, ExitDialog dialog) {
        this.tipsCallback = tipsCallback;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // The command ends in a newline and goes through sendShellCommandRetry. A null mode throws
        // here, before the dialog is dismissed.
        ClientActivity.getPresenterForScript(tipsCallback.activity).sendShellCommandRetry(this.tipsCallback.activity.guest, "set_audio_s2m " + mode.intValue() + "\n");
        this.dialog.dismiss();
        this.tipsCallback.activity.handler.sendEmptyMessageDelayed(1, 1200);
    }
}
