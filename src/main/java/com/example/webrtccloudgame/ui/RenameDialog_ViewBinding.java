/*
 * Connects a RenameDialog to its view. The edit field and title are stored on the dialog, and the
 * cancel and confirm buttons both send clicks to the dialog's onViewClicked, which tells them
 * apart by view id. The two button views are kept so that unbind can remove their listeners later.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class RenameDialog_ViewBinding implements Unbinder {
    public RenameDialog target;

    public View sureView;
    public View cancelView;
    public RenameDialog_ViewBinding(RenameDialog target, View source) {
        this.target = target;
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.textField, "field 'textInputLayout'",
                EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
                TextView.class);
        cancelView = Utils.findRequiredView(source, R.id.submit_cancel, "method 'onViewClicked'");
        // A DebouncingOnClickListener ignores a click that arrives too soon after one it has just
        // handled. This stops a quick double tap from calling onViewClicked twice.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        sureView = Utils.findRequiredView(source, R.id.submit_sure, "method 'onViewClicked'");
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        RenameDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textInputLayout = null;
        target.tvTitle = null;
        // Removing the listeners before dropping the references stops the buttons from calling
        // into a dialog whose bindings have already been cleared.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
