/*
 * Opens the soft keyboard for ClientActivity's text input after putting a fixed string in it and
 * giving it focus; it does nothing if the input does not exist yet.
 */
package app.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.example.webrtccloudgame.ui.ClientActivity;

public class ShowInputRunnable implements Runnable {

    public final ClientActivity activity;

    public ShowInputRunnable(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.etInput == null) {
            return;
        }
        activity.etInput.setText("#@aa*a#");
        // Focus is requested before showSoftInput, which needs the target view to hold focus;
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        activity.etInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(activity.etInput, InputMethodManager.SHOW_FORCED);
        }
    }
}
