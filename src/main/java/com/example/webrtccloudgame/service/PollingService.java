/*
 * Sends a signed heartbeat for the current session when started with the polling_heart action, and
 * logs the user out when the server returns one of two codes. The work runs in onStartCommand, not
 * in the empty onHandleWork. The request runs on the RxJava io scheduler, and the reply is handled
 * on the Android main thread.
 */
package com.example.webrtccloudgame.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.zalverio.telribex.bean.BaseResponse;

import app.api.AccountService;
import app.api.ApiClient;
import app.session.SessionState;
import app.session.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 定时轮询心跳
 */
public class PollingService extends JobIntentService {

  public static void enqueueWork(Context context, Intent work) {
    final ComponentName cn = new ComponentName(context, PollingService.class);
    // JobIntentService requires all work for this class to use the same job id, here 1000.
    enqueueWork(context, cn, 1000, work);
  }
  public final void sendHeartbeat() {
    AccountService.getInstance();
    String username = SessionState.username;
    String token = SessionState.userToken;
    // A TreeMap keeps keys sorted, so the sign is computed over the parameters in key order. The
    // sign is added last and so is not part of its own input.
    TreeMap map = new TreeMap();
    map.put("action", "heartbeat");
    map.put("channel", AccountService.channel);
    map.put("client_version", AccountService.clientVersion);
    map.put("system", "android");
    map.put("accesstoken", token);
    map.put("username", username);
    map.put("sign", StringUtils.sign(map));
    ApiClient.getInstance().getApi()
        .heartbeat(map)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer() {
          @Override
          public void onSubscribe(Disposable disposable) {
          }

          @Override
          public void onNext(Object o) {
            int rc = ((BaseResponse) o).getRc();
            // -37 logs out with 2 and -36 with 1. Other codes and network errors are ignored.
            if (rc == -37) {
              SessionState.logout(2);
            } else if (rc == -36) {
              SessionState.logout(1);
            }
          }

          @Override
          public void onError(Throwable throwable) {
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  protected void onHandleWork(Intent intent) {
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent == null || (intent != null && intent.getAction() == null)) {
      return super.onStartCommand(intent, flags, startId);
    }
    // Only this action sends a heartbeat; other actions fall through to the default result.
    if ("com.zalverio.telribex.polling_heart".equals(intent.getAction())) {
      sendHeartbeat();
    }
    return super.onStartCommand(intent, flags, startId);
  }
}
