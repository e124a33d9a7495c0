package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

/**
 * The remote screen's full-screen surface. Touches on it go to the listener (the input channel to
 * the device); setListener(null) stops them when that channel closes.
 */
public class TouchSurfaceViewRender extends SurfaceView {

    public TouchListener listener;

    public TouchSurfaceViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            return listener.onTouch(this, event);
        }
        return super.onTouchEvent(event);
    }

    public interface TouchListener {
        boolean onTouch(TouchSurfaceViewRender view, MotionEvent event);
    }
}
