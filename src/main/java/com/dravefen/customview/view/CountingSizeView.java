/*
 * After each layout pass, and if a listener is set, schedules that listener's onCount 500 ms
 * later, so the host screen can react once the layout has been sized. The listener must be a
 * ClientActivity.CountingSizeListener, because it is cast to that type before use.
 */
package com.dravefen.customview.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.example.webrtccloudgame.ui.ClientActivity;

/**
 * 当前view 被用于通知布局已经绘制完成
 */
public class CountingSizeView extends View {

    public CountingListener listener;

    public CountingSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountingSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read into a local, so the delayed callback uses the listener present at this layout.
        CountingListener current = listener;
        if (current != null) {
            ClientActivity.CountingSizeListener activityListener = (ClientActivity.CountingSizeListener) current;
            // notify half a second after layout
            new Handler().postDelayed(() -> activityListener.onCount(), 500L);
        }
    }

    public void setListener(CountingListener listener) {
        this.listener = listener;
    }

    public interface CountingListener {
    }
}
