/*
 * Starts recording on the peer client. It marks the UI as recording, then launches a new
 * RecordRunnable thread that reports status through a ClientStatusListener.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.input.PeerClient;
import app.input.RecordRunnable;

import io.reactivex.rxjava3.functions.Action;

public class RecordStartRunnable implements Action {
    public final ClientActivity activity;

    public RecordStartRunnable(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() throws Throwable {
        ClientActivity.showRecordState(activity, 2);
        activity.recordModeActive = true;
        PeerClient peerClient = activity.peerClient;
        ClientStatusListener listener = new ClientStatusListener(activity);
        // The stop flag is cleared before the thread starts, so the new runnable does not see a
        // stop left over from an earlier recording.
        peerClient.recordStopped = false;
        RecordRunnable recordRunnable = new RecordRunnable(peerClient, listener);
        // Recording runs on its own named thread
        peerClient.recordThread = new Thread(recordRunnable);
        // Each call replaces peerClient.recordThread with a newly created thread.
        peerClient.recordThread.setName("record thread");
        peerClient.recordThread.start();
    }
}
