/*
 * Delivers one GuestListBean with its position and the total count.
 */
package app.listener;

import com.zalverio.telribex.bean.GuestListBean;

public interface GuestListCallback {
    void onGuestList(int index, GuestListBean bean, int total);
}
