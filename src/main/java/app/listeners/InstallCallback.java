/*
 * When the string callback returns a result, installs each selected uploaded file on every
 * selected guest by shell command. It toasts success, resets GuestPresenter's static restartCount,
 * and walks the fragment's regular file list. For each selected file it sends one or two "am"
 * commands through runCommandOnSelected with the shared guest list, then posts event 1101. Cancel
 * does nothing.
 */
package app.listeners;

import android.widget.Toast;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.microvirt.telribex.R;

import app.telribex.callback.GuestPresenter;
import app.listener.StringCallback;
import app.session.StringUtils;

public class InstallCallback implements StringCallback {
    public final HomeFragment fragment;

    @Override
    public void onResult(String output) {
        StringUtils.makeText(fragment.activity, fragment.getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();
        GuestPresenter guestPresenter = fragment.presenter;
        // restartCount is static, so this reset applies across all GuestPresenter users, not only
        // this fragment's presenter.
        GuestPresenter.restartCount = 0;
        for (int k = 0; k < fragment.regularFiles.size(); k++) {

            if (fragment.regularFiles.get(k).isSelected()) {
                String command;
                String command2;
                String path = fragment.regularFiles.get(k).getFileName();
                // .xapk files go to the XAPK install activity as a file URI. Any other file is
                // sent to two download services, the com.android one first and then com.zalverio.
                if (fragment.regularFiles.get(k).getFileName().endsWith(".xapk")) {
                    command = String.format("am start -n com.cyanogenmod.filemanager/.activities.XapkInstallActivity -d %s --ez auto true  \n", shellQuote("file:////sdcard/Upload/" + path));
                } else {
                    command2 = String.format("am startservice -n com.android.download/.DownloadService -a download.intent.action.ZALVERIO_INSTALL --es key_path %s\n", shellQuote("/sdcard/Upload/" + path));
                    command = String.format("am startservice -n com.zalverio.download/.DownloadService -a download.intent.action.ZALVERIO_INSTALL --es key_path %s\n", shellQuote("/sdcard/Upload/" + path));
                    guestPresenter.runCommandOnSelected(HomeFragment.allGuests, command2);
                }
                // Runs for both branches, so each selected file is sent to the selected guests.
                guestPresenter.runCommandOnSelected(HomeFragment.allGuests, command);


            }
        }

        fragment.postMessageEvent(1101, 1);
    }

    public InstallCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Wraps a value in single quotes for the guest shell and replaces each quote inside with '\''
     * (close, escaped quote, reopen). For example, /sdcard/Upload/it's.apk becomes
     * '/sdcard/Upload/it'\''s.apk', so spaces and quotes in file names stay part of one argument.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    @Override
    public void onCancel() {

    }
}
