/*
 * RecyclerView that attaches a FeedRootScrollListener bound to itself in both constructors. It
 * also ignores requests from its children to stop it intercepting touches.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;

import app.listener.FeedRootScrollListener;

public class FeedRootRecyclerView extends BetterRecyclerView{

    public int scrollOffset = 0;

    /**
     * The empty body skips the superclass, so a nested child calling this cannot stop this list
     * from intercepting its touches.
     */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private float getLastY () {
        float y = 0;


        return y;
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        addOnScrollListener(new FeedRootScrollListener(this));
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new FeedRootScrollListener(this));
    }



}
