/*
 * When the string callback gives a result, toasts success and sends "pm uninstall" for each
 * selected installed package to every selected guest, through the presenter and the shared static
 * guest list.
 */
package app.listeners;

import android.widget.Toast;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.microvirt.telribex.R;

import app.telribex.callback.GuestPresenter;
import app.listener.StringCallback;
import app.session.StringUtils;

public class UninstallCallback implements StringCallback {
    public final HomeFragment fragment;

    @Override
    public void onResult(String output) {
        StringUtils.makeText(fragment.activity, fragment.getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();
        GuestPresenter guestPresenter = fragment.presenter;
        for (int k = 0; k < fragment.installedFiles.size(); k++) {
            if (fragment.installedFiles.get(k).isSelect()) {
                String pkg = fragment.installedFiles.get(k).getPackageName();
                // The trailing "&" runs the uninstall in the background of the guest shell and the
                // newline ends the command, so one package's removal does not hold up the next.
                String command = String.format("pm uninstall %s &\n", pkg);
                guestPresenter.runCommandOnSelected(HomeFragment.allGuests, command);
            }
        }
    }

    public UninstallCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }
}
