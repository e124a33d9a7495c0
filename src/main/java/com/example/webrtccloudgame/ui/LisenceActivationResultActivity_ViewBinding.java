/*
 * Fills LisenceActivationResultActivity's seven view fields from the inflated view tree. It throws
 * if an id is missing or the view is of the wrong type. It installs no listeners, since the
 * activity sets its own in initViews. unbind nulls those fields once and throws if it is called
 * again.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class LisenceActivationResultActivity_ViewBinding implements Unbinder {

    public LisenceActivationResultActivity target;

    /**
     * Must run before initViews uses the fields; every lookup is required, so the result layout
     * has to define all seven ids.
     */
    public LisenceActivationResultActivity_ViewBinding(
            LisenceActivationResultActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back,
                "field 'ivBack'", ImageView.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure,
                "field 'tvSure'", TextView.class);
        target.rcvResult = Utils.findRequiredViewAsType(source,
                R.id.rcv_result, "field 'rcvResult'", RecyclerView.class);
        target.llContent = Utils.findRequiredViewAsType(source,
                R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source,
                R.id.tv_count, "field 'tvCount'", TextView.class);
        target.ivExpand = Utils.findRequiredViewAsType(source,
                R.id.ic_expand, "field 'ivExpand'", ImageView.class);
    }

    /**
     * Clears target first so a repeated call fails fast, then nulls the fields so the activity
     * keeps no view references.
     */
    @Override
    public void unbind() {
        LisenceActivationResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tvSure = null;
        target.rcvResult = null;
        target.llContent = null;
        target.tvCount = null;
        target.ivExpand = null;
    }
}
