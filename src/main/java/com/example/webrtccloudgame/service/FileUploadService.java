/*
 * Runs file uploads one at a time as a foreground service. An "action_download" request either
 * starts an upload or joins a FIFO queue of name/path pairs. A started upload runs on a new Thread
 * kept in TaskDispatcher's worker field, and its ProgressListener turns progress and messages into
 * Message codes sent to every handler in the static handlers map, including this service's own
 * messageHandler. messageHandler updates notifications and the progress dialog, and after success
 * or failure it starts the next queued upload or stops the service. The static handlers and
 * currentState are shared by all callers.
 */
package com.example.webrtccloudgame.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.example.webrtccloudgame.CApplication;
import com.example.webrtccloudgame.dialog.CpProgressDialog;
import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import app.cloud.ui.ProgressListener;
import app.session.ClipboardHelper;
import app.session.CloudStateCache;
import app.upload.OpenFileManagerListener;
import app.upload.FileUploadTask;
import app.upload.TaskDispatcher;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class FileUploadService extends Service {
  /**
   * 传输文件服务
   */

  public static Map<String, Handler> handlers = new LinkedHashMap<>();//handler键值对

  /**
   * Last code handled by messageHandler, or -1 before any. startUpload sets 7, and
   * showProgressDialog reads 2 to open a newly built dialog in its success view.
   */
  public static int currentState = -1;

  public CpProgressDialog progressDialog;
  /**
   * Builds a separate Message for each handler, because a Message may sit in only one queue at a
   * time. When the map is empty, nothing is sent.
   */
  public static void sendToHandlers(FileUploadService fileUploadService,int state, Object info){
    for (Handler handler: handlers.values()) {
      Message message = fileUploadService.messageHandler.obtainMessage(state);
      message.obj = info;
      handler.sendMessage(message);
    }
  }
  /**
   * Posts notification 15 on "upload channel", replacing any earlier 15. Tapping it sends
   * SHOW_DIALOG, with the state in DIALOGsTATE, back to onStartCommand. The channel is created
   * first so the post has a channel on Android 8 and later.
   */
  public static void showNotification(FileUploadService fileUploadService,
      String title, String content, int state) {
    NotificationManager notificationManager = (NotificationManager) fileUploadService.getSystemService(
        Context.NOTIFICATION_SERVICE);
    fileUploadService.createNotificationChannel();

    Intent intent = new Intent(fileUploadService, fileUploadService.getClass());
    intent.setAction("SHOW_DIALOG");
    intent.putExtra("DIALOGsTATE",state);
    PendingIntent pi = PendingIntent.getService(fileUploadService, 0, intent, 0);
    NotificationCompat.Builder builder = new NotificationCompat.Builder(fileUploadService,
        "upload channel");
    builder.setContentTitle(title);
    builder.setContentText(content);
    builder.setContentIntent(pi);
    builder.setWhen(System.currentTimeMillis());
    builder.setSmallIcon(R.mipmap.ic_launcher);
    Bitmap icon = BitmapFactory.decodeResource(fileUploadService.getResources(),
        R.mipmap.ic_launcher);
    builder.setLargeIcon(icon);

    notificationManager.notify(15, builder.build());
  }
  /**
   * 创建上传通知渠道
   */
  public final void createNotificationChannel() {
    NotificationManager notificationManager = (NotificationManager) getSystemService(
        Context.NOTIFICATION_SERVICE);
    // Channels exist only from Android 8 (O). Creating an existing channel id again only updates
    // it, so calling this before every post is harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel =
          new NotificationChannel("upload channel", "upload",
              NotificationManager.IMPORTANCE_LOW);
      channel.setDescription(
          getString(R.string.file_upload_notic));
      notificationManager.createNotificationChannel(channel);
    }
  }
  /**
   * Uploads waiting while one runs. onStartCommand adds to it, and messageHandler polls one entry
   * after each success or failure.
   */
  public final Queue<Pair<String, String>> pendingUploads = new LinkedList<>();

  /**
   * Clears only the status notification 15; the progress bar uses id 16.
   */
  public final void cancelProgressNotification() {
    NotificationManager notificationManager = (NotificationManager) getSystemService(
        Context.NOTIFICATION_SERVICE);
    notificationManager.cancel(15);
  }
  /**
   * Does not look at the queue, so callers check uploading first. The service becomes foreground
   * with notification 1 on the high-importance channel, then the dialog is shown, then the upload
   * starts.
   */
  public final void startUpload(String filename, String filepath) {
    currentState = 7;
    uploading = true;
    NotificationManager notificationManager = (NotificationManager) getSystemService(
        Context.NOTIFICATION_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(channelId, channelName,
          NotificationManager.IMPORTANCE_HIGH);
      notificationManager.createNotificationChannel(channel);
    }
    Notification.Builder builder = new Notification.Builder(this)
        .setSmallIcon(R.mipmap.ic_launcher)
        .setContentTitle(getString(R.string.app_name))
        .setContentText(getString(R.string.during_file_upload_1));
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      builder.setChannelId(channelId);
    }

    Notification notification = builder.build();
    startForeground(1, notification);
    showProgressDialog();
    TaskDispatcher.getInstance();
    // Maps worker callbacks to handler codes. Progress state 0 becomes code 1 with the percent,
    // state 1 becomes code 5 and state 2 becomes code 4. Any message or error becomes code 3,
    // which messageHandler treats as a failure.
    ProgressListener listener = new UploadListener(this) {
      @Override
      public void onProgress(int state, int progress) {
        // Repeated percents are dropped by comparing with lastProgress. For example, reports 40,
        // 40, 41 post only 40 and 41.
        if (state == 0 && progress != lastProgress) {
          sendToHandlers(FileUploadService.this,1,progress);
          lastProgress = progress;
        } else if (state == 1) {
          sendToHandlers(FileUploadService.this,5,getString(R.string.during_check_file));
        } else if (state == 2) {
          sendToHandlers(FileUploadService.this,4,getString(R.string.during_check_file_size));
        }

      }

      @Override
      public void onMessage(int code, String msg) {
        sendToHandlers(FileUploadService.this,3,msg);
      }
    };
    TaskDispatcher dispatcher = TaskDispatcher.getInstance();
    // 未购买云手机时不进行上传
    if (CloudStateCache.currentDevice == null) {
      // No thread starts here. The text goes through onMessage as code 3, so the failure path runs
      // and moves to the next queued upload or stops.
      listener.onMessage(-1, "\u8bf7\u5148\u8d2d\u4e70\u4e91\u624b\u673a\uff0c\u518d\u8fdb\u884c\u4e0a\u4f20\u6587\u4ef6\u64cd\u4f5c");
    } else {
      // The thread is stored so that CANCEL_DOWNLOAD can interrupt it.
      FileUploadTask task = new FileUploadTask(dispatcher, filename, filepath, listener);
      (dispatcher.worker = new Thread(task)).start();
    }
  }
  public int lastProgress = 0;
  /**
   * True from startUpload until the queue runs empty; onStartCommand queues requests while it is
   * set.
   */
  private boolean uploading;

  /**
   * Progress of one upload; a failed upload is reported like a message (code 3: failure).
   */
  public abstract static class UploadListener implements ProgressListener {
    public final FileUploadService service;

    public UploadListener(FileUploadService service) {
      this.service = service;
    }

    @Override
    public void onError(int code, String msg) {
      // Errors share the message path, so one onMessage override covers both.
      onMessage(code, msg);
    }
  }

  /**
   * A no-argument Handler binds to the Looper of the thread that builds the service, the main
   * thread, so notification and dialog work happens there. Each code is stored in currentState
   * before the switch.
   */
  @SuppressLint("HandlerLeak")
  public Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      int what = msg.what;
      currentState = what;
      switch (what) {
        case 1:
          // Clears status notification 15 so it does not stay beside the progress bar on 16.
          cancelProgressNotification();
          int progress = (int) msg.obj;
          NotificationManager progressManager = (NotificationManager) getSystemService(
              Context.NOTIFICATION_SERVICE);
          createNotificationChannel();
          Intent showIntent = new Intent(FileUploadService.this, FileUploadService.class);
          showIntent.setAction("SHOW_DIALOG");
          Intent cancelIntent = new Intent(FileUploadService.this, FileUploadService.class);
          cancelIntent.setAction("CANCEL_DOWNLOAD");
          // Both PendingIntents use request code 0, but their actions differ, so the system keeps
          // them distinct.
          PendingIntent showPi = PendingIntent.getService(FileUploadService.this, 0, showIntent, 0);
          PendingIntent cancelPi = PendingIntent.getService(FileUploadService.this, 0, cancelIntent, 0);
          NotificationCompat.Builder progressBuilder = new NotificationCompat.Builder(
              FileUploadService.this, "upload channel");
          progressBuilder.setContentTitle(getString(R.string.upload_progress));
          progressBuilder.setContentText(getString(R.string.duringupload) + progress + "%");
          progressBuilder.setSmallIcon(R.mipmap.ic_launcher);
          String cancelText = getString(R.string.cancel_upload);
          progressBuilder.addAction(
              new NotificationCompat.Action(R.mipmap.ic_launcher, cancelText, cancelPi));
          progressBuilder.setContentIntent(showPi);
          progressBuilder.setLargeIcon(
              BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
          // The maximum is 100, so the value is a percent; for example, 55 fills just over half
          // the bar.
          progressBuilder.setProgress(100, progress, false);
          progressManager.notify(16, progressBuilder.build());
          break;
        case 4:
          String info1 = (String) msg.obj;
          FileUploadService.showNotification(FileUploadService.this, getString(R.string.file_upload),
              info1, 4);
          break;
        case 5:
          String info2 = (String) msg.obj;
          FileUploadService.showNotification(FileUploadService.this, getString(R.string.file_upload),
              info2, 5);
          break;
        // Code 6 comes from CANCEL_DOWNLOAD and is only recorded in currentState.
        case 6:
          break;
        case 2:
          // 完成上传后，更新状态并清除进度通知
          NotificationManager notificationManager1 = (NotificationManager) getSystemService(
              Context.NOTIFICATION_SERVICE);
          notificationManager1.cancel(16);

          // 显示上传完成的通知
          showProgressDialog();
          showNotification(FileUploadService.this, getString(R.string.file_upload),
              getString(R.string.upload_success), 2);
          // An open dialog is left as it was by showProgressDialog, so the success view is pushed
          // through the dialog's handler.
          if (null != progressDialog) {
            progressDialog.handler.sendEmptyMessage(2);
          }
          // 如果队列中还有未完成的任务，则开始下一个任务
          if (pendingUploads.size() > 0) {
            // startUpload calls startForeground again with id 1, so the foreground notification is
            // replaced and not stacked.
            Pair<String, String> next = pendingUploads.poll();
            startUpload(next.first, next.second);
          }else {
            uploading = false;
            // Removes foreground notification 1 before the service ends.
            stopForeground(true);
            stopSelf();
          }
          break;
        // Any code not matched above, such as 3 from the listener, is handled as a failed upload.
        default:
          NotificationManager notificationManager2 = (NotificationManager) getSystemService(
              Context.NOTIFICATION_SERVICE);
          notificationManager2.cancel(16);
          FileUploadService.showNotification(FileUploadService.this,getString(R.string.file_upload),
              getString(R.string.file_upload_fail), 3);
          // 如果队列中还有未完成的任务，则开始下一个任务
          if (pendingUploads.size() > 0) {
            Pair<String, String> next = pendingUploads.poll();
            startUpload(next.first, next.second);
          } else {
            uploading = false;
            // stopSelf ends the service, and onDestroy then calls stopForeground(true).
            stopSelf();
          }
          break;
      }
    }
  };

  /**
   * Returns at once if the dialog is already showing. Otherwise it builds a dialog only while
   * CApplication counts a live activity, then posts MessageEvent 35 and cancels notification 15 so
   * that notification and the dialog are not shown together.
   */
  public final void showProgressDialog() {
    if (null != progressDialog && progressDialog.isShowing()) {
      return;
    }
    if (((CApplication) getApplicationContext()).activityCount > 0) {
      Activity activity = ((CApplication) getApplicationContext()).currentActivity;
      progressDialog = new CpProgressDialog(activity);
      Window window = progressDialog.getWindow();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      // -1 means the width has not been measured yet. getRealMetrics includes system bars; a
      // 1080-pixel screen gives a dialog 900 pixels wide.
      if (ClipboardHelper.screenWidth == -1) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        ClipboardHelper.screenWidth = metrics.widthPixels;
      }
      layoutParams.width = ClipboardHelper.screenWidth * 5 / 6;
      window.setAttributes(layoutParams);
      // Only ClientActivity gets the callback that opens the file manager.
      if (activity instanceof ClientActivity) {
        progressDialog.callback = new OpenFileManagerListener(FileUploadService.this,
            activity);
      }
      progressDialog.show();
      if (currentState == 2) {
        progressDialog.showUploadSuccess();
      }
    }
    MessageEvent event = new MessageEvent(35);
    EventBus.getDefault().post(event);
    cancelProgressNotification();
  }
  /*通道id和通道名称*/
  public String channelId = "serviceid";
  public String channelName = "servicename";

  /**
   * Registering here lets sendToHandlers and dispatchEmptyMessage reach this service's handler.
   */
  @Override
  public void onCreate() {
    super.onCreate();
    String simpleName = FileUploadService.class.getSimpleName();
    Handler handler = messageHandler;
    FileUploadService.handlers.put(simpleName,handler);
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // 开始或停止文件下载的逻辑
    // 获取传递的参数
    // 执行具体的操作
    if (intent == null) {
      // A null intent or action does nothing beyond the superclass default.
      return super.onStartCommand(intent, flags, startId);
    }
    String action = intent.getAction();
    if (action == null) {
      return super.onStartCommand(intent, flags, startId);
    }
    String filename = intent.getStringExtra("filename");
    String filepath = intent.getStringExtra("filepath");
    switch (action) {
      case "action_download":
        // Starts at once when the queue is empty and no upload is running. Otherwise the request
        // waits in the queue.
        if (pendingUploads.size() == 0 && !uploading) {
          startUpload(filename, filepath);
        } else {
          pendingUploads.add(new Pair<>(filename, filepath));
        }
        break;
      case "SHOW_DIALOG":
        int  showDialogState = intent.getIntExtra("DIALOGsTATE",-1);
        showProgressDialog();
        break;
      case "register_handler":
        break;
      case "CANCEL_DOWNLOAD":
        cancelProgressNotification();
        NotificationManager notificationManager = (NotificationManager) getSystemService(
            Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(16);
        handlers.clear();
        stopSelf();
        TaskDispatcher.getInstance();
        // Interrupting the stored thread signals the running upload to stop. The field is null if
        // no upload thread was ever started, and interrupting a finished thread has no effect.
        Thread uploadThread = TaskDispatcher.getInstance().worker;
        if (uploadThread != null) {
          uploadThread.interrupt();
        }
        dispatchEmptyMessage(6);
        break;
    }
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * Static entry point that sends a bare code to every registered handler.
   */
  public static void notifyHandlers(FileUploadService service, int what) {
    service.dispatchEmptyMessage(what);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters every handler, so later worker reports are not delivered.
    handlers.clear();
    stopForeground(true);
  }
  /**
   * Sends only a what code with no obj payload.
   */
  public final void dispatchEmptyMessage(int msg) {
    for (Handler handler : handlers.values()) {
      handler.sendEmptyMessage(msg);
    }
  }
}
