/*
 * Wires GroupAddDialog to its inflated views. It finds the text field and confirm button by id,
 * stores them in the dialog's public fields and sends clicks on confirm and cancel to the dialog's
 * onViewClicked through debouncing listeners. unbind undoes this exactly once.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class GroupAddDialog_ViewBinding implements Unbinder {

    public GroupAddDialog target;

    /**
     * Held only so unbind can remove the click listeners; the cancel view has no field on the
     * dialog.
     */
    public View submitSureView;
    public View submitCancelView;

    public GroupAddDialog_ViewBinding(
            GroupAddDialog target, View source) {
        this.target = target;
        target.textInputLayout = Utils.findRequiredViewAsType(source,
                R.id.textField, "field 'textInputLayout'", EditText.class);
        // One lookup serves as both the applyBtn field and a click source. It throws if the id is
        // missing, with this description in the message, and castView throws if the view is not a
        // TextView.
        View view = Utils.findRequiredView(source, R.id.submit_sure, 
                "field 'applyBtn' and method 'onViewClicked'");
        target.applyBtn = Utils.castView(view,
                R.id.submit_sure, "field 'applyBtn'", TextView.class);
        submitSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_cancel, "method 'onViewClicked'");
        submitCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupAddDialog target = this.target;
        // The first call nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textInputLayout = null;
        target.applyBtn = null;

        submitSureView.setOnClickListener(null);
        submitSureView = null;
        submitCancelView.setOnClickListener(null);
        submitCancelView = null;
    }
}
