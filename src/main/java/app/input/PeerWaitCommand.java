/*
 * Long-polls the signaling server's wait endpoint for this peer and passes each reply of at least
 * two parts to PeerClient.handleMessage, until the thread is interrupted or a request returns
 * null.
 */
package app.input;

import app.net.SignalingClient;

public class PeerWaitCommand implements Runnable {
    private final PeerClient client;

    public PeerWaitCommand(PeerClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        try {
            while (!Thread.interrupted()) { // Poll the signaling server for messages to this peer
                String url = client.signalingUrl + String.format("wait?peer_id=%s", client.peerId);
                String[] msg = SignalingClient.request(url);
                // A null reply ends polling for good; there is no retry.
                if (msg == null) {
                    return;
                }
                if (msg.length >= 2) {
                    PeerClient.handleMessage(client, msg[0], msg[1]);
                }
            }
            // An interrupt exit takes the same path as a thrown interrupt, which just prints a
            // trace.
            throw new InterruptedException();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
