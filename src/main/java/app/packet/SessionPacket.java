package app.packet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Opens a session channel to a device (type 6/1 input, 7 messages, 9 assistance ended, ...):
 * relay host and port, device token and peer id.
 */
public class SessionPacket extends Packet {

    public final String host;
    public final int port;
    public final String token;
    public final int peerId;

    public SessionPacket(int type, String host, int port, String token, int peerId) {
        super(type, null, 0, 0);
        this.host = host;
        this.port = port;
        this.token = token;
        this.peerId = peerId;
    }

    public static SessionPacket create(int type, String host, int port, String token, int peerId) {
        return new SessionPacket(type, host, port, token, peerId);
    }

    @Override
    public int kind() {
        return 'S';
    }

    @Override
    public void writeFields(DataOutputStream out) throws IOException {
        writeString(out, host);
        out.writeInt(port);
        writeString(out, token);
        out.writeInt(peerId);
    }
}
