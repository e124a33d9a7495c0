/*
 * A WebView subclass with no behaviour of its own: both constructors and the onScrollChanged
 * override pass their arguments straight to WebView unchanged.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MapWebView extends WebView {

    public MapWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
