/*
 * Callback that, when an earlier step succeeds, starts a file download on a new cached thread pool
 * and reports its outcome to the wrapped callback through a ForwardingCallback. An earlier failure
 * goes straight to the wrapped callback, and no download starts. The data passed to onResult is
 * ignored; the URL, timeout, channel, package name and sign fixed at construction drive the
 * download.
 */
package app.impl;

import app.upload.TaskDispatcher;
import core.callback.Callback;
import app.hostcmd.FileDownloader;
import app.packet.LongPacket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadTask implements Callback {
    public final AppRepository repository;
    public final String url;
    public final int timeout;
    public final String channel;
    public final String packageName;
    public final String sign;
    /**
     * Receives the final outcome: the sign on success, or the status and message of any failure.
     */
    public final Callback callback;

    public DownloadTask(AppRepository repository,
                 String url,
                 int timeout,
                 String channel,
                 String packageName,
                 String sign,
                 Callback callback) {
        this.repository = repository;
        this.url = url;
        this.timeout = timeout;
        this.channel = channel;
        this.packageName = packageName;
        this.sign = sign;
        this.callback = callback;
    }

    @Override
    public void onResult(Object data) {
        ForwardingCallback forwarder = new ForwardingCallback(this);
        TaskDispatcher.getInstance();
        new ThreadPoolExecutor(25, 25, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        ExecutorService service = Executors.newCachedThreadPool();
        // LongPacket.create gets the channel and package name alongside the fixed arguments 4 and
        // 3, as they stand.
        LongPacket packet = LongPacket.create(4, channel, 3, packageName);
        // The download runs as a task on the pool rather than on the calling thread, and the
        // forwarder handed to it carries the result back to the wrapped callback.
        service.execute(new FileDownloader(url, timeout, packet, sign, forwarder));
    }

    @Override
    public void onFailure(int status, String message) {
        callback.onFailure(status, message);
    }
}
