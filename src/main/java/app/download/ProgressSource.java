package app.download;

import app.telribex.device.dialog.UpdateDialog;
import app.telribex.device.dialog.UpdateDownloadListener;

import java.io.IOException;

import k.j_2;
import k.y;

public class ProgressSource extends j_2 {
    public final ProgressResponseBody body;
    public long totalRead = 0;

    public ProgressSource(ProgressResponseBody body, y source) {
        super(source);
        this.body = body;
    }

    @Override
    public long read(k.d_2 sink, long byteCount) throws IOException {
        long readCount = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalRead += (readCount != -1) ? readCount : 0;
        //在这里监听下载进度
        if(body.listener!=null && readCount != -1) {
            int progress = (int) (totalRead * 100 / body.delegate.contentLength());
            UpdateDialog dialog = ((UpdateDownloadListener) body.listener).dialog;
            if (dialog.progress != progress) {
                dialog.progress = progress;
                dialog.progressBar.setProgress(progress);
            }
        }
        return readCount;
    }
}
