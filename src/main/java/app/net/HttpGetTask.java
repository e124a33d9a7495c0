package app.net;

import java.net.HttpURLConnection;

import app.codec.Callback;

/**
 * One HTTP GET on a thread; onSuccess gets the body text.
 */
public class HttpGetTask implements Runnable {

    public final String url;
    public final Callback callback;

    public HttpGetTask(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = ByteCrypto.open(url);
            try {
                int code = connection.getResponseCode();
                if (code != 200) {
                    callback.onFailure(code, connection.getResponseMessage());
                    return;
                }
                callback.onSuccess(new String(ByteCrypto.readAll(connection.getInputStream()), "UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            callback.onFailure(-1, String.valueOf(e));
        }
    }
}
