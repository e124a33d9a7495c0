/*
 * Runnable used by the home fragment; when run, it hides the fragment's second loading indicator.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.HomeFragment;

public class HomeFragmentRefreshTask implements Runnable {
  public final HomeFragment fragment;

  public HomeFragmentRefreshTask(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.hideLoading2();
  }
}
