package com.dravefen.customview.holographic;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.drawable.PressedStateBuilder;

/**
 * Layout that forwards its pressed, focused and hotword states to the child ImageView named by the
 * sourceImageViewId attribute.
 */
public class HolographicLinearLayout extends LinearLayout {
	public int sourceImageViewId;
	public ImageView sourceImageView;
	public boolean wasPressed;
	public boolean wasFocused;
	public boolean hotwordState;
	public final PressedStateBuilder holoEffect;
	
	public HolographicLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HolographicLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HolographicLinearLayout, defStyle, 0);

		// This is -1 when the attribute is absent. findViewById then finds nothing and
		// sourceImageView stays null.
		sourceImageViewId = a.getResourceId(R.styleable.HolographicLinearLayout_sourceImageViewId, -1);
		hotwordState = a.getBoolean(R.styleable.HolographicLinearLayout_stateHotwordOn, false);
		a.recycle();
		// ViewGroups skip onDraw by default, but onDraw is needed here to resolve sourceImageView.
		setWillNotDraw(false);
		holoEffect = new PressedStateBuilder(context);
		
		// Refreshes the drawable state when the pressed state changes.
		setOnTouchListener(new OnTouchListener() {
			// Returning false leaves the touch unconsumed so normal press handling continues.
			public boolean onTouch(View v, MotionEvent event) {
				if (isPressed() != wasPressed) {
					wasPressed = isPressed();
					refreshDrawableState();
				}
				return false;
			}
		});

		setOnFocusChangeListener( new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (isFocused() != wasFocused) {
					wasFocused = isFocused();
					refreshDrawableState();
				}
			}
		});
	}

	/**
	 * Appends custom drawable states before the view is drawn.
	 * @param extraSpace The number of custom states being added.
	 * @return Array with the new drawable states.
	 */
	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved for stateHotwordOn, which mergeDrawableStates writes into.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (hotwordState) {
			mergeDrawableStates(drawableState, new int[] {R.attr.stateHotwordOn});
		}
		return drawableState;
	}

	/**
	 * Updates the source image view's drawable with the current drawable state.
	 */
	@Override
	public void drawableStateChanged() {
		super.drawableStateChanged();
		// This is null until the first onDraw looks it up, so state changes before then do not
		// reach the image.
		if (sourceImageView != null) {
			holoEffect.applyPressedState(sourceImageView);
			final Drawable drawable = sourceImageView.getDrawable();
			if (drawable instanceof StateListDrawable) {
				StateListDrawable stateDrawable = (StateListDrawable)drawable;
				// The image's drawable takes this layout's state, not the image's own.
				stateDrawable.setState(getDrawableState());
				stateDrawable.invalidateSelf();
			}
		}
	}
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (sourceImageView == null) {
			// Looked up at draw time because children are not yet added during the constructor.
			// The lookup is retried on each draw while still null.
			sourceImageView = (ImageView) findViewById(sourceImageViewId);
		}
		holoEffect.applyPressedState(sourceImageView);
	}  

	/**
	 * Changes the hotword "on" state of the view.
	 */ 
	public void setHotwordState(boolean hotwordState) {
		// The same value returns early to avoid a needless refresh.
		if (hotwordState == this.hotwordState) {
			return;
		}
		this.hotwordState = hotwordState;
		refreshDrawableState();
	}
}
