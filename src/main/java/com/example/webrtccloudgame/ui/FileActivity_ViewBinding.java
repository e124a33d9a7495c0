/*
 * Binds the activity's layout views into its public fields by ID and clears them again on unbind.
 * The constructor looks each view up in source and requires it to exist with the expected type.
 * unbind nulls the fields, which is what the activity's null checks on tvTypeAll and rcvFile
 * detect, so work posted after unbinding stops instead of touching released views.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.SVGImageView;
import com.example.webrtccloudgame.view.SearchLayoutView;
import com.microvirt.telribex.R;

public class FileActivity_ViewBinding implements Unbinder {
    public FileActivity target;

    /**
     * ButterKnife's required lookups throw an exception naming the field when an ID is missing
     * from the layout or the view has a different type, so a layout mismatch shows up when the
     * activity is bound.
     */
    public FileActivity_ViewBinding(FileActivity target, View source) {
        this.target = target;

        target.searchLayoutView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchLayoutView'", SearchLayoutView.class);
        target.tvTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_type_all, "field 'tvTypeAll'", TextView.class);
        target.tvTypeApk = Utils.findRequiredViewAsType(source, R.id.tv_type_APK, "field 'tvTypeApk'", TextView.class);
        target.tvTypeImg = Utils.findRequiredViewAsType(source, R.id.tv_type_img, "field 'tvTypeImg'", TextView.class);
        target.tvTypeDocument = Utils.findRequiredViewAsType(source, R.id.tv_type_document, "field 'tvTypeDocument'", TextView.class);
        target.tvTypeOther = Utils.findRequiredViewAsType(source, R.id.tv_type_other, "field 'tvTypeOther'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rcvFile = Utils.findRequiredViewAsType(source, R.id.rcv_file, "field 'rcvFile'", RecyclerView.class);
        target.tvUsagePercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvUsagePercent'", TextView.class);
        target.tvUsageSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvUsageSize'", TextView.class);
        // uploadView is bound as a plain View, so any view type may carry this ID.
        target.uploadView = Utils.findRequiredView(source, R.id.ll_upload, "field 'uploadView'");
        target.usageProgress = Utils.findRequiredViewAsType(source, R.id.usage_progress, "field 'usageProgress'", ProgressBar.class);

        View view;
        view = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        target.llSelect = Utils.findRequiredViewAsType(source, R.id.ll_selector, "field 'llSelect'", LinearLayout.class);
        target.llRemove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'llRemove'", LinearLayout.class);
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelect'", SVGImageView.class);
    }

    /**
     * May run only once: the target reference is cleared before the fields, and a second call
     * throws IllegalStateException. Each of the 15 fields set in the constructor is nulled here.
     */
    @Override
    public void unbind() {
        FileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchLayoutView = null;
        target.tvTypeAll = null;
        target.tvTypeApk = null;
        target.tvTypeImg = null;
        target.tvTypeDocument = null;
        target.tvTypeOther = null;
        target.ivBack = null;
        target.rcvFile = null;
        target.tvUsagePercent = null;
        target.tvUsageSize = null;
        target.uploadView = null;
        target.usageProgress = null;
        target.llSelect = null;
        target.llRemove = null;
        target.ivSelect = null;
    }
}
