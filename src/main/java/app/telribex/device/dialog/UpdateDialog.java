/*
 * Update prompt that shows release notes and, on confirm, downloads the update file to
 * downloadPath while a progress bar is shown. show resets the views to the notes state, so info
 * must be set before each show. Confirm builds an RxJava chain that runs the request on the io
 * scheduler, maps the body with ByteStreamMapper and writes it with FileWriteConsumer on the
 * computation scheduler. Completion then reaches DownloadCompleteSubscriber on the main thread.
 * Cancel disposes the chain, closes the dialog and calls the callback's onCancel.
 */
package app.telribex.device.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.UpdateInfo;

import app.listener.StringCallback;
import app.download.ByteStreamMapper;
import app.download.DownloadApi;
import app.download.DownloadClient;
import app.download.DownloadCompleteSubscriber;
import app.download.FileWriteConsumer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

public class UpdateDialog extends ProgressDialog implements View.OnClickListener {

    /**
     * Reset to 0 on each show.
     */
    public int progress = 0;
    public TextView titleView;
    public TextView contentView;
    public TextView sureButton;
    public TextView cancelButton;
    public ProgressBar progressBar;
    public RelativeLayout progressLayout;

    public String downloadPath;

    public UpdateInfo info;

    public StringCallback callback;

    /**
     * Set when the download chain is subscribed, and cleared after cancel disposes it.
     */
    private Disposable downloadDisposable;


    public UpdateDialog(Context context) {
        super(context, R.style.loadingDialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the views used below are already bound.
        super.show();
        // 显示升级内容
        titleView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.VISIBLE);
        // info must be set before show, because its text is read here.
        contentView.setText(info.getInfo());
        progressLayout.setVisibility(View.GONE);
        sureButton.setVisibility(View.VISIBLE);
        progress = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_tips);
        setCanceledOnTouchOutside(false);
        titleView = findViewById(R.id.update_title_tv);
        contentView = findViewById(R.id.update_content_tv);
        contentView.setMovementMethod(new ScrollingMovementMethod());
        sureButton = findViewById(R.id.update_sure_tv);
        cancelButton = findViewById(R.id.update_cancel_tv);
        progressBar = findViewById(R.id.pv_progress);
        progressLayout = findViewById(R.id.pv_progress_rl);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_sure_tv:
                // 显示下载进度
                progressLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);

                sureButton.setVisibility(View.GONE);
                contentView.setVisibility(View.GONE);

                // UpdateDownloadListener links the client back to this dialog; it is read again
                // from downloadClient.listener and cast to reach the dialog's views.
                DownloadClient downloadClient = new DownloadClient(new UpdateDownloadListener(this));
                String url = this.info.getUrl();
                String path = this.downloadPath;
                String md5 = this.info.getMd5();
                UpdateDownloadListener listener = (UpdateDownloadListener) downloadClient.listener;
                listener.owner.progressBar.setVisibility(View.VISIBLE);
                listener.owner.progressBar.setProgress(0);
                listener.owner.sureButton.setVisibility(View.GONE);
                listener.owner.contentView.setVisibility(View.GONE);
                // 下载、写入文件并在主线程回调结果
                Observable source = downloadClient.retrofit.create(DownloadApi.class).downloadFile(url).subscribeOn(Schedulers.io());
                Scheduler scheduler = Schedulers.io();
                Objects.requireNonNull(scheduler, "scheduler is null");
                Observable scheduled = source.unsubscribeOn(scheduler);
                ByteStreamMapper mapper = new ByteStreamMapper(downloadClient);
                Objects.requireNonNull(mapper, "mapper is null");
                // observeOn computation moves the file write off the io thread; FileWriteConsumer
                // receives the target path and the MD5 taken from info.
                Observable mapped = scheduled.map(mapper).observeOn(Schedulers.computation());
                FileWriteConsumer writer = new FileWriteConsumer(downloadClient, path, md5);
                mapped.doOnNext(writer)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> downloadDisposable = (Disposable) d)
                        .subscribe(new DownloadCompleteSubscriber(downloadClient));

                break;
            case R.id.update_cancel_tv:
                // The field is null when no download has started or it was already disposed, so
                // cancel works both before and after confirm.
                if (downloadDisposable != null) {
                    downloadDisposable.dispose();
                    downloadDisposable = null;
                }
                // super.dismiss is called directly; the dismiss override only delegates to it.
                super.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back bypasses super and returns false, so the dialog's default back handling does not
        // close it.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }
}
