/*
 * Binds the views of DeviceGroupManagerActivity by id into its public fields and connects the
 * title function view to onViewClicked through a debouncing click listener. unbind reverses this:
 * it clears those fields and the listener, and throws if called a second time.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class DeviceGroupManagerActivity_ViewBinding implements Unbinder {
	public DeviceGroupManagerActivity target;

	public View titleFunctionView;

	public DeviceGroupManagerActivity_ViewBinding(final DeviceGroupManagerActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup fails when the id is missing from the source view or the view has
		// another type, so the layout must contain all six ids.
		target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_title_function, "field 'tvFunction' and method 'onViewClicked'");
		target.tvFunction = Utils.castView(view, R.id.tv_title_function, "field 'tvFunction'", TextView.class);
		// Kept so that unbind can remove the click listener after the target's fields are cleared.
		titleFunctionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.rcvHide = Utils.findRequiredViewAsType(source, R.id.device_group_rv, "field 'rcvHide'", RecyclerView.class);
		target.deviceGroupRv = Utils.findRequiredViewAsType(source, R.id.margin_rv, "field 'deviceGroupRv'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		DeviceGroupManagerActivity target = this.target;
		// target is set to null by the first unbind, so a second call ends here with an exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvSave = null;
		target.tvTitle = null;
		target.tvFunction = null;
		target.ivBack = null;
		target.rcvHide = null;
		target.deviceGroupRv = null;

		titleFunctionView.setOnClickListener(null);
		titleFunctionView = null;
	}
}
