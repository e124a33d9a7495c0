/*
 * Click handler for one row of GuestDeviceAdapter. It reads the owner's listener and selectMode at
 * click time and, unless selectMode is 1, reports event code 3 with the stored position and no
 * data.
 */
package app.adapter;

import android.view.View;

import app.listener.GuestListCallback;

/**
 * 列表项单击事件
 */
public class OptionClickListener implements View.OnClickListener {
    public final int position;
    public final GuestDeviceAdapter owner;

    public OptionClickListener(GuestDeviceAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        GuestListCallback listener = owner.listener;
        if (listener != null && owner.selectMode != 1) {
            listener.onGuestList(3, null, position);
        }
    }
}
