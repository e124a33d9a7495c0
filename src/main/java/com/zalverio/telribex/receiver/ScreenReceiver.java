/*
 * Relays screen on and off broadcasts to the BaseActivity objects in listeners, calling
 * onDataLoaded on each when the screen turns on and onViewReady when it turns off.
 */
package com.zalverio.telribex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ScreenReceiver extends BroadcastReceiver {
    /**
     * Nothing in this class adds or removes entries; null entries are skipped when notifying.
     */
    public final List<BaseActivity> listeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // User-present broadcasts reach this method but trigger no call.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            notifyScreenState(false);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            notifyScreenState(true);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

        }
    }

    public final void notifyScreenState(boolean isScreenOn) {
        if (listeners.size() <= 0) {
            return;
        }

        for (int i = 0; i < listeners.size(); ++i) {
            if (listeners.get(i) != null) {
                BaseActivity listener = listeners.get(i);
                if (isScreenOn) {
                    listener.onDataLoaded();
                } else {
                    listener.onViewReady();
                }
            }
        }
    }
}
