/*
 * Linear layout manager that lays items out vertically, not reversed, and always reports that it
 * can scroll vertically; the upgrade fragment gives one to each device group's list.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class HorizontalLinearLayoutManager extends LinearLayoutManager {

    public HorizontalLinearLayoutManager(MallUpgradeFragment mallUpgradeFragment, Context context) {
        super(context, VERTICAL, false);
    }


    @Override
    public boolean canScrollVertically() {
        return true;
    }
}
