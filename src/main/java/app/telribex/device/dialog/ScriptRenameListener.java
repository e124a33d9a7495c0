/*
 * Rename result handler for a script: it forwards the old and new file names to the
 * ScriptExecDialog's helper when the entered name is non-blank and differs from the current one.
 */
package app.telribex.device.dialog;

import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.zalverio.telribex.bean.ScriptBean;

import app.listener.ResultCallback;
import app.listener.ResultPairCallback;

public class ScriptRenameListener implements ResultCallback {

    public final ScriptExecDialog dialog;

    public final ScriptBean script;

    public ScriptRenameListener(ScriptExecDialog dialog, ScriptBean script) {
        this.dialog = dialog;
        this.script = script;
    }

    @Override
    public void onResult(Object r) {

        String name = (String)r;
        // The blank check trims but the comparison does not, so "a.js " against "a.js" is
        // forwarded with its trailing space.
        if (name.trim().length() > 0 && !name.equals(script.getFileName())) {
            ResultPairCallback listener = dialog.helper;
            if (listener != null) {
                // update
                listener.onResult(script.getFileName(), name);
            }
        }

    }

    @Override
    public void cancel() {

    }
}
