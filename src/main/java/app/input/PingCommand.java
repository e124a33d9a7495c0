/*
 * Opens an encrypted session with the device and then keeps it alive with pings. It sends an
 * AES-128-CFB encrypted session packet to the device's host and port and waits for a reply of up
 * to 20 bytes. On a reply, it starts a reader thread, stored in client.statusThread, and loops
 * writing "ping" every 4 seconds. The reader turns each incoming code into either a latency update
 * or a connection event on the activity. The writer stamps lastActivityTime before each ping, and
 * the reader measures latency against that time.
 */
package app.input;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.net.ByteUtils;
import app.packet.SessionPacket;
import app.session.AppLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

public class PingCommand implements Runnable {
    private final PeerClient client;

    public PingCommand(PeerClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        // A known deviceIndex below 1150401 keeps index 9, while -1 or anything from 1150401 up
        // gets 265; e.g. 1150400 gives 9 and 1150401 gives 265.
        int index = 9;
        if ((client.deviceIndex == -1 || client.deviceIndex >= 1150401)) {
            index = 265;
        }
        byte[] data = SessionPacket.create(index, client.relayHost, client.relayPort, client.deviceToken, Integer.parseInt(client.peerId)).toBytes();
        // Two cipher objects with the same settings are built, one used only to encrypt and the
        // other only to decrypt.
        final ICrypt encrypter = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        final ICrypt decrypter = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        byte[] encryptedData = encrypter.encrypt(data);
        Socket socket = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            AppLog.log("PingCommand before socket connect");
            InetAddress addr = PeerClient.parseAddress(client.deviceHost);
            socket = new Socket(addr, client.devicePort);
            AppLog.log("PingCommand after socket connect");
            // A 10 second timeout bounds the wait for the handshake reply; a timeout is an
            // IOException, logged by the outer handler.
            socket.setSoTimeout(10 * 1000);
            os = socket.getOutputStream();
            is = socket.getInputStream();
            os.write(encryptedData);
            os.flush();
            byte[] buf = new byte[20];
            int len = is.read(buf);
            AppLog.log("PingCommand len = " + len);
            // A read of 0 or -1 (stream closed) skips the ping phase, so the finally block just
            // closes the socket.
            if (len > 0) {
                byte[] result = decrypter.decrypt(buf);
                ByteUtils.decode(result);
                // Final copies let the anonymous reader capture the live socket and stream.
                final Socket conn = socket;
                final InputStream readStream = is;
                Runnable sockReader = new Runnable() {
                    @Override
                    public void run() {
                        byte[] buf = new byte[20];
                        try {
                            // The reader uses a shorter 5 second timeout, so a silent device
                            // raises an IOException handled below.
                            conn.setSoTimeout(5 * 1000);
                        } catch (SocketException e) {
                            e.printStackTrace();
                        }
                        while (true) {
                            try {
                                if (Thread.interrupted()) {
                                    return;
                                }
                                Thread.sleep(10);
                                int len = readStream.read(buf);
                                if (len > 0) {
                                    int code = ByteUtils.decode(buf);
                                    if (client.listener != null) {
                                        // For a known deviceIndex below 1150401, every code is a
                                        // connection event; after reporting it, the reader
                                        // interrupts statusThread, which holds this reader, so the
                                        // reader returns at its next check.
                                        if (client.deviceIndex != -1 && client.deviceIndex < 1150401) {
                                            ((ClientActivity) client.listener).onConnectionEvent(code);
                                            if (client.statusThread != null) {
                                                client.statusThread.interrupt();
                                            }
                                        }
                                        // Newer versions answer a ping with code 0
                                        else if (code == 0) {
                                            // Latency is the time since the last "ping" write,
                                            // capped at 500 ms; e.g. a ping at t=1000 answered at
                                            // t=1120 shows 120, and one answered 700 ms later
                                            // shows 500.
                                            final long latency = Math.min(500, System.currentTimeMillis() - client.lastActivityTime);
                                            ClientActivity mainActivity = (ClientActivity) client.listener;
                                            // The update is posted through the activity's handler,
                                            // so updatePing runs on that handler's thread, not on
                                            // the reader.
                                            mainActivity.handler.post(() -> {
                                                mainActivity.updatePing(latency);
                                            });
                                        } else {
                                            ((ClientActivity) client.listener).onConnectionEvent(code);
                                            if (client.statusThread != null) {
                                                client.statusThread.interrupt();
                                            }
                                        }
                                    }
                                }
                            } catch (IOException e) {
                                // The interrupt flag is set first, so on a stopped client the loop
                                // returns at its next check; otherwise the reader signs out with
                                // code 5 (if a listener exists) and leaves at once.
                                Thread.currentThread().interrupt();
                                if (client.isStopped) {
                                    e.printStackTrace();
                                } else {
                                    if (client.listener != null) client.signOutAndNotify(5);
                                    break;
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                };
                // Each client keeps one reader: any earlier one is interrupted before the new one
                // takes its place.
                if (client.statusThread != null) {
                    client.statusThread.interrupt();
                }
                client.statusThread = new Thread(sockReader, "ping-reader");
                client.statusThread.start();
                // The writer stamps the time before each plain "ping" write, so the reader's
                // latency counts from the send.
                while (!Thread.interrupted()) {
                    client.lastActivityTime = System.currentTimeMillis();
                    os.write("ping".getBytes());
                    os.flush();
                    Thread.sleep(4000);
                }
            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
            AppLog.log("PingCommand exception " + e.toString());
            for (StackTraceElement element : e.getStackTrace()) {
                AppLog.log(element.toString());
            }
        } finally {
            // Both streams and then the socket are closed whether the session ended normally or by
            // an exception.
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
            AppLog.log("PingCommand exit");
        }
    }
}
