/*
 * Click handler that closes the about screen by finishing its activity, whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.example.webrtccloudgame.ui.AboutActivity;

public class AboutCloseListener implements View.OnClickListener {
  public final AboutActivity activity;

  public AboutCloseListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
