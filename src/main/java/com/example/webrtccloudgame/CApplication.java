package com.example.webrtccloudgame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.session.StringUtils;
import app.util.AppUtils;

/**
 * The app: holds the application context for the static helpers and tracks the started
 * activities (FileUploadService shows its dialog on the current one).
 */
public class CApplication extends Application {
    public static Context appContext;
    public static Context context;
    public static CApplication instance;

    public int activityCount;
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        // The remote-control switches saved by the settings screens (AppUtils setters, "ime input").
        AppUtils.audioSupport = StringUtils.getBoolean(this, "global_audio_support", false);
        AppUtils.micSupport = StringUtils.getBoolean(this, "global_mic_support", false);
        AppUtils.orientationSupport = StringUtils.getBoolean(this, "global_orientation_support", false);
        AppUtils.fullscreenEnabled = StringUtils.getBoolean(this, "ime input", false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }
}
