/*
 * Opens a TCP command channel to a device and forwards queued input messages over it until its
 * thread is interrupted. run checks that the peer id parses as an integer, sends an encrypted
 * session packet of type 1, and reads a single encrypted status reply. Only a status of 0 leads on
 * to marking the activity connected and draining session.sendQueue. Anything adding to sendQueue
 * must notify on that object, because the loop waits on its monitor when the queue is empty.
 */
package app.input;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.example.webrtccloudgame.view.TouchSurfaceViewRender;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.NoSuchElementException;

import app.packet.InputMessage;
import app.packet.SessionPacket;
import app.session.AppLog;
import app.session.StringUtils;
import app.net.ByteUtils;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

public class CommandSocketTaskAlt implements Runnable {

    /**
     * Holds the endpoints, ids, listener activity and the sendQueue that this task drains.
     */
    public final PeerClient session;

    public CommandSocketTaskAlt(PeerClient session) {
        this.session = session;
    }

    @Override
    public void run() {
        // A null, empty or non-numeric peer id signs out with code 5 and returns before
        // connecting.
        String peerId = session.peerId;
        boolean validPeerId;
        if (!StringUtils.isEmpty(peerId)) {
            try {
                Integer.parseInt(peerId);
                validPeerId = true;
            } catch (NumberFormatException e) {
                validPeerId = false;
            }
        } else {
            validPeerId = false;
        }
        if (!validPeerId) {
            session.signOutAndNotify(5);
            return;
        }
        SessionPacket n = SessionPacket.create(1, session.relayHost, session.relayPort, session.deviceToken, Integer.parseInt(session.peerId));
        byte[] noti = n.toBytes();
        // The same cipher instance encrypts this handshake and is reused for every writePacket
        // call below.
        ICrypt cipher = CryptFactory.get("aes-128-cfb");
        byte[] orderEnc = cipher.encrypt(noti);
        Socket socket = null;
        OutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            AppLog.log("InputCommand before socket connect");
            InetAddress ipAddress = PeerClient.parseAddress(session.deviceHost);
            socket = new Socket(ipAddress, session.devicePort);
            AppLog.log("InputCommand after socket connect");
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            outputStream.write(orderEnc);
            outputStream.flush();
            // The first read, up to 128 bytes, is treated as the complete reply; -1 at end of
            // stream goes to the else branch.
            byte[] buffer = new byte[128];
            int len = inputStream.read(buffer);
            AppLog.log("InputCommand len = " + len);
            if (len > 0) {
                // Replies use a separate cipher built with CryptFactory.AES_PWD.
                ICrypt cipher2 = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
                byte[] resDec = cipher2.decrypt(buffer);
                int res = ByteUtils.decode(resDec);
                AppLog.log("InputCommand res = " + res);
                // A non-zero status closes the socket and returns early, leaving the renderer
                // listener in place.
                if (res != 0) {
                    try {
                        outputStream.close();
                        inputStream.close();
                        socket.close();
                    } catch (IOException ex1) {
                        ex1.printStackTrace();
                    }
                    AppLog.log("InputCommand exit");
                    return;
                }
                // The listener is cast to ClientActivity; any other type throws
                // ClassCastException, which the Throwable handler rethrows.
                if (session.listener != null) {
                    ((ClientActivity)session.listener).setConnectionState(1);
                }

                // The loop ends when Thread.interrupted sees the flag, which it clears. An
                // interrupt while waiting raises InterruptedException, caught below.
                while (!Thread.interrupted()) {
                    synchronized (session.sendQueue) {
                        if (session.sendQueue.isEmpty()) {
                            // The monitor is released during wait. After waking, emptiness is not
                            // checked again, so remove may throw NoSuchElementException; that is
                            // swallowed and the loop repeats.
                            session.sendQueue.wait();
                        }
                        // send at most 10 queued messages per pass
                        if (session.sendQueue.size() > 10) {
                            // With 14 queued, one pass sends 10 and the next 4 passes send one
                            // each, without waiting, since the queue stays non-empty.
                            for (int i = 0; i < 10; i++) {
                                try {
                                    InputMessage pending = session.sendQueue.remove();
                                    PeerClient.writePacket(session, outputStream, pending, cipher);
                                } catch (NoSuchElementException ignore) {
                                }
                            }
                        } else {
                            // With 1 to 10 queued, only one message goes out per pass, and the
                            // monitor is released between passes.
                            try {
                                InputMessage pending = session.sendQueue.remove();
                                PeerClient.writePacket(session, outputStream, pending, cipher);
                            } catch (NoSuchElementException ignore) {
                            }
                        }
                    }
                }
                // Reached only after an interrupt ends the loop; execution then continues to the
                // renderer cleanup.
                try {
                    outputStream.close();
                    inputStream.close();
                    socket.close();
                } catch (IOException ex1) {
                    ex1.printStackTrace();
                }
            } else {
                try {
                    outputStream.close();
                    inputStream.close();
                    socket.close();
                } catch (IOException ex1) {
                    ex1.printStackTrace();
                }
                AppLog.log("InputCommand exit");
                return;
            }
        } catch (IOException | InterruptedException ex) {
            AppLog.log("InputCommand exception " + ex.toString());
            for (StackTraceElement element : ex.getStackTrace()) {
                AppLog.log(element.toString());
            }
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ex1) {
                ex1.printStackTrace();
            }
        } catch (Throwable t) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException ex1) {
                ex1.printStackTrace();
            }
            AppLog.log("InputCommand exit");
            throw t;
        }
        AppLog.log("InputCommand exit");
        // Detaches the full-screen renderer's listener; none of the early returns reach this.
        if (session.listener != null) {
            TouchSurfaceViewRender surface = ((ClientActivity)session.listener).fullscreenRenderer;
            if (surface != null) {
                surface.setListener(null);
            }
        }
    }
}
