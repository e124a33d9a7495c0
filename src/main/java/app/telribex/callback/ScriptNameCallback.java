/*
 * Checks the script name reported by a guest against the given ScriptBean list. A non-blank name
 * that matches no entry sends a stop_script command to that guest through TaskDispatcher, and
 * StopScriptCallback handles the reply. A matching or blank name is shown as a toast instead.
 * Nothing happens when the view is detached.
 */
package app.telribex.callback;

import android.text.TextUtils;

import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ScriptBean;

import java.util.List;

import app.upload.TaskDispatcher;
import app.callback.Callback;

public class ScriptNameCallback implements Callback {
    public final GuestCallback owner;
    public final List scripts;

    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onSuccess(Object value) {
        String scriptName = (String) value;
        if (this.owner.presenter.isViewAttached()) {
            // isEmpty alone would let "   " through, so the trimmed length check sends names made
            // only of whitespace to the toast branch.
            if (!TextUtils.isEmpty(scriptName) && scriptName.trim().length() > 0) {
                boolean found = false;

                for (int i = 0; i < this.scripts.size(); ++i) {
                    // Both sides are trimmed, so " a.lua" matches "a.lua "; each entry must be a
                    // ScriptBean with a non-null file name.
                    if (scriptName.trim().equals(((ScriptBean) this.scripts.get(i)).getFileName().trim())) {
                        found = true;
                        break;
                    }
                }

                // the running script is not in the list: stop it on the device
                if (!found) {
                    GuestScriptPresenter presenter = this.owner.presenter;
                    GuestListBean guest = this.owner.guest;
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    // The port is stored as a string, so a non-numeric value throws
                    // NumberFormatException before anything is sent.
                    int port = Integer.parseInt(guest.getPort());
                    TaskDispatcher.getInstance().submitChunked(guest.getIp(), port, guest.getGuestuuid(), "stop_script\n",
                            new StopScriptCallback(presenter));
                    return;
                }
                if (this.owner.presenter.view == null) {
                    return;
                }
                this.owner.presenter.view.showToast(scriptName);
            } else {
                if (this.owner.presenter.view == null) {
                    return;
                }
                this.owner.presenter.view.showToast(scriptName);
            }
        }

    }

    public ScriptNameCallback(GuestCallback owner, List scripts) {
        this.owner = owner;
        this.scripts = scripts;
    }
}
