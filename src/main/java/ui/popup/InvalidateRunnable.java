/*
 * Runnable that redraws the given MaterialLayout by calling invalidate on it whenever run.
 */
package ui.popup;

import com.example.webrtccloudgame.view.MaterialLayout;

public class InvalidateRunnable implements Runnable {

    public final MaterialLayout layout;

    public InvalidateRunnable(MaterialLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.invalidate();
    }
}
