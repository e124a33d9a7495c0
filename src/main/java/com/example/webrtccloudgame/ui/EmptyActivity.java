/*
 * Shows the activity_empty layout and does nothing else.
 */
package com.example.webrtccloudgame.ui;

import android.os.Bundle;

import com.microvirt.telribex.R;

import androidx.appcompat.app.AppCompatActivity;

public class EmptyActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty);
    }
}
