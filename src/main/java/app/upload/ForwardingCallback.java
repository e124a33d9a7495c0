/*
 * Adapts a byte[] callback to one that reports only the outcome: the reply bytes and the original
 * failure code and message are dropped, and nothing is forwarded when callback is null.
 */
package app.upload;

import app.codec.Callback;

/**
 * 封装的回调对象：成功时回调 0，失败时统一回调 -1 "failure"
 */
public class ForwardingCallback implements Callback<byte[]> {

    public final String key;
    public final Callback callback;

    public ForwardingCallback(final TaskDispatcher dispatcher, final Callback callback, final String key) {
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onSuccess(byte[] result) {
        if (callback != null) {
            callback.onSuccess(0);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        if (callback != null) {
            callback.onFailure(-1, "failure");
        }
    }

}
