/*
 * Takes a name entered for the selected guest. If the name is non-blank and differs from the
 * current nametag, it is stored as pending and the presenter is asked to rename the guest using
 * the session username and token.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.HomeFragment;

import app.listener.ResultCallback;
import app.session.SessionState;

public class NameEditCallback implements ResultCallback {
  public final HomeFragment fragment;

  public NameEditCallback(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(Object value) {
    String name = (String) value;

    // A blank name such as "  " or an unchanged one sends nothing.
    if ((!name.trim().isEmpty()) &&
        !name.equals(fragment.selectedGuest.getNametag())) {
      fragment.pendingNametag = name;
      fragment.presenter.modifyNametag(name, SessionState.username, SessionState.userToken,
          fragment.selectedGuest.getGuestuuid(), "");
    }
  }

  @Override
  public void cancel() {

  }
}
