/*
 * Binds DeviceGroupModifyActivity's annotated views by id and connects the tv_title_function view
 * to onViewClicked with a debouncing listener. The activity's other views are looked up in its
 * initViews with findViewById. unbind clears the bound fields and that listener, and throws if
 * called twice.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.microvirt.telribex.R;

public class DeviceGroupModifyActivity_ViewBinding implements Unbinder {
	public DeviceGroupModifyActivity target;

	public View titleFunctionView;

	public DeviceGroupModifyActivity_ViewBinding(final DeviceGroupModifyActivity target, View source) {
		this.target = target;

		View view;
		target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.ivFunction = Utils.findRequiredViewAsType(source, R.id.iv_title_function, "field 'ivFunction'", ImageView.class);
		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		// topView and emptyView are bound as plain Views, so any view type with these ids is
		// accepted.
		target.topView = Utils.findRequiredView(source, R.id.xy_group_cl, "field 'topView'");
		target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
		// tv_title_function and tv_empty must both be present in the layout; tv_empty is checked
		// as a TextView but stored nowhere, and view is overwritten on the next line.
		view = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
		// tv_title_function gets no field here; only its click listener is set, and the view is
		// kept so unbind can remove that listener.
		view = Utils.findRequiredView(source, R.id.tv_title_function, "method 'onViewClicked'");
		titleFunctionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		DeviceGroupModifyActivity target = this.target;
		// target is cleared by the first unbind, so a second call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvSave = null;
		target.tvTitle = null;
		target.ivFunction = null;
		target.ivBack = null;
		target.topView = null;
		target.emptyView = null;

		titleFunctionView.setOnClickListener(null);
		titleFunctionView = null;
	}
}
