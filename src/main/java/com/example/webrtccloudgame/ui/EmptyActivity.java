package com.example.webrtccloudgame.ui;

import android.os.Bundle;

import com.microvirt.telribex.R;

import d.b.k.g_2;

/**
 * Shows only the activity_empty layout and has no other behaviour.
 */
public class EmptyActivity extends g_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty);
    }
}
