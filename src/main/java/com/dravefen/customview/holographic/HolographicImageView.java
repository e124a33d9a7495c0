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

import app.ui.drawable.PressedStateBuilder;

/**
 * ImageView that adds a custom hotword drawable state and reapplies the pressed effect to itself.
 */
public class HolographicImageView extends ImageView {
  public boolean wasPressed;
  public boolean wasFocused;
  public boolean hotwordState;
  public final PressedStateBuilder holoEffect;

  public HolographicImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0 );
  }

  public HolographicImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    holoEffect = new PressedStateBuilder(context);
    // Attributes are read from the HolographicLinearLayout styleable, shared with that layout.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HolographicLinearLayout, defStyle, 0);
    hotwordState = a.getBoolean(R.styleable.HolographicLinearLayout_stateHotwordOn, false);
    a.recycle();

    // Refreshes the drawable state when the pressed state changes.
    setOnTouchListener(new OnTouchListener() {
      // Refreshes only when the pressed flag actually changed. Returning false leaves the event
      // unconsumed, so normal press and click handling still runs.
      public boolean onTouch(View v, MotionEvent event) {
        if (isPressed() != wasPressed) {
          wasPressed = isPressed();
          refreshDrawableState();
        }
        return false;
      }
    });

    // This replaces any focus listener set earlier, and a later one replaces this refresh. The
    // touch listener behaves the same way.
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
      mergeDrawableStates(drawableState, new int[]{R.attr.stateHotwordOn});
    }
    return drawableState;
  }

  /**
   * Updates the view's drawable with the current drawable state.
   */
  @Override
  public void drawableStateChanged() {
    super.drawableStateChanged();
    // Apply the holographic effect to this view.
    holoEffect.applyPressedState(this);
    // Re-apply the current state to a StateListDrawable so that it refreshes.
    final Drawable drawable = getDrawable();
    // Only a StateListDrawable is re-selected; other drawables keep their current state.
    if (drawable instanceof StateListDrawable) {
      StateListDrawable stateDrawable = (StateListDrawable)drawable;
      stateDrawable.setState(getDrawableState());
      stateDrawable.invalidateSelf();
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The effect is reapplied on every draw, not only on state changes.
    holoEffect.applyPressedState(this);
  }

  /**
   * Changes the hotword "on" state of the view.
   */ 
  public void setHotwordState(boolean hotwordState) {
    // The same value returns early, so no redundant state refresh happens.
    if (hotwordState == this.hotwordState) {
      return;
    }
    this.hotwordState = hotwordState;
    refreshDrawableState();
  }
}
