/*
 * Runs when a string prompt on the home screen completes and sends a force-stop shell command to
 * the guests for each selected installed app. The returned string is not used. A success toast is
 * shown before any command goes out, and a message event with code 1101 is posted after the loop.
 * If no app is selected, only the toast and the event happen.
 */
package app.listeners;

import android.widget.Toast;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.InstalledFileBean;

import app.telribex.callback.GuestPresenter;
import app.listener.StringCallback;
import app.session.StringUtils;

import java.util.List;

public class ForceStopCallback implements StringCallback {
  public final HomeFragment fragment;

  public ForceStopCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(String value) {
    // The toast is shown first. Then one command is sent per selected app, each to the selected
    // guests.
    StringUtils.makeToast(this.fragment.activity, this.fragment.getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT)
        .show();
    GuestPresenter presenter = this.fragment.presenter;
    List<GuestListBean> guests = HomeFragment.allGuests;
    List<InstalledFileBean> installedFiles = this.fragment.installedFiles;
    // Force-stop every selected app on the selected guests
    for (int i = 0; i < installedFiles.size(); i++) {
      if (installedFiles.get(i).isSelect()) {
        // For package com.a.b the text sent is "am force-stop com.a.b &" plus a newline, so the
        // shell runs the command in the background.
        presenter.sendCommandToSelected(guests, String.format("am force-stop %s &\n", installedFiles.get(i).getPackageName()));
      }
    }
    this.fragment.postMessageEvent(1101, 1);
  }

  @Override
  public void onCancel() {

  }
}
