/*
 * Binds PayRecordActivity's title, back button, list, empty view and empty-text fields from the
 * given source view, and clears them on unbind. Construction fails if any id is missing or has the
 * wrong type. unbind may run only once, since a second call finds target already null and throws.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class PayRecordActivity_ViewBinding implements Unbinder {
    public PayRecordActivity target;

    public PayRecordActivity_ViewBinding(PayRecordActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rcvResult = Utils.findRequiredViewAsType(source, R.id.rcv_result, "field 'rcvResult'", RecyclerView.class);
        // emptyView is bound as a plain View, so any view type under that id fits.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        PayRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.rcvResult = null;
        target.emptyView = null;
        target.tvEmpty = null;
    }
}
