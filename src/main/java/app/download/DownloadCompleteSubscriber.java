/*
 * Observer that ends a download by dismissing the UpdateDialog that owns the client's listener,
 * whether the stream completes or fails. On completion it hands the dialog's download path to its
 * StringCallback; on error it calls onCancel. Either call happens only when a callback is set.
 * Emitted items are ignored.
 */
package app.download;

import app.telribex.device.dialog.UpdateDialog;
import app.telribex.device.dialog.UpdateDownloadListener;
import app.listener.StringCallback;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class DownloadCompleteSubscriber implements Observer {

    public final DownloadClient downloader;

    public DownloadCompleteSubscriber(DownloadClient downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(Object o) {
        // Nothing to do
    }

    @Override
    public void onComplete() {
        // Assumes the listener is an UpdateDownloadListener; any other type throws
        // ClassCastException.
        UpdateDownloadListener listener = (UpdateDownloadListener) downloader.listener;
        listener.owner.dismiss();
        UpdateDialog dialog = listener.owner;
        StringCallback callback = dialog.callback;
        if (callback != null) {
            // The path is read from the dialog field; this observer never writes the file itself.
            callback.onResult(dialog.downloadPath);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        UpdateDownloadListener listener = (UpdateDownloadListener) downloader.listener;
        listener.owner.dismiss();
        UpdateDialog dialog = listener.owner;
        StringCallback callback = dialog.callback;
        if (callback != null) {
            // The throwable is not passed on, so callers see a failure the same way as a user
            // cancel.
            callback.onCancel();
        }
    }
}
