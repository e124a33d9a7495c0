package app.net;

/**
 * Reads the status int (big-endian, first 4 bytes) a device puts at the start of a reply.
 */
public class ByteUtils {

    public static int decode(byte[] bytes) {
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16)
                | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }

    public static byte[] encode(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }
}
