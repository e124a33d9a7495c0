package app.hostcmd;

import com.example.webrtccloudgame.CApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.cloud.ui.ResultCallback;
import app.packet.LongPacket;

/**
 * Fetches the file at the packet's path from a device and writes it to the app's cache file named
 * by key (a screenshot's key is StringUtils.encodeToken(uuid)).
 * onSuccess gets the path; an empty reply (no such file) or an I/O error goes to onError.
 */
public class FileDownloader implements Runnable {

    public final String ip;
    public final int port;
    public final LongPacket packet;
    public final String key;
    public final ResultCallback callback;

    public FileDownloader(String ip, int port, LongPacket packet, String key, ResultCallback callback) {
        this.ip = ip;
        this.port = port;
        this.packet = packet;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            byte[] content = CommandTask.request(ip, port, packet, null);
            if (content.length == 0) {
                callback.onError(-2, "no file " + packet.path);
                return;
            }
            File file = new File(CApplication.appContext.getCacheDir(), key);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(content);
            } finally {
                out.close();
            }
            callback.onSuccess(packet.path);
        } catch (IOException e) {
            callback.onError(-1, String.valueOf(e));
        }
    }
}
