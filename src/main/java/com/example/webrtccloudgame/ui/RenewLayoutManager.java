/*
 * Vertical, non-reversed LinearLayoutManager for each renewal row's device list; it always reports
 * vertical scrolling and ignores its fragment argument.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class RenewLayoutManager extends LinearLayoutManager {

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    public RenewLayoutManager(RenewFragment renewFragment, Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }
}
