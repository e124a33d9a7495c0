/*
 * Opens a device connection for video and then listens on it for control text. It sends an
 * AES-128-CFB encrypted DevicePacket of kind 100 with the token, relay, peer id, label, display id
 * and an optional screen size. It decodes the first reply and asks the activity to apply its
 * quality mode. It then reads text until the stream ends, an error occurs or the thread is
 * interrupted, and it answers RESTART messages by signing out, within a cap kept in the activity's
 * counter.
 */
package app.input;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.net.ByteUtils;
import app.packet.DevicePacket;
import app.session.AppLog;
import app.session.SessionState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

public class VideoCommand implements Runnable {
    private final PeerClient client;

    public VideoCommand(PeerClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // Screen size is sent only when deviceIndex is -1 or at least 1180401 and
        // SessionState.newWan is 1; otherwise both stay -1.
        int width = -1, height = -1;
        if ((client.deviceIndex == -1 || client.deviceIndex >= 1180401)) {
            if (SessionState.newWan == 1) {
                width = client.screenWidth;
                height = client.screenHeight;
            }
        }
        byte[] data = new DevicePacket(100, client.deviceToken.getBytes(), 0, 0, client.relayHost, client.relayPort, Integer.parseInt(client.peerId), client.label, client.displayId, width, height).toBytes();
        final ICrypt encrypter = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        final ICrypt decrypter = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        byte[] encryptedData = encrypter.encrypt(data);
        Socket socket = null;
        InputStream is = null;
        OutputStream os = null;
        try {
            AppLog.log("VideoCommand before socket connect");
            // deviceHost must be a four-part dotted IPv4 literal, or parsing throws an unchecked
            // exception not caught here; each part is cast to a byte, so 200 becomes the byte -56
            // with the same bits.
            String[] parts = client.deviceHost.split("\\.");
            InetAddress sockAddr = InetAddress.getByAddress(new byte[]{(byte) Integer.parseInt(parts[0]), (byte) Integer.parseInt(parts[1]), (byte) Integer.parseInt(parts[2]), (byte) Integer.parseInt(parts[3])});
            socket = new Socket(sockAddr, client.devicePort);
            AppLog.log("VideoCommand after socket connect");
            os = socket.getOutputStream();
            is = socket.getInputStream();
            os.write(encryptedData);
            os.flush();
            // The one-shot reply is trimmed to its real length before decryption; e.g. a 16-byte
            // read decrypts just those 16 bytes.
            byte[] buf = new byte[128];
            int len = is.read(buf);
            AppLog.log("VideoCommand len = " + len);
            if (len > 0) {
                byte[] buf2 = new byte[len];
                System.arraycopy(buf, 0, buf2, 0, len);
                byte[] result = decrypter.decrypt(buf2);
                int code = ByteUtils.decode(result);
                AppLog.log("VideoCommand res =  " + code);
                if (client.listener != null) {
                    ((ClientActivity) client.listener).applyQualityMode();
                }
                byte[] socketBuf = new byte[1024];
                // No read timeout is set, so the interrupt is seen only between reads. An
                // IOException here ends the loop and is reported by the outer handler.
                while (!Thread.interrupted()) {
                    try {
                        len = is.read(socketBuf);
                        // End of stream (-1) leaves the loop and closes the socket normally.
                        if (len < 0) {
                            break;
                        }
                        if (len > 0) {
                            // Text uses the platform default charset, and each read is tested on
                            // its own, so RESTART split across reads is only logged.
                            String text2 = new String(socketBuf, 0, len);
                            AppLog.log("VideoCommand listen: " + text2);
                            if (text2.startsWith("RESTART")) {
                                if (client.listener != null) {
                                    // This local shadows the field name, so the PeerClient is
                                    // reached through this.client.
                                    ClientActivity client = (ClientActivity) this.client.listener;
                                    // A RESTART is acted on only while the counter is 5 or less,
                                    // and each one raises it; from 0, at most six sign-outs
                                    // happen.
                                    if (client.counter > 5) {
                                        continue;
                                    }
                                    client.counter++;
                                    client.peerClient.signOutAndNotify(5);
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw e;
                    }
                }
                socket.close();
            }
        } catch (IOException e) {
            AppLog.log("VideoCommand exception " + e.toString());
            for (StackTraceElement element : e.getStackTrace()) {
                AppLog.log(element.toString());
            }
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            AppLog.log("VideoCommand exit");
        }
    }
}
