/*
 * Closes the soft keyboard in ClientActivity and moves focus from the text input to the parent
 * view; it does nothing until both views exist.
 */
package app.listeners;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.example.webrtccloudgame.ui.ClientActivity;

public class HideInputRunnable implements Runnable {

    public final ClientActivity activity;

    public HideInputRunnable(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.etInput == null || activity.parentView == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides against the focused view's window token; with no focused view the keyboard call is
        // skipped, but focus is still moved below.
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
        activity.etInput.clearFocus();
        activity.parentView.requestFocus();
    }
}
