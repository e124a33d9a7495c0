/*
 * RxJava Action that does nothing when run; the activity passed to the constructor is not kept.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import io.reactivex.rxjava3.functions.Action;

public class EmptyRunnable implements Action {
    public EmptyRunnable(ClientActivity clientActivity) {
    }

    @Override
    public void run() throws Throwable {
    }
}
