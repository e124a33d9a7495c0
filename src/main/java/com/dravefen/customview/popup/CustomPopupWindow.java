package com.dravefen.customview.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.popup.BackgroundAlphaListener;
import app.popup.WindowAlphaListener;

/**
 * PopupWindow that places its content relative to an anchor by mode and offset. It then corrects
 * the position once the real size is known.
 */
public class CustomPopupWindow extends PopupWindow {

  public int offsetX;
  public int offsetY;
  public View contentView;
  public View anchorView;
  public int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
  public int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
  public Context context;

  /**
   * Vertical mode 2 has no case in computeY, so by default the popup sits directly below the
   * anchor. Horizontal mode 1 puts it left of the anchor.
   */
  public int verticalMode = 2;
  public int horizontalMode = 1;


  /**
   * Runs after the content is laid out and then unregisters itself, so it repositions at most once
   * per show.
   */
  public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      // Sizes are recorded even when the position is locked.
      popupWidth = getContentView().getWidth();
      popupHeight = getContentView().getHeight();

      // Set by showAtLocation, where the caller's coordinates must stand.
      if (positionLocked) {
        if (getContentView() != null) {
          getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        return;
      }

      int finalWidth = popupWidth;
      int finalHeight = popupHeight;
      View finalAnchorView = anchorView;
      int finalVerticalMode = verticalMode;
      int finalHorizontalMode = horizontalMode;
      int finalOffsetX = offsetX;
      int finalOffsetY = offsetY;

      int x = computeX(finalAnchorView, finalHorizontalMode, finalWidth, finalOffsetX);
      int y = computeY(finalAnchorView, finalVerticalMode, finalHeight, finalOffsetY);
      update(finalAnchorView, x, y, finalWidth, finalHeight);

      if (getContentView() != null) {
        getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
      }
    }
  };

  public float animAlpha = 1.0f;
  public boolean clippingEnabled = true;
  public int gravity = -1;
  public boolean positionLocked = true;


  /**
   * 设置当前Activity窗口的透明度
   *
   * @param alpha
   */
  public static void setWindowAlpha(CustomPopupWindow holder, float alpha) {
    // Only an Activity has a window to dim; any other context is ignored.
    if (holder.context != null && holder.context instanceof Activity) {
      final Window window = ((Activity) holder.context).getWindow();
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.alpha = alpha;
      window.setAttributes(lp);
    }
  }

  public CustomPopupWindow(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public CustomPopupWindow(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  public void showAnchored(View anchorView, int verticalMode, int horizontalMode, int offsetX, int offsetY) {
    // Unlocked so the layout listener can correct the position using the real size.
    positionLocked = false;
    this.anchorView = anchorView;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
    this.verticalMode = verticalMode;
    this.horizontalMode = horizontalMode;

    // Fades from 1 down to animAlpha over 360 ms. Skipped when no dimming is set.
    if (animAlpha < 1.0) {
      ValueAnimator va = ValueAnimator.ofFloat(1.0f, animAlpha);
      BackgroundAlphaListener listener = new BackgroundAlphaListener(this);
      va.addUpdateListener(listener);
      va.setDuration(360);
      va.start();
    }
    View popupView = getContentView();
    ViewTreeObserver vto = popupView.getViewTreeObserver();
    // Registered before showing so the first layout is observed.
    vto.addOnGlobalLayoutListener(layoutListener);
    setClippingEnabled(true);

    // Measure the content so it can be positioned against the anchor
    final int rawWidth = getWidth();
    // WRAP_CONTENT is measured unconstrained; any other value is taken as an exact size.
    int widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec
            .getSize(rawWidth),
        rawWidth == ViewGroup.LayoutParams.WRAP_CONTENT ?
            View.MeasureSpec.UNSPECIFIED :
            View.MeasureSpec.EXACTLY);
    final int rawHeight = getHeight();
    int heightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec
            .getSize(rawHeight),
        rawHeight == ViewGroup.LayoutParams.WRAP_CONTENT ?
            View.MeasureSpec.UNSPECIFIED :
            View.MeasureSpec.EXACTLY);

    // Measured up front so the first placement already uses the content size.
    popupView.measure(widthSpec, heightSpec);

    final int totalWidth = popupView.getMeasuredWidth();
    final int totalHeight = popupView.getMeasuredHeight();

    int x = computeX(anchorView, horizontalMode, totalWidth, offsetX);

    int y = computeY(anchorView, verticalMode, totalHeight, offsetY);

    // showAsDropDown offsets from the anchor's bottom-left corner, so every y here is relative to
    // the anchor's bottom edge.
    showAsDropDown(anchorView, x, y, Gravity.NO_GRAVITY);
  }


  /**
   * Example with anchor width 100, popup 40, offset 0: mode 0 gives 30, 1 gives -40, 2 gives 100,
   * 4 gives 60. Other modes keep the left edges aligned.
   */
  public final int computeX(View anchorView, int horizontalMode, int totalWidth, int offsetX) {
    int x = offsetX;
    switch (horizontalMode) {
      // centered on the anchor
      case 0:
        // Each half truncates separately, so odd widths can land a pixel off centre.
        x = offsetX + (anchorView.getWidth() / 2 - totalWidth / 2);
        break;

      // left of the anchor
      case 1:
        x = offsetX - totalWidth;
        break;

      // right of the anchor
      case 2:
        x = offsetX + anchorView.getWidth();
        break;

      // right edges aligned
      case 4:
        x = offsetX - (totalWidth - anchorView.getWidth());
        break;

      default:
        break;
    }
    return x;
  }

  /**
   * Example with anchor height 60, popup 40, offset 0: mode 0 gives -50, 1 gives -100, 3 gives
   * -60, 4 gives -40. Other modes leave the popup just below the anchor.
   */
  public final int computeY(View anchorView, int verticalMode, int totalHeight, int offsetY) {
    int y = offsetY;
    switch (verticalMode) {
      // centered on the anchor
      case 0:
        y = offsetY - (totalHeight / 2 + anchorView.getHeight() / 2);
        break;

      // above the anchor
      case 1:
        y = offsetY - (totalHeight + anchorView.getHeight());
        break;

      // top edges aligned
      case 3:
        y = offsetY - anchorView.getHeight();
        break;

      // bottom edges aligned
      case 4:
        y = offsetY - totalHeight;
        break;

      default:
        break;
    }
    return y;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Reverses the dim from animAlpha back to 1 over 360 ms.
    if (animAlpha < 1.0) {
      ValueAnimator va = ValueAnimator.ofFloat(animAlpha, 1.0f);
      WindowAlphaListener listener = new WindowAlphaListener(this);
      va.addUpdateListener(listener);
      va.setDuration(360);
      va.start();
    }
    // Unregisters in case the popup closes before its first layout.
    if (getContentView() != null) {
      getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    // Locks the position so the layout listener only records the size. The parent becomes the
    // anchor.
    positionLocked = true;
    this.anchorView = parent;
    this.offsetX = x;
    this.offsetY = y;

    ViewTreeObserver vto = getContentView().getViewTreeObserver();
    vto.addOnGlobalLayoutListener(layoutListener);
    super.showAtLocation(parent, gravity, x, y);
  }
}
