package app.packet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Opens a file upload: name, extension (may be null), size, MD5 and start offset.
 */
public class AuthPacket extends Packet {

    public final String name;
    public final String extension;
    public final long size;
    public final String md5;
    public final long offset;

    public AuthPacket(int type, String name, String extension, long size, String md5, long offset) {
        super(type, null, 0, 0);
        this.name = name;
        this.extension = extension;
        this.size = size;
        this.md5 = md5;
        this.offset = offset;
    }

    public static AuthPacket create(int type, String name, String extension, long size, String md5, long offset) {
        return new AuthPacket(type, name, extension, size, md5, offset);
    }

    @Override
    public int kind() {
        return 'A';
    }

    @Override
    public void writeFields(DataOutputStream out) throws IOException {
        writeString(out, name);
        writeString(out, extension);
        out.writeLong(size);
        writeString(out, md5);
        out.writeLong(offset);
    }
}
