/*
 * Tells a BooleanCallback whether a string reply is longer than ten characters: a 10-character
 * reply gives false and an 11-character one gives true. Failures are ignored.
 */
package app.telribex.callback;

import app.mvp.view.BooleanCallback;

import app.codec.Callback;

public class LengthCheckCallback implements Callback {

  public final BooleanCallback view;

  public LengthCheckCallback(GuestScriptPresenter presenter, BooleanCallback confirmView) {
    view = confirmView;
  }

  @Override
  public void onSuccess(Object val) {
    String value = (String) val;
    view.onChecked(value.length() > 10);
  }

  @Override
  public void onFailure(int code, String message) {

  }
}
