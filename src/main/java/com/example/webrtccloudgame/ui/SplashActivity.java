package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.microvirt.telribex.R;

import app.listeners.SplashCountDown;

/**
 * Launcher: shows the splash layout for a short countdown, then SplashCountDown moves on to the
 * main screen through goNext.
 */
public class SplashActivity extends AppCompatActivity {

    public SplashCountDown countDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        countDown = new SplashCountDown(this, 1000L, 1000L);
        countDown.start();
    }

    @Override
    public void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }

    public static void goNext(SplashActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
