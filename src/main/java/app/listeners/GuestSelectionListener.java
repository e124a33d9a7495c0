/*
 * Applies a name tag to every selected guest. Blank or whitespace-only input does nothing.
 * Otherwise the selected guests' uuids are joined with hyphens and sent with the name to the
 * presenter's modifyNametag, with an empty last argument.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.GuestListBean;

import app.listener.ResultCallback;
import app.session.SessionState;

public class GuestSelectionListener implements ResultCallback {
    public final HomeFragment fragment;

    public GuestSelectionListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result) {
        String str = (String) result;
        if (str.trim().length() > 0) {
            StringBuilder sb = new StringBuilder();
            for (GuestListBean guestListBean : HomeFragment.allGuests) {
                if (guestListBean.isSelected()) {
                    // Example: selected uuids a1 and b2 build "a1-b2-". The trailing hyphen is
                    // removed below, giving "a1-b2".
                    sb.append(guestListBean.getGuestuuid() + "-");
                }
            }
            // With no guest selected, nothing is sent and pendingNametag keeps its value.
            if (sb.length() > 0) {
                fragment.pendingNametag = null;
                sb.deleteCharAt(sb.lastIndexOf("-"));
                fragment.presenter.modifyNametag(str, SessionState.username, SessionState.userToken, sb.toString(), "");
            }
        }
    }

    @Override
    public void cancel() {
    }
}
