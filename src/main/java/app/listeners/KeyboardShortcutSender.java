package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.callback.Callback;
import app.packet.TextPacket;

public class KeyboardShortcutSender implements Callback {

    public final ClientActivity activity;

    public KeyboardShortcutSender(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    /**
     * The argument is cast to String but plays no part; the same fixed packets are always sent.
     */
    @Override
    public void sendShortcuts(Object object) {
        String str = (String) object;
        // Both codes are pressed first and then released in the same order, so the two are held
        // down together.
        TextPacket textPacket = new TextPacket("KBDPR:29:0\n");
        this.activity.peerClient.send(textPacket);
        TextPacket textPacket2 = new TextPacket("KBDPR:47:0\n");
        this.activity.peerClient.send(textPacket2);
        TextPacket textPacket3 = new TextPacket("KBDRL:29:0\n");
        this.activity.peerClient.send(textPacket3);
        TextPacket textPacket4 = new TextPacket("KBDRL:47:0\n");
        this.activity.peerClient.send(textPacket4);
    }

    @Override
    public void onShortcutResult(int i2, String str) {
    }
}
