package com.example.webrtccloudgame.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.microvirt.telribex.R;

/**
 * The home screen's pull-to-refresh header: a spinner while refreshing and a line telling the
 * state.
 */
public class ZalverioRefreshHeader extends LinearLayout implements IHeaderCallBack {

    public final ProgressBar progressBar;

    public final TextView stateText;

    public ZalverioRefreshHeader(Context context) {
        super(context);
        inflate(context, R.layout.view_refresh_header, this);
        progressBar = findViewById(R.id.refresh_header_pb);
        stateText = findViewById(R.id.refresh_header_tv);
        onStateNormal();
    }

    @Override
    public void onStateNormal() {
        progressBar.setVisibility(View.GONE);
        stateText.setText(R.string.refresh_header_normal);
    }

    @Override
    public void onStateReady() {
        progressBar.setVisibility(View.GONE);
        stateText.setText(R.string.refresh_header_ready);
    }

    @Override
    public void onStateRefreshing() {
        progressBar.setVisibility(View.VISIBLE);
        stateText.setText(R.string.refresh_header_refreshing);
    }

    @Override
    public void onStateFinish(boolean success) {
        progressBar.setVisibility(View.GONE);
        stateText.setText(R.string.refresh_header_finish);
    }

    @Override
    public int getHeaderHeight() {
        return getMeasuredHeight();
    }
}
