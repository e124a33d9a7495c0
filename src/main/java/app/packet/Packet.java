package app.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Header sent to a device before a command. Wire form (big-endian): int length of the rest,
 * byte kind, int type, int command, int flag, int data length, data, then the fields of the
 * subclass (strings as int length + UTF-8 bytes).
 */
public class Packet {

    public final int type;
    public final byte[] data;
    public final int command;
    public final int flag;

    public Packet(int type, byte[] data, int command, int flag) {
        this.type = type;
        this.data = data == null ? new byte[0] : data;
        this.command = command;
        this.flag = flag;
    }

    public static Packet ofCommand(int command) {
        return new Packet(24, new byte[0], command, 0);
    }

    public int kind() {
        return 'P';
    }

    public void writeFields(DataOutputStream out) throws IOException {
    }

    public byte[] toBytes() {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(body);
            out.writeByte(kind());
            out.writeInt(type);
            out.writeInt(command);
            out.writeInt(flag);
            out.writeInt(data.length);
            out.write(data);
            writeFields(out);
            out.flush();
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            DataOutputStream framed = new DataOutputStream(whole);
            framed.writeInt(body.size());
            body.writeTo(framed);
            framed.flush();
            return whole.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value == null ? new byte[0] : value.getBytes("UTF-8");
        out.writeInt(bytes.length);
        out.write(bytes);
    }
}
