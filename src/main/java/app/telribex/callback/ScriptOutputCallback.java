/*
 * Shows each successful string reply as a message on the presenter's current view; failures are
 * dropped.
 */
package app.telribex.callback;

import app.codec.Callback;

public class ScriptOutputCallback implements Callback {

  public final GuestScriptPresenter presenter;

  public ScriptOutputCallback(GuestScriptPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(Object val) {
    String value = (String) val;
    presenter.view.showMessage(value);
  }

  @Override
  public void onFailure(int code, String message) {

  }
}
