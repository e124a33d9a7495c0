/*
 * Shows upload progress driven by messages from FileUploadService. show() resets the views and
 * registers handler in FileUploadService.handlers under the class's simple name, and dismiss()
 * removes that entry, so the handler is registered only between those two calls. The handler
 * switches between the in-progress, success, failure and status-text layouts by msg.what. The sure
 * button interrupts the TaskDispatcher worker, posts an event and calls callback, cancel sends a
 * cancel intent to the service, and both then dismiss.
 */
package com.example.webrtccloudgame.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.OnClick;

import com.example.webrtccloudgame.service.FileUploadService;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import app.telribex.device.dialog.ButterKnifeAlertDialog;
import app.listener.StringCallback;
import app.session.StringUtils;

import app.upload.TaskDispatcher;

import org.greenrobot.eventbus.EventBus;

public class CpProgressDialog extends ButterKnifeAlertDialog {

    /**
     * These are looked up with findViewById in onViewCreated rather than set by the generated
     * binding, so they stay null until the view exists.
     */
    public TextView statusTv;
    public TextView resultTv;
    public View sureBtn;
    public TextView tipsTv;
    public ProgressBar progressBar;
    /**
     * Called with null only when the sure button is pressed; it may be left null.
     */
    public  StringCallback callback;

    public CpProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        String tag = CpProgressDialog.class.getSimpleName();
        // The key is shared by every instance, so this also removes a handler that another
        // instance of this dialog registered.
        FileUploadService.handlers.remove(tag);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view) {
        statusTv = findViewById(R.id.tv_status);
        tipsTv = findViewById(R.id.tv_tips);
        sureBtn = findViewById(R.id.sub_sure);
        resultTv = findViewById(R.id.tv_result);
        progressBar = findViewById(R.id.pv_progress);
    }

    public void showUploadSuccess() {
        resultTv.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        tipsTv.setVisibility(View.GONE);
        sureBtn.setEnabled(true);
        sureBtn.setVisibility(View.VISIBLE);
        resultTv.setText("上传成功，请去云手机查看");
        statusTv.setText("上传完成");
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj must be an Integer percentage; it is clamped, so 130 gives 100 and
                    // -5 gives 0.
                    int progress = Math.max(0, Math.min(100, (int) msg.obj));
                    statusTv.setText("上传进度-" + progress + "%");
                    progressBar.setProgress(progress);

                    // Clears any earlier result text, so progress that follows a failure does not
                    // keep the old message.
                    resultTv.setText("");
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    showUploadSuccess();
                    break;
                // Failure uses the same layout as success but with red status text; msg.obj is an
                // optional String that is shown only when non-empty.
                case 3:
                    resultTv.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.INVISIBLE);
                    tipsTv.setVisibility(View.GONE);
                    resultTv.setText("");
                    statusTv.setText("上传失败");
                    statusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.font_red1));
                    sureBtn.setEnabled(true);
                    sureBtn.setVisibility(View.VISIBLE);
                    String result = (String) msg.obj;
                    if (!StringUtils.isEmpty(result)) {
                        resultTv.setText(result);
                    }
                    break;
                // Both codes show msg.obj, a String, as the status and reset the bar to zero
                // without changing visibility.
                case 4:
                case 5:
                    result = (String) msg.obj;
                    statusTv.setText(result);
                    progressBar.setProgress(0);
                    break;

                 // Lets the sender close the dialog, which also unregisters this handler.
                 case 6:
                     dismiss();
                     break;

            }
        }
    };



    @OnClick({R.id.sub_cancel, R.id.sub_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sub_cancel:
                // Cancelling goes through the service as a startService intent with the
                // CANCEL_DOWNLOAD action instead of touching the worker thread directly.
                Intent intent = new Intent(getContext(), FileUploadService.class);
                intent.setAction("CANCEL_DOWNLOAD");
                getContext().startService(intent);
                break;
            case R.id.sub_sure:
                TaskDispatcher.getInstance();
                // stop the running upload thread, if any
                Thread uploadThread = TaskDispatcher.getInstance().worker;
                if (uploadThread != null) {
                    uploadThread.interrupt();
                }
                // After the interrupt, subscribers on the default EventBus receive a MessageEvent
                // of type 14.
                MessageEvent messageEvent =new MessageEvent();
                messageEvent.setEventType(14);
                EventBus.getDefault().post(messageEvent);

                if(callback!=null){
                    callback.onResult(null);
                }
                break;
        }
        // Runs for either button, so both end by unregistering the handler through dismiss.
        dismiss();
    }

    @Override
    public void show(){
        // super.show() comes first because the fields used below are assigned only in
        // onViewCreated.
        super.show();
        setCanceledOnTouchOutside(true);
        // Resets every view to the in-progress state, since the same instance may be shown again
        // after a success or failure left the sure button visible and the status red.
        resultTv.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        tipsTv.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        statusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.font_black));

        statusTv.setText("上传进度-0%");
        resultTv.setText("");
        sureBtn.setVisibility(View.GONE);
        // Registering under the class name replaces any handler that an earlier instance
        // registered.
        String tag = CpProgressDialog.class.getSimpleName();
        FileUploadService.handlers.put(tag, handler);
    }
}
