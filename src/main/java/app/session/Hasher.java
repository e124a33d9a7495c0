package app.session;

import java.security.MessageDigest;

/**
 * Lower-case hex digest of a string with the named algorithm ("md5", "sha1", ...).
 */
public class Hasher {
    public final String algorithm;

    public Hasher(String algorithm) {
        this.algorithm = algorithm;
    }

    public String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm.toUpperCase());
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String encrypt(String text) {
        return hash(text);
    }
}
