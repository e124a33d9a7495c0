package app.packet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks a device for the file at path; the path is also where the copy is written locally.
 */
public class LongPacket extends Packet {

    public final String path;

    public LongPacket(int type, byte[] data, int command, String path) {
        super(type, data, command, 0);
        this.path = path;
    }

    public static LongPacket create(int type, String uuid, int command, String path) {
        return new LongPacket(type, uuid == null ? null : uuid.getBytes(), command, path);
    }

    @Override
    public int kind() {
        return 'L';
    }

    @Override
    public void writeFields(DataOutputStream out) throws IOException {
        writeString(out, path);
    }
}
