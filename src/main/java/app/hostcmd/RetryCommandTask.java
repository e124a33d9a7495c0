package app.hostcmd;

import app.codec.Callback;
import app.packet.Packet;

/**
 * A CommandTask that tries the exchange up to three times before reporting failure.
 */
public class RetryCommandTask<T> extends CommandTask<T> {

    public RetryCommandTask(String ip, int port, Packet packet, String extra, Callback callback) {
        super(ip, port, packet, extra, callback);
    }

    @Override
    public int attempts() {
        return 3;
    }
}
