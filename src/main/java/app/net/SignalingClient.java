package app.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * The long-polling GET to the signalling server's wait: returns {body, headers}, the headers one
 * "Name:value" line each (PeerClient.handleMessage reads the sender from the Pragma line), or null
 * on failure.
 */
public class SignalingClient {

    public static String[] request(String url) {
        try {
            HttpURLConnection connection = ByteCrypto.open(url);
            try {
                if (connection.getResponseCode() != 200) {
                    return null;
                }
                String body = new String(ByteCrypto.readAll(connection.getInputStream()), "UTF-8");
                StringBuilder headers = new StringBuilder();
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        headers.append(header.getKey()).append(':').append(header.getValue().get(0).trim()).append('\n');
                    }
                }
                return new String[]{body, headers.toString()};
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
