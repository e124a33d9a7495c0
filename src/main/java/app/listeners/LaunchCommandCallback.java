/*
 * When the string callback gives a result, toasts success and launches each selected installed
 * package on every selected guest. It sends an "am startservice" command that passes the package
 * name to a tools service, then posts event 1101.
 */
package app.listeners;

import android.widget.Toast;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.microvirt.telribex.R;

import app.telribex.callback.GuestPresenter;
import app.listener.StringCallback;
import app.session.StringUtils;

public class LaunchCommandCallback implements StringCallback {
    public final HomeFragment fragment;

    @Override
    public void onResult(String output) {
        StringUtils.makeText(fragment.activity, fragment.getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();
        GuestPresenter guestPresenter = fragment.presenter;
        for (int k = 0; k < fragment.installedFiles.size(); k++) {
            if (fragment.installedFiles.get(k).isSelect()) {
                String pkg = fragment.installedFiles.get(k).getPackageName();
                // The trailing newline ends the shell command, so each selected package goes out
                // as its own command line.
                String command = String.format("am startservice -n com.android.tools/com.android.tools.ExtraService -a com.android.tools_launch --es packageName %s\n", pkg);
                guestPresenter.runCommandOnSelected(HomeFragment.allGuests, command);
            }
        }
        fragment.postMessageEvent(1101, 1);
    }

    public LaunchCommandCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }
}
