/*
 * Turns a callback result into one of two setprop shell commands and submits it through
 * TaskDispatcher to the guest's IP, index and uuid. A result starting with "1" selects sys.shake.
 * Any other result, including null (treated as "0"), selects ro.shake. Failures are ignored.
 */
package app.telribex.callback;

import com.zalverio.telribex.bean.GuestListBean;

import app.codec.Callback;
import app.upload.TaskDispatcher;

public class ShakeCommandCallback implements Callback {
    public final GuestListBean guest;
    public final int index;

    public ShakeCommandCallback(GuestPresenter presenter, GuestListBean it, int index) {
        guest = it;
        this.index = index;
    }

    @Override
    public void onSuccess(Object data) {
        String cmd = (String) data;
        if (cmd == null) {
            cmd = "0";
        }
        if (cmd.startsWith("1")) {
            cmd = "setprop sys.shake 1\n";
        } else {
            cmd = "setprop ro.shake 1\n";
        }

        TaskDispatcher.getInstance().submitChunked(guest.getIp(), index, guest.getGuestuuid(), cmd, null);
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
