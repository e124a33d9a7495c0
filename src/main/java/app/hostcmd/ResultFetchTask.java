package app.hostcmd;

import app.codec.Callback;
import app.packet.PairPacket;

/**
 * Sends a PairPacket (it carries its own argument) and hands the reply text to the callback.
 */
public class ResultFetchTask<T> extends CommandTask<T> {

    public ResultFetchTask(String ip, String port, PairPacket packet, Callback callback) {
        super(ip, Integer.parseInt(port), packet, null, callback);
    }
}
