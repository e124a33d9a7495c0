package app.cloud.phone.home;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.GuestListBean;

import app.listener.ResultCallback;
import app.session.SessionState;

/**
 * Batch rename from the home screen: the entered text is a name prefix, and each selected device
 * is renamed to the prefix followed by its number among the selected devices (prefix1, prefix2...).
 */
public class GroupRenameCallback implements ResultCallback {
    public final HomeFragment fragment;

    public GroupRenameCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object value) {
        String prefix = (String) value;
        // A blank prefix renames nothing.
        if (prefix == null || prefix.trim().isEmpty()) {
            return;
        }
        // No single pending name, so each reply reloads the device list.
        fragment.pendingNametag = null;
        int number = 0;
        for (GuestListBean bean : HomeFragment.allGuests) {
            // The trailing placeholder has no uuid and is never renamed.
            if (!bean.isSelected() || bean.getGuestuuid() == null) {
                continue;
            }
            number++;
            fragment.presenter.modifyNametag(prefix + number, SessionState.username, SessionState.userToken,
                    bean.getGuestuuid(), "");
        }
        fragment.exitBatchMode();
    }

    @Override
    public void cancel() {

    }
}
