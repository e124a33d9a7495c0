package webtrc.ss;

/**
 * A stream cipher for one direction of a connection. The first encrypt output starts with the
 * IV; the first decrypt input must start with it. Later calls continue the same stream.
 */
public interface ICrypt {
    byte[] encrypt(byte[] data);
    byte[] decrypt(byte[] data);
}
