package app.hostcmd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.codec.Callback;
import app.packet.Packet;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * Sends one command to a device and hands the reply text to the callback. The packet and the
 * command text go out encrypted in one stream, the output is then closed, and the device's
 * encrypted reply is read to its end.
 */
public class CommandTask<T> implements Runnable {

    public final String ip;
    public final int port;
    public final Packet packet;
    public final String extra;
    public final Callback callback;

    public CommandTask(String ip, int port, Packet packet, String extra, Callback callback) {
        this.ip = ip;
        this.port = port;
        this.packet = packet;
        this.extra = extra;
        this.callback = callback;
    }

    public int attempts() {
        return 1;
    }

    @Override
    public void run() {
        IOException error = null;
        for (int i = 0; i < attempts(); i++) {
            try {
                byte[] reply = request(ip, port, packet, extra);
                deliver(reply);
                return;
            } catch (IOException e) {
                error = e;
            }
        }
        if (callback != null) {
            callback.onFailure(-1, String.valueOf(error));
        }
    }

    public void deliver(byte[] reply) {
        if (callback != null) {
            callback.onSuccess(new String(reply));
        }
    }

    /**
     * One exchange: returns the decrypted reply.
     */
    public static byte[] request(String ip, int port, Packet packet, String extra) throws IOException {
        ICrypt x = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        ICrypt y = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), 10000);
            socket.setSoTimeout(30000);
            OutputStream os = socket.getOutputStream();
            os.write(x.encrypt(packet.toBytes()));
            if (extra != null) {
                os.write(x.encrypt(extra.getBytes()));
            }
            os.flush();
            socket.shutdownOutput();
            return y.decrypt(readAll(socket.getInputStream()));
        } finally {
            socket.close();
        }
    }

    public static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = is.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }
}
