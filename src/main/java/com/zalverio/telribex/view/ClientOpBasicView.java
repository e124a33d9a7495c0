/*
 * A LinearLayout of client operation controls that turns each click into an integer operation
 * code. onFinishInflate wires the child buttons and the quality, aspect and virtual text views to
 * onClick, which picks the code from the clicked view's id and passes it to the listener's
 * handleMenuAction. Clicks do nothing until setListener supplies a listener. The setters change
 * the quality and aspect texts and the visibility of the row that holds aspectView.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.webrtccloudgame.ui.ClientActivity;
import com.microvirt.telribex.R;

import app.callback.CancelableCallback;

public class ClientOpBasicView extends LinearLayout implements View.OnClickListener {
    /**
     * onClick casts this to ClientActivity, so it must be an instance of that class.
     */
    public CancelableCallback listener;
    public TextView qualityView;
    public TextView aspectView;
    public TextView virtualView;

    public ClientOpBasicView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClientOpBasicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain every id used here, since each lookup result is used
        // without a null check.
        findViewById(R.id.client_change_op_mode_tv).setOnClickListener(this);
        findViewById(R.id.client_op_back_oib).setOnClickListener(this);
        findViewById(R.id.client_op_home_oib).setOnClickListener(this);
        findViewById(R.id.client_op_recent_oib).setOnClickListener(this);
        findViewById(R.id.client_op_screenshot_oib).setOnClickListener(this);
        findViewById(R.id.client_op_upload_oib).setOnClickListener(this);
        findViewById(R.id.client_op_shake_oib).setOnClickListener(this);
        findViewById(R.id.client_op_exit_oib).setOnClickListener(this);
        findViewById(R.id.client_op_senior_oib).setOnClickListener(this);
        // Kept as fields because the setters later change their text or their parent's visibility,
        // so the setters need onFinishInflate to have run.
        qualityView = findViewById(R.id.client_quality_tv);
        aspectView = findViewById(R.id.client_aspect_tv);
        virtualView = findViewById(R.id.client_virtual_tv);
        qualityView.setOnClickListener(this);
        aspectView.setOnClickListener(this);
        virtualView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before setListener are dropped without any code being chosen.
        if (listener == null) {
            return;
        }
        final int opType;
        // Each id maps to one fixed code, e.g. client_quality_tv gives 3001 and client_aspect_tv
        // gives 3021, and the chosen code goes to handleMenuAction on the listener cast as
        // ClientActivity.
        switch (v.getId()) {
            case R.id.client_change_op_mode_tv:
                opType = 3002;
                break;

            case R.id.client_op_back_oib:
                opType = 3003;
                break;

            case R.id.client_op_home_oib:
                opType = 3004;
                break;

            case R.id.client_op_recent_oib:
                opType = 3005;
                break;

            case R.id.client_op_screenshot_oib:
                opType = 3006;
                break;

            case R.id.client_op_upload_oib:
                opType = 3007;
                break;

            case R.id.client_op_shake_oib:
                opType = 3008;
                break;

            case R.id.client_op_exit_oib:
                opType = 3009;
                break;

            case R.id.client_op_senior_oib:
                opType = 3010;
                break;

            case R.id.client_quality_tv:
                opType = 3001;
                break;

            case R.id.client_aspect_tv:
                opType = 3021;
                break;

            case R.id.client_virtual_tv:
                opType = 3022;
                break;

            default:
                // Any other clicked view id still sends 3000.
                opType = 3000;
                break;
        }
        ((ClientActivity) listener).handleMenuAction(opType);
    }

    public void setClientQuality(CharSequence quality) {
        qualityView.setText(quality);
    }

    /**
     * Shows or hides the whole row that holds aspectView, not only the text; visibility takes a
     * View constant such as VISIBLE or GONE.
     */
    public void setAspectRatioTvVisibility(int visibility) {
        ViewGroup parent = (ViewGroup) aspectView.getParent();
        // Skips the call when the row already has that visibility.
        if (parent.getVisibility() == visibility) {
            return;
        }
        parent.setVisibility(visibility);
    }

    public void setAspectRatio(CharSequence ratio) {
        // The text is left unchanged while the row is not VISIBLE, so a ratio passed then is not
        // shown when the row later appears.
        if (((ViewGroup) aspectView.getParent()).getVisibility() != VISIBLE) {
            return;
        }
        aspectView.setText(ratio);
    }

    public void setListener(CancelableCallback listener) {
        this.listener = listener;
    }
}
