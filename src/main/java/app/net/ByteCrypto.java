package app.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

import app.codec.Callback;
import app.session.CloudStateCache;

import webtrc.ss.ICrypt;

/**
 * Plain request helpers: one encrypted exchange with the current device, and the HTTP calls to
 * the signalling server (the access key, app id and app token go with every HTTP request).
 */
public class ByteCrypto {

    public static String accessKey;
    public static String appId;
    public static String appToken;

    /**
     * Sends the already encrypted header and body to the current device and returns its reply
     * still encrypted (the caller decrypts it with cipher), or null on failure.
     */
    public static byte[] exchange(byte[] header, byte[] body, ICrypt cipher) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(CloudStateCache.currentGuest.getIp(),
                    Integer.parseInt(CloudStateCache.currentGuest.getPort())), 10000);
            socket.setSoTimeout(30000);
            OutputStream os = socket.getOutputStream();
            os.write(header);
            os.write(body);
            os.flush();
            socket.shutdownOutput();
            return readAll(socket.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * GET; onSuccess gets the peer id the server returns in the Pragma header.
     */
    public static void request(String url, Callback callback) {
        String[] reply = request(url);
        if (reply == null) {
            callback.onFailure(-1, "request failed");
        } else {
            callback.onSuccess(reply[0]);
        }
    }

    /**
     * GET; returns {Pragma header, body}, or null on failure.
     */
    public static String[] request(String url) {
        try {
            HttpURLConnection connection = open(url);
            try {
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                String body = new String(readAll(connection.getInputStream()), "UTF-8");
                return new String[]{connection.getHeaderField("Pragma"), body};
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * POSTs the body; the reply is not read beyond its status.
     */
    public static void send(String url, String body) {
        try {
            HttpURLConnection connection = open(url);
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/plain");
                OutputStream os = connection.getOutputStream();
                os.write(body.getBytes("UTF-8"));
                os.close();
                connection.getResponseCode();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(60000);
        if (accessKey != null) {
            connection.setRequestProperty("accessKey", accessKey);
        }
        if (appId != null) {
            connection.setRequestProperty("appId", appId);
        }
        if (appToken != null) {
            connection.setRequestProperty("appToken", appToken);
        }
        return connection;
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
