/*
 * Connects WebViewActivity to its title and back views. The constructor looks each one up by id in
 * the source view and assigns it to the activity, and unbind clears both fields and the stored
 * target.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    public WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,  "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back,  "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } 
        this.target = null;
        target.tvTitle = null;
        target.ivBack = null;
    }
}
