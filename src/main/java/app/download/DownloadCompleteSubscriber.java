package app.download;

import app.telribex.device.dialog.UpdateDialog;
import app.telribex.device.dialog.UpdateDownloadListener;
import app.listener.StringCallback;

public class DownloadCompleteSubscriber implements i.b.a.b.m_2 {

    public final DownloadClient downloader;

    public DownloadCompleteSubscriber(DownloadClient downloader) {
        this.downloader = downloader;
    }

    @Override
    public void b(i.b.a.c.b disposable) {

    }

    @Override
    public void d(Object o) {
        // Nothing to do
    }

    @Override
    public void c() {
        UpdateDownloadListener listener = (UpdateDownloadListener) downloader.listener;
        listener.dialog.dismiss();
        UpdateDialog dialog = listener.dialog;
        StringCallback callback = dialog.callback;
        if (callback != null) {
            callback.onResult(dialog.filePath);
        }
    }

    @Override
    public void a(Throwable throwable) {

    }
}
