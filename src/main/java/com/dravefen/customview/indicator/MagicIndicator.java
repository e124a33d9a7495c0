package com.dravefen.customview.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.callback.ActionCallback;

public class MagicIndicator extends LinearLayout {

	public ActionCallback navigator;

	public MagicIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionCallback getNavigator() {
		return navigator;
	}

	public void setNavigator(ActionCallback navigator) {
		// The same instance returns early, so its view is not removed and it is not cancelled and
		// confirmed again.
		if (this.navigator == navigator) {
			return;
		}

		if (this.navigator != null) {
			this.navigator.onCancel();
		}
		this.navigator = navigator;
		// Removes every child, not only the previous navigator's view.
		removeAllViews();

		// A null or non-View navigator is stored but not shown, and onConfirm is not called for
		// it.
		if (this.navigator instanceof View) {
			LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			addView((View) this.navigator, lp);
			this.navigator.onConfirm();
		}
	}
}
