/*
 * Draws an iOS-style switch: a rounded track, an inner rounded track and a round white thumb with
 * a shadow, all sized in the constructor as fixed fractions of a width attribute. setChecked
 * updates the state, redraws and notifies the listener 200 ms later, and toggle also starts a 200
 * ms scale animation of the inner track. Each onDraw calls advanceAnimation to place the thumb and
 * pick the track color, then drawInnerTrack to step the scale animation. It posts another redraw
 * while either animation reports progress. The view is made non-clickable and non-focusable.
 */
package com.example.webrtccloudgame.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

import java.lang.reflect.Method;


public class IosLikeToggleButton extends View {

    public interface CheckedChangeListener {
        public void onCheckedChanged(IosLikeToggleButton toggleButton, boolean isChecked);
    }

    /**
     * Called from a delayed post, so it receives the checked value as it stands 200 ms after the
     * change.
     */
    public CheckedChangeListener listener;
    // 控件默认宽度
    public int width = 0;
    // 控件默认高度
    public int height = 0;

    /**
     * All geometry ratios use a base width of 105, so the default width of 105 gives whole-number
     * sizes such as a height near 62.
     */
    public static final float HEIGHT_RATIO = 62f / 105;
    public static final float INSET_RATIO = 3f / 105;
    public static final float MARGIN_RATIO = 2f / 105;
    public static final float THUMB_OFFSET_RATIO = 3f / 105;
    public static final float SHADOW_RADIUS_RATIO = 8f / 105;
    public static final float SHADOW_DX_RATIO = 5f / 105;
    public static final float SHADOW_DY_RATIO = 5f / 105;
    /**
     * Added to both measured dimensions to leave room for the thumb shadow.
     */
    public static final float SHADOW_PADDING_RATIO = 8f / 105;
    // 默认的颜色值
    public static int CHECKED_COLOR = Color.rgb(0x06, 0x94, 0xeb);
    /**
     * This default and CHECKED_COLOR are static and not final; each instance copies them when
     * constructed, so reassigning them affects only instances built later.
     */
    public static int UNCHECKED_COLOR = Color.rgb(0xe6, 0xe6, 0xe6);
    public static final int BORDER_COLOR = Color.parseColor("#D5D9DF");
    public static final int SHADOW_COLOR = Color.argb(0x33, 0x00, 0x00, 0x00);
    /**
     * A semi-transparent gray painted over the whole track when the view is disabled.
     */
    public static final int DISABLED_COLOR = Color.argb(0x66, 0x89, 0x89, 0x89);


    /*******************************************本控件的核心属性*********************************************/
    // 控件是否处于被选中的状态
    public boolean checked;

    /*******************************************背景相关************************************************/
    // 用于保存背景的形状
    public final RectF trackRect = new RectF();
    // 用于背景的绘制
    public final Path trackPath = new Path();
    //当前背景的颜色
    public int currentColor = CHECKED_COLOR;
    // 本实例的选中与未选中颜色
    private int checkedColor = CHECKED_COLOR;
    private int uncheckedColor = UNCHECKED_COLOR;

    /********************************************下面是滑行块相关的属性*******************************************/
    // 用于保存内部滑块的形状
    public final RectF innerRect = new RectF();
    // 用于绘制内部滑块
    public final Path innerPath = new Path();
    // 用于控件的“按压”后者选中后，内部滑块缩小形状的值
    public float insetSize = 0;
    // 用于控制动画的方向值，为0时缩小，否则放大
    public int animationDirection = -1;

    // 用于保存滑块形状
    public final RectF thumbRect = new RectF();
    // 用于绘制滑块
    public final Path thumbPath = new Path();
    // 滑块的最小X坐标
    public float thumbMinX = 0;
    // 滑块的最大X坐标
    public float thumbMaxX = 0;

    // 滑块距离左边的距离
    public float marginLeft = 0;
    // 控制滑块纵向偏移的值，用来控制滑块显示
    public float thumbOffset = 0;
    // 滑块相对当前控件的X坐标系
    public float thumbX = 0;
    // 滑块相对当前控件的Y坐标系
    public float thumbY = 0;
    // 滑块的阴影颜色，固定为半透明黑色
    public final int thumbShadowColor = SHADOW_COLOR;
    // 滑块旋转的角度值
    public float thumbRotation = 0.0f;
    // 是否处于拖动滑块的的状态
    public boolean dragging = false;

    // 阴影相关
    public float shadowRadius = 0f;
    /**
     * Scaled from width in the constructor and passed to setShadowLayer when the thumb is drawn.
     */
    public float shadowDx = 0f;
    public float shadowDy = 0f;
    public float shadowPadding = 0f;

    /****************************************动画相关*****************************************/
    // 用于绘制的画笔
    public final Paint paint = new Paint();
    //  ios中的动画放大效果
    public final Animation scaleInAnimation =
            new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    // ios中的动画缩小效果
    public final Animation scaleOutAnimation =
            new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    // 指向放大和缩小两个动画的引用
    public Animation toggleAnimation = null;
    // 缩放动画的变换结果
    public final Transformation animationTransform = new Transformation();
    // 滑块滑动位移的动画值
    public Animation runningAnimation = null;
    // 滑动动画的变换结果
    public final Transformation tempTransform = new Transformation();

    /***************************************************************常用方法**********************************************************/
    public void runToggleAnimation(int on) {
        // A running scale animation is cancelled first, so rapid toggles restart the animation
        // instead of overlapping.
        if (toggleAnimation != null) {
            toggleAnimation.cancel();
            toggleAnimation = null;
        }

        animationDirection = on;
        // 0 selects the shrinking animation; any other value selects the growing one.
        toggleAnimation = on == 0 ? scaleOutAnimation : scaleInAnimation;

        // Each animation object is initialized once, with the inner track's size and the parent's
        // size; this needs the parent to be a View.
        if (!toggleAnimation.isInitialized()) {
            toggleAnimation.initialize((int) innerRect.width(), (int) innerRect.height(),
                    ((View) getParent()).getWidth(),
                    ((View) getParent()).getHeight());
        }
        toggleAnimation.setDuration(200);
        // The animation is stepped from drawInnerTrack during drawing, so a redraw is requested
        // here.
        toggleAnimation.start();
        invalidate();
    }

    public void toggle() {
        setChecked(!checked);
        // The state after setChecked picks the animation: turning on shrinks the inner track,
        // turning off grows it.
        if (checked)
            runToggleAnimation(0);
        else
            runToggleAnimation(1);
    }

    public void setChecked(boolean checked) {
        // Setting the same value again does nothing: no redraw and no listener call.
        if (this.checked != checked) {
            this.checked = checked;
            if (listener != null)
                postDelayed(new Runnable() {
                    @Override public void run() {
                        if (listener != null)
                            listener.onCheckedChanged(IosLikeToggleButton.this, IosLikeToggleButton.this.checked);
                    }
                }, 200);
            postInvalidate();
        }
    }

    public IosLikeToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styleable indices used: 0 width, 1 unchecked color, 2 checked color, 3 checked flag.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IosLikeToggleButton);
        checkedColor = a.getColor(2, CHECKED_COLOR);
        uncheckedColor = a.getColor(1, UNCHECKED_COLOR);
        checked = a.getBoolean(3, checked);
        // Defaults to 105 px, the base of the geometry ratios.
        width = a.getDimensionPixelOffset(0, 105);
        final int aa  = Math.abs(Color.red(CHECKED_COLOR) - Color.red(UNCHECKED_COLOR));
        final int bb  = Math.abs(Color.green(CHECKED_COLOR) - Color.green(UNCHECKED_COLOR));
        final int cc  = Math.abs(Color.blue(CHECKED_COLOR) - Color.blue(UNCHECKED_COLOR));
        paint.setAntiAlias(true);
        setFocusable(false);
        // If attribute 3 is absent, the earlier read leaves checked false and this call switches
        // it to true; if present, the value already matches and nothing happens.
        setChecked(a.getBoolean(3, true));
        a.recycle();
        final Context appContext = context.getApplicationContext();

        // Each size is width times its ratio; with width 105 this gives roughly inset 3, margin 2,
        // thumb offset 3 and shadow radius 8.
        height = (int) (HEIGHT_RATIO * width);
        insetSize = INSET_RATIO * width;
        marginLeft = MARGIN_RATIO * width;
        thumbOffset = THUMB_OFFSET_RATIO * width;
        shadowRadius = SHADOW_RADIUS_RATIO * width;
        shadowDx = SHADOW_DX_RATIO * width;
        shadowDy = SHADOW_DY_RATIO * width;
        shadowPadding = SHADOW_PADDING_RATIO * width;

        trackRect.set(0, 0, width, height);
        float radius = trackRect.height() / 2;
        trackPath.addRoundRect(trackRect, radius, radius, Path.Direction.CW);

        innerRect.set(trackRect);
        innerRect.inset(insetSize, insetSize);
        radius = innerRect.height() / 2;
        innerPath.addRoundRect(innerRect, radius, radius, Path.Direction.CW);

        // The thumb is a circle whose diameter is the height less twice thumbOffset, about 56 for
        // width 105.
        float thumbSize = height - 2 * thumbOffset;
        thumbRect.set(0, 0, thumbSize, thumbSize);
        radius = thumbSize / 2;
        thumbPath.addRoundRect(thumbRect, radius, radius, Path.Direction.CW);

        thumbMinX = marginLeft;
        // With width 105 the thumb's X ranges from 2 to about 105 - 2 - 56 = 47.
        thumbMaxX = width - marginLeft - thumbRect.width();
        // The initial thumb position and track color follow checked directly, with no animation;
        // thumbY stays fixed at thumbOffset.
        if (checked) {
            thumbX = thumbMaxX;
            thumbY = thumbOffset;
            thumbRotation = 90;
            currentColor = checkedColor;
        } else {
            thumbX = thumbMinX;
            thumbY = thumbOffset;
            thumbRotation = 0f;
            currentColor = uncheckedColor;
        }
        try {
            Method method = View.class.getDeclaredMethod("setLayerType", int.class, Paint.class);
            // Type 1 is View.LAYER_TYPE_SOFTWARE, passed with no paint, so the paint's shadow
            // layer is drawn for the thumb path.
            method.invoke(this, 1, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setClickable(false);
    }

    /**
     * Steps the scale animation at the current time and returns true while it still produces
     * frames, so onDraw keeps posting redraws. A finished animation is reset and dropped. Save and
     * restore keep the scale matrix out of the thumb drawing.
     */
    public final boolean drawInnerTrack(Canvas canvas, boolean checked, int paintColor) {
        boolean invalidate = false;
        canvas.save();
        paint.setColor(paintColor);
        boolean running = false;
        if (toggleAnimation != null) {
            if (toggleAnimation.hasEnded()) {
                toggleAnimation.reset();
                toggleAnimation = null;
            } else {
                long t = SystemClock.uptimeMillis();
                if (toggleAnimation.getTransformation(t, animationTransform)) {
                    running = true;
                    invalidate = true;
                    canvas.concat(animationTransform.getMatrix());
                }
            }
        }
        // Example: after switching off (direction 1) the grown inner track stays visible; after
        // switching on (direction 0) it disappears once the shrink ends; before any toggle
        // (direction -1) it shows whenever the switch is unchecked.
        if (!checked && animationDirection != 0 || running) {
            canvas.drawPath(innerPath, paint);
        }
        canvas.restore();
        return invalidate;
    }

    /**
     * Turns an offset between 0 and 1 into thumbX between thumbMinX and thumbMaxX, and switches
     * rotation and color at the halfway point. While runningAnimation runs, its alpha is the
     * offset; otherwise the offset is 1 when checked and 0 when unchecked, or the current drag
     * fraction while dragging.
     */
    public final boolean advanceAnimation(boolean checked) {
        boolean invalidate = false;
        // Then the slide animation
        float offset = 0f;
        if (runningAnimation != null && !runningAnimation.hasEnded()) {
            long t = SystemClock.uptimeMillis();
            if (runningAnimation.getTransformation(t, tempTransform)) {
                float value = tempTransform.getAlpha();
                offset = value;
                invalidate = true;
            }
        } else {
            runningAnimation = null;
            offset = checked ? 1f : 0f;
            // If we are dragging, the thumbX will reflect the dragging position
            if (dragging) {
                // Recovers the offset from the current thumbX, so the calculation below leaves the
                // dragged position unchanged.
                offset = (thumbX - thumbMinX) / (thumbMaxX - thumbMinX);
            }
        }
        // Example with a range of 2 to 47: offset 0.5 gives thumbX 24.5 and also flips rotation to
        // 90 and the color to checkedColor.
        thumbX = (thumbMaxX - thumbMinX) * offset + thumbMinX;
        thumbRotation =  offset >= 0.5 ? 90.0F : 0.0F;
        currentColor =  offset >= 0.5 ? checkedColor : uncheckedColor;
        return invalidate;
    }

    @Override public void onDraw(Canvas canvas) {
        // First handle the background animation (and draw the border for off state)
        final boolean checked = this.checked;
        final boolean pressed = isPressed();
        // This must run before currentColor is read, because it sets the color for this frame.
        final boolean animationR = advanceAnimation(checked);
        final int paintColor = currentColor;
        paint.setColor(paintColor);
        canvas.drawPath(trackPath, paint);

        // The non-short-circuit | makes drawInnerTrack run every frame. The inner track is filled
        // with BORDER_COLOR over the colored track, leaving a rim of the current color.
        final boolean invalidate = animationR | drawInnerTrack(canvas, checked, BORDER_COLOR);

        final int shadowColor = this.thumbShadowColor;
        final float thumbX = this.thumbX;
        final float thumbY = this.thumbY;
        final float rotation = this.thumbRotation;
        canvas.save();
        canvas.translate(thumbX, thumbY);
        canvas.rotate(rotation, thumbRect.width() / 2, thumbRect.height() / 2);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        canvas.drawPath(thumbPath, paint);
        // The shadow is cleared so the disabled overlay and later uses of the shared paint draw
        // without it.
        paint.setShadowLayer(0, 0, 0, 0);
        canvas.restore();

        if (!isEnabled()) {
            paint.setColor(DISABLED_COLOR);
            canvas.drawPath(trackPath, paint);
        }

        // Requests the next frame only while an animation reports progress.
        if (invalidate) {
            postInvalidate();
        }
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass result is replaced with the fixed size plus shadowPadding on both axes;
        // with width 105 that is about 113 by 70.
        setMeasuredDimension((int) (width + shadowPadding), (int) (height + shadowPadding));
    }
    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }



}
