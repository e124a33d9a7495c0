/*
 * Connects a FileFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the matching public field of the target, and routes clicks on seven views to
 * the fragment's onViewClicked through debouncing listeners. unbind reverses this by nulling those
 * fields and detaching the listeners from the stored clickable views, and it may run only once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravefen.customview.view.DrawableTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.microvirt.telribex.R;

public class FileFragment_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind. While it is non-null, it also marks the binding as still active.
     */
    public FileFragment target;

    /**
     * Each clickable view is kept here so unbind can detach its listener; three of them have no
     * field in the fragment.
     */
    public View fileUploadView;

    public View fileTypeNameView;

    public View fileOrderView;

    public View batchSelectStatusView;

    public View selectDeleteIconView;

    public View selectDeleteTextView;

    public View batchSelectCompleteView;

    public FileFragment_ViewBinding(FileFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, with this description, when the id is missing instead of
        // returning null. The same view serves both as the fab field and as a click source.
        view = Utils.findRequiredView(source, R.id.file_upload, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(view, R.id.file_upload, "field 'fab'", FloatingActionButton.class);
        fileUploadView = view;
        // ButterKnife's debouncing listener collapses rapid repeated taps, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two lookups only check that the views exist with the right type. Their results are
        // not stored on the fragment.
        CoordinatorLayout mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
        TextView fileTitle = Utils.findRequiredViewAsType(source, R.id.file_title, "field 'fileTitle'", TextView.class);
        target.fileStorageUsageText = Utils.findRequiredViewAsType(source, R.id.file_storage_usage_text, "field 'fileStorageUsageText'", TextView.class);
        target.fileStorageUsage = Utils.findRequiredViewAsType(source, R.id.file_storage_usage, "field 'fileStorageUsage'", ProgressBar.class);
        target.fileDrawerContent = Utils.findRequiredViewAsType(source, R.id.file_drawer_content, "field 'fileDrawerContent'", ConstraintLayout.class);
        target.fileDrawer = Utils.findRequiredViewAsType(source, R.id.file_drawer, "field 'fileDrawer'", DrawerLayout.class);

        view = Utils.findRequiredView(source, R.id.file_type_name_actv, "field 'fileTypeName' and method 'onViewClicked'");
        target.fileTypeName = Utils.castView(view, R.id.file_type_name_actv, "field 'fileTypeName'", DrawableTextView.class);
        fileTypeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.file_order_actv, "field 'fileOrder' and method 'onViewClicked'");
        target.fileOrder = Utils.castView(view, R.id.file_order_actv, "field 'fileOrder'", AppCompatTextView.class);
        fileOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.fileSelectRl = Utils.findRequiredViewAsType(source, R.id.file_select_rl, "field 'fileSelectRl'", RelativeLayout.class);
        target.fileSelectText = Utils.findRequiredViewAsType(source, R.id.file_select_text, "field 'fileSelectText'", TextView.class);
        target.fileTypeList = Utils.findRequiredViewAsType(source, R.id.file_type_list, "field 'fileTypeList'", RecyclerView.class);
        target.fileList = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'fileList'", RecyclerView.class);
        target.fileStatus = Utils.findRequiredViewAsType(source, R.id.file_status, "field 'fileStatus'", RelativeLayout.class);
        target.fileBatchOperateRl = Utils.findRequiredViewAsType(source, R.id.file_batch_operate_rl, "field 'fileBatchOperateRl'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.file_batch_select_status_tv, "field 'fileBatchSelectStatusTv' and method 'onViewClicked'");
        target.fileBatchSelectStatusTv = Utils.castView(view, R.id.file_batch_select_status_tv, "field 'fileBatchSelectStatusTv'", AppCompatTextView.class);
        batchSelectStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.fileBatchSelectCountTv = Utils.findRequiredViewAsType(source, R.id.file_batch_select_count_tv, "field 'fileBatchSelectCountTv'", AppCompatTextView.class);

        // These views are bound for clicks only, with no fragment field, just the reference kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.file_select_delete_icon, "method 'onViewClicked'");
        selectDeleteIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.file_select_delete_text, "method 'onViewClicked'");
        selectDeleteTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.file_batch_select_complete_tv, "method 'onViewClicked'");
        batchSelectCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second call throws instead of running again.
        FileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every fragment field the constructor set, so the fragment no longer holds these
        // views.
        target.fab = null;

        target.fileStorageUsageText = null;
        target.fileStorageUsage = null;
        target.fileDrawerContent = null;
        target.fileDrawer = null;
        target.fileTypeName = null;
        target.fileOrder = null;
        target.fileSelectRl = null;
        target.fileSelectText = null;
        target.fileTypeList = null;
        target.fileList = null;
        target.fileStatus = null;
        target.fileBatchOperateRl = null;
        target.fileBatchSelectStatusTv = null;
        target.fileBatchSelectCountTv = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, then
        // the stored view is released.
        fileUploadView.setOnClickListener(null);
        fileUploadView = null;
        fileTypeNameView.setOnClickListener(null);
        fileTypeNameView = null;
        fileOrderView.setOnClickListener(null);
        fileOrderView = null;
        batchSelectStatusView.setOnClickListener(null);
        batchSelectStatusView = null;
        selectDeleteIconView.setOnClickListener(null);
        selectDeleteIconView = null;
        selectDeleteTextView.setOnClickListener(null);
        selectDeleteTextView = null;
        batchSelectCompleteView.setOnClickListener(null);
        batchSelectCompleteView = null;
    }
}
