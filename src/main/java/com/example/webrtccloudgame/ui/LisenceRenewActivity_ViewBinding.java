/*
 * Binds the renew screen's code counter, code input, confirm button, title, back button, phone
 * list, selection label and expand toggle to views found by id in source. unbind nulls those
 * fields again. The constructor requires every looked-up id, including ll_result, to be present in
 * the layout and throws otherwise.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class LisenceRenewActivity_ViewBinding implements Unbinder {
    public LisenceRenewActivity target;

    public LisenceRenewActivity_ViewBinding(LisenceRenewActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another class; the quoted name
        // identifies the field in the error message.
        target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        LinearLayout llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        target.rcvPhone = Utils.findRequiredViewAsType(source, R.id.rcv_phone, "field 'rcvPhone'", RecyclerView.class);
        target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
        target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    }

    @Override
    public void unbind() {
        LisenceRenewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a repeated unbind throw rather than clear the
        // fields twice.
        this.target = null;

        target.tvCodeNumber = null;
        target.etCode = null;
        target.tvSure = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.rcvPhone = null;
        target.tvChoice = null;
        target.tvExpand = null;
    }
}
