package app.hostcmd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.net.ByteUtils;
import app.net.MessageListener;
import app.packet.SessionPacket;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * Opens a session channel with a SessionPacket and reads the device's status reply. With a
 * listener it then stays open and passes every message the device sends (one per line) to it
 * until the device closes or the thread is interrupted; without one it closes at once.
 */
public class ClipboardClient<T> implements Runnable {

    public final String ip;
    public final int port;
    public final SessionPacket packet;
    public final MessageListener<T> listener;

    public ClipboardClient(String ip, int port, SessionPacket packet) {
        this(ip, port, packet, null);
    }

    public ClipboardClient(String ip, int port, SessionPacket packet, MessageListener<T> listener) {
        this.ip = ip;
        this.port = port;
        this.packet = packet;
        this.listener = listener;
    }

    @Override
    public void run() {
        ICrypt x = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        ICrypt y = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(ip, port), 10000);
            OutputStream os = socket.getOutputStream();
            InputStream is = socket.getInputStream();
            os.write(x.encrypt(packet.toBytes()));
            os.flush();
            byte[] status = new byte[20];
            int length = is.read(status);
            if (length <= 0 || ByteUtils.decode(y.decrypt(status)) != 0 || listener == null) {
                return;
            }
            StringBuilder pending = new StringBuilder();
            byte[] buffer = new byte[4096];
            while (!Thread.interrupted() && (length = is.read(buffer)) != -1) {
                byte[] chunk = new byte[length];
                System.arraycopy(buffer, 0, chunk, 0, length);
                pending.append(new String(y.decrypt(chunk)));
                int end;
                while ((end = pending.indexOf("\n")) != -1) {
                    String message = pending.substring(0, end);
                    pending.delete(0, end + 1);
                    listener.onMessage((T) message);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
