/*
 * Fills the activity's three title-bar fields from the view tree. It throws if any id is missing
 * or the view has the wrong type. It sets no click listeners, since the activity adds its own in
 * initViews. unbind nulls the three fields once and throws on a second call.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class LisenceActivationActivity_ViewBinding implements Unbinder {

    public LisenceActivationActivity target;

    public LisenceActivationActivity_ViewBinding(
            LisenceActivationActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source,
                R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source,
                R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitleFunction = Utils.findRequiredViewAsType(source,
                R.id.tv_title_function, "field 'tvTitleFunction'", TextView.class);
    }

    @Override
    public void unbind() {
        LisenceActivationActivity target = this.target;
        // target is nulled below, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.tvTitleFunction = null;
    }
}
