/*
 * Declares how a guest screen shows a guest list bean, coded errors, and load-start, completion,
 * refresh and empty events.
 */
package app.mvp.view;

import com.zalverio.telribex.bean.NewguestListBean;

import app.ui.base.BaseView;

public interface GuestView extends BaseView {
    void showNewGuests(NewguestListBean guestListBean);

    void showGuestError(int errorCode, String msg);

    void onGuestLoadStart();

    void onGuestComplete();

    void onGuestRefresh();

    void onGuestsEmpty();


}
