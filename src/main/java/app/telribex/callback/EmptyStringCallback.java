/*
 * Implements Callback: the success handler casts its result to String, and the failure handler
 * takes a code and message. Neither handler changes any state.
 */
package app.telribex.callback;

import app.codec.Callback;

public class EmptyStringCallback implements Callback {

    public EmptyStringCallback(GuestScriptPresenter presenter) {
    
    }

    @Override
    public void onSuccess(Object data) {
        String cmd = (String) data;
    }

    @Override
    public void onFailure(int code, String message) {
    }
}
