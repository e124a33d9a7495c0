package app.input;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import app.listeners.ClientStatusListener;
import app.net.ByteUtils;
import app.packet.SessionPacket;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/**
 * Records an operation macro on the device: opens a record session (SessionPacket type 8),
 * reports state 0 when recording starts, sends "stop_record\n" once recordStopped is set, reports
 * 2 when the device answers that the script was saved, and 1 at the end.
 */
public class RecordRunnable implements Runnable {

    public final PeerClient client;
    public final ClientStatusListener listener;

    public RecordRunnable(PeerClient client, ClientStatusListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        ICrypt x = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        ICrypt y = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        Socket socket = null;
        try {
            socket = new Socket(PeerClient.parseAddress(client.deviceHost), client.devicePort);
            OutputStream os = socket.getOutputStream();
            InputStream is = socket.getInputStream();
            os.write(x.encrypt(SessionPacket.create(8, client.relayHost, client.relayPort,
                    client.deviceToken, Integer.parseInt(client.peerId)).toBytes()));
            os.flush();
            byte[] status = new byte[20];
            int length = is.read(status);
            int code = length > 0 ? ByteUtils.decode(y.decrypt(status)) : -1;
            if (code != 0) {
                listener.onStatusFailed(code, "record failed");
                return;
            }
            listener.onStateChanged(0);
            while (!client.recordStopped) {
                Thread.sleep(100);
            }
            os.write(x.encrypt("stop_record\n".getBytes()));
            os.flush();
            socket.shutdownOutput();
            byte[] buffer = new byte[1024];
            length = is.read(buffer);
            if (length > 0) {
                byte[] reply = new byte[length];
                System.arraycopy(buffer, 0, reply, 0, length);
                if (new String(y.decrypt(reply)).startsWith("upload_script_success")) {
                    listener.onStateChanged(2);
                }
            }
            listener.onStateChanged(1);
        } catch (Exception e) {
            listener.onStatusFailed(-1, String.valueOf(e));
        } finally {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
