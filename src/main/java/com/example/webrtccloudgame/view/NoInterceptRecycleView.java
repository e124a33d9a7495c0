/*
 * A RecyclerView that never intercepts or consumes touch events, so touches reach its item views
 * and otherwise pass back up to its parent.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoInterceptRecycleView extends RecyclerView {

    public NoInterceptRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoInterceptRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false skips RecyclerView's own drag handling here, so the list is not scrolled
        // by touch through this method.
        return false;
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }
}
