package webtrc.ss;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes ICrypt instances by cipher name ("aes-128-cfb"). The key comes from the password by
 * MD5 (EVP_BytesToKey); each stream starts with a random 16-byte IV.
 */
public class CryptFactory {

    public static final String AES_PWD = "zalverio-telribex";

    public static ICrypt get(String name) {
        return get(name, AES_PWD);
    }

    public static ICrypt get(String name, String password) {
        if ("aes-128-cfb".equals(name)) {
            return new AesCfbCrypt(bytesToKey(password.getBytes(), 16));
        }
        return null;
    }

    /**
     * EVP_BytesToKey with MD5, one round, no salt.
     */
    public static byte[] bytesToKey(byte[] password, int keyLength) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] key = new byte[keyLength];
            byte[] prev = new byte[0];
            int filled = 0;
            while (filled < keyLength) {
                md5.update(prev);
                md5.update(password);
                prev = md5.digest();
                int n = Math.min(prev.length, keyLength - filled);
                System.arraycopy(prev, 0, key, filled, n);
                filled += n;
            }
            return key;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES in CFB mode with 128-bit segments, run byte by byte so that any length can be
     * encrypted or decrypted and a stream split over several calls gives the same bytes.
     */
    public static class AesCfbCrypt implements ICrypt {
        public static final int IV_LENGTH = 16;
        public final Cipher block;
        public Stream encStream;
        public Stream decStream;
        // IV bytes collected so far when the first decrypt input is shorter than the IV
        public byte[] pendingIv = new byte[0];

        public AesCfbCrypt(byte[] key) {
            try {
                block = Cipher.getInstance("AES/ECB/NoPadding");
                block.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public synchronized byte[] encrypt(byte[] data) {
            if (encStream == null) {
                byte[] iv = new byte[IV_LENGTH];
                new SecureRandom().nextBytes(iv);
                encStream = new Stream(block, iv);
                byte[] out = new byte[IV_LENGTH + data.length];
                System.arraycopy(iv, 0, out, 0, IV_LENGTH);
                encStream.process(data, 0, data.length, out, IV_LENGTH, true);
                return out;
            }
            byte[] out = new byte[data.length];
            encStream.process(data, 0, data.length, out, 0, true);
            return out;
        }

        @Override
        public synchronized byte[] decrypt(byte[] data) {
            int offset = 0;
            if (decStream == null) {
                int take = Math.min(IV_LENGTH - pendingIv.length, data.length);
                byte[] iv = new byte[pendingIv.length + take];
                System.arraycopy(pendingIv, 0, iv, 0, pendingIv.length);
                System.arraycopy(data, 0, iv, pendingIv.length, take);
                offset = take;
                if (iv.length < IV_LENGTH) {
                    pendingIv = iv;
                    return new byte[0];
                }
                decStream = new Stream(block, iv);
            }
            byte[] out = new byte[data.length - offset];
            decStream.process(data, offset, out.length, out, 0, false);
            return out;
        }
    }

    /**
     * One direction of a CFB-128 stream: the shift register and the position in it.
     */
    public static class Stream {
        public final Cipher block;
        public final byte[] register;
        public byte[] keystream = new byte[16];
        public int position = 0;

        public Stream(Cipher block, byte[] iv) {
            this.block = block;
            this.register = iv.clone();
        }

        public void process(byte[] in, int inOffset, int length, byte[] out, int outOffset, boolean encrypt) {
            for (int i = 0; i < length; i++) {
                if (position == 0) {
                    try {
                        synchronized (block) {
                            keystream = block.doFinal(register);
                        }
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                }
                byte input = in[inOffset + i];
                byte output = (byte) (input ^ keystream[position]);
                out[outOffset + i] = output;
                register[position] = encrypt ? output : input;
                position = (position + 1) % 16;
            }
        }
    }
}
