package app.hostcmd;

import app.codec.Callback;
import app.packet.Packet;

/**
 * A CommandTask that hands the reply on as raw bytes.
 */
public class PipeClient<T> extends CommandTask<T> {

    public PipeClient(String ip, int port, Packet packet, String extra, Callback callback) {
        super(ip, port, packet, extra, callback);
    }

    @Override
    public void deliver(byte[] reply) {
        if (callback != null) {
            callback.onSuccess(reply);
        }
    }
}
