/*
 * Forwarding Source that counts the bytes read through it and writes whole-percent progress into
 * the UpdateDialog that owns the listener.
 */
package app.download;

import app.telribex.device.dialog.UpdateDialog;
import app.telribex.device.dialog.UpdateDownloadListener;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public class ProgressSource extends ForwardingSource {
    public final ProgressResponseBody body;
    public long totalRead = 0;

    public ProgressSource(ProgressResponseBody body, Source source) {
        super(source);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long readCount = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalRead += (readCount != -1) ? readCount : 0;
        //在这里监听下载进度
        long contentLength = body.delegate.contentLength();
        // Skipped when the length is unknown (-1) or zero, which also avoids dividing by zero, and
        // at end of stream.
        if(body.listener!=null && readCount != -1 && contentLength > 0) {
            // Example: 512 of 2048 bytes read gives 512*100/2048 = 25. The multiply happens before
            // the divide, so the result is not truncated to 0.
            int progress = (int) (totalRead * 100 / contentLength);
            // Assumes the listener is an UpdateDownloadListener and casts it.
            UpdateDialog dialog = ((UpdateDownloadListener) body.listener).owner;
            // The progress bar changes only when the percentage moves, so many small reads within
            // the same percent cause no repeated updates.
            if (dialog.progress != progress) {
                dialog.progress = progress;
                dialog.progressBar.setProgress(progress);
            }
        }
        return readCount;
    }
}
