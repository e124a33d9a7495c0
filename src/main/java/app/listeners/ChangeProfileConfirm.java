/*
 * Runs after the user confirms a profile change in batch mode on the home screen. It walks the
 * shared static guest list and sends a "change_profile" shell command, with retry, to each
 * selected guest whose status is not 3 and whose feature mask has bit 4. A second pass over the
 * same list picks the toast. Event 1101 is posted and batch mode is left only after both passes,
 * so the selection is still in place while they read it.
 */
package app.listeners;

import android.widget.Toast;

import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.callback.GuestPresenter;
import app.session.StringUtils;

import java.util.List;

public class ChangeProfileConfirm implements WarnDialog.ConfirmListener {
    public final HomeFragment fragment;

    public ChangeProfileConfirm(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        GuestPresenter guestPresenter = fragment.presenter;
        List<GuestListBean> list = HomeFragment.allGuests;
        for (int i = 0; i < Math.max(list.size() - 1, 0); i++) {
            if (list.get(i).isSelected() && list.get(i).getStatus() != 3) {
                if ((list.get(i).getFeature() & 4) == 4) {
                    // The port is stored as a string, so a non-numeric value throws
                    // NumberFormatException and ends onConfirm before the toast and the event.
                    int pPort = Integer.parseInt(list.get(i).getPort());
                    guestPresenter.runShellCommandRetry(true, list.get(i).getIp(), pPort, list.get(i).getGuestuuid(), "change_profile\n", 0);
                }
            }
        }
        // true when every selected guest has feature bit 4
        boolean allJumpDevice = true;
        for (int i = 0; i < Math.max(HomeFragment.allGuests.size() - 1, 0); i++) {
            if (HomeFragment.allGuests.get(i).isSelected() && (HomeFragment.allGuests.get(i).getFeature() & 4) != 4) {
                allJumpDevice = false;
                break;
            }
        }
        // A short success toast shows when no checked selected guest lacks bit 4, otherwise a long
        // tips toast. For example, features 4 and 5 both pass (5 & 4 = 4), while 2 fails (2 & 4 =
        // 0).
        if (allJumpDevice) {
            StringUtils.makeText(fragment.activity, fragment.getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();
        } else {
            StringUtils.makeText(fragment.activity, fragment.getString(R.string.tips_jump_device), Toast.LENGTH_LONG).show();
        }
        fragment.postMessageEvent(1101, 1);
        fragment.exitBatchMode();
    }
}
