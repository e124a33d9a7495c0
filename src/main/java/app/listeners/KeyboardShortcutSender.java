/*
 * On success, sends a two-key chord to the remote peer. It presses key 29, presses key 47, then
 * releases both in that same order, each step queued on peerClient as a newline-terminated
 * InputMessage. Errors are ignored.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.callback.Callback;
import app.packet.InputMessage;

public class KeyboardShortcutSender implements Callback {

    public final ClientActivity activity;

    public KeyboardShortcutSender(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    @Override
    public void onSuccess(Object object) {
        String str = (String) object;
        // The first key's press must be queued before the second key's, so the first key is held
        // down while the second is pressed.
        InputMessage textPacket = new InputMessage("KBDPR:29:0\n");
        this.activity.peerClient.enqueueMessage(textPacket);
        InputMessage textPacket2 = new InputMessage("KBDPR:47:0\n");
        this.activity.peerClient.enqueueMessage(textPacket2);
        InputMessage textPacket3 = new InputMessage("KBDRL:29:0\n");
        this.activity.peerClient.enqueueMessage(textPacket3);
        InputMessage textPacket4 = new InputMessage("KBDRL:47:0\n");
        this.activity.peerClient.enqueueMessage(textPacket4);
    }

    @Override
    public void onError(int code, String message) {
    }
}
