package app.packet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Opens the video channel: relay, peer id, label, display and the wanted size.
 */
public class DevicePacket extends Packet {

    public final String host;
    public final int port;
    public final int peerId;
    public final String label;
    public final int displayId;
    public final int width;
    public final int height;

    public DevicePacket(int type, byte[] data, int command, int flag, String host, int port, int peerId,
                        String label, int displayId, int width, int height) {
        super(type, data, command, flag);
        this.host = host;
        this.port = port;
        this.peerId = peerId;
        this.label = label;
        this.displayId = displayId;
        this.width = width;
        this.height = height;
    }

    @Override
    public int kind() {
        return 'D';
    }

    @Override
    public void writeFields(DataOutputStream out) throws IOException {
        writeString(out, host);
        out.writeInt(port);
        out.writeInt(peerId);
        writeString(out, label);
        out.writeInt(displayId);
        out.writeInt(width);
        out.writeInt(height);
    }
}
