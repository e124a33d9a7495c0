/*
 * Finishes an IME switch run by ImeSwitchCallback. On success or failure alike, it re-queries the
 * default input method and reports an empty success to the owner's callback.
 */
package app.input;

import app.codec.Callback;

public class ImeResetCallback implements Callback {

    public final ImeSwitchCallback owner;

    public ImeResetCallback(ImeSwitchCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        owner.callback.onSuccess("");
        PeerClient.queryInputMethod(owner.client);
    }

    @Override
    public void onSuccess(Object result) {
        PeerClient.queryInputMethod(owner.client);
        owner.callback.onSuccess("");
    }
}
