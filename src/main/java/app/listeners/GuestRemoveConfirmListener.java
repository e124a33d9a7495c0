/*
 * Confirm handler for a removal warning. It asks the home screen's presenter to delete the given
 * guest, passing the guest's uuid and the session username and token read at confirm time.
 */
package app.listeners;

import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.ui.HomeFragment;
import com.zalverio.telribex.bean.GuestListBean;

import app.telribex.callback.GuestPresenter;
import app.session.SessionState;

public class GuestRemoveConfirmListener implements WarnDialog.ConfirmListener {
    public final HomeFragment homeFragment;
    public final GuestListBean guest;

    public GuestRemoveConfirmListener(HomeFragment homeFragment, GuestListBean guest) {
        this.homeFragment = homeFragment;
        this.guest = guest;
    }

    @Override
    public void onConfirm() {
        homeFragment.presenter.deleteExpiredGuest(SessionState.username,
                SessionState.userToken, guest.getGuestuuid());
    }
}
