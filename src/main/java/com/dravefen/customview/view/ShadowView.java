/*
 * Paints a rounded card with a drop shadow behind its children. The constructor reads the corner
 * radius, colours, per-side shadow margins, offsets and blur from XML. It uses the margins as
 * padding, so the children and the card sit inside the room left for the shadow. dispatchDraw
 * draws the children, paints the shadowed card between the padding edges, then draws the children
 * again over it.
 */
package com.dravefen.customview.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;


public class ShadowView extends FrameLayout {
    /**
     * These hold colour resource IDs, not colour values. The constructor resolves them through
     * getResources().getColor.
     */
    public static final int shadowDefaultColor = R.color.shadow_default_color;
    public static final int shadowCardDefaultColor = R.color.shadow_card_default_color;

    public int shadowRadius; //圆角的半径
    public int shadowColor;  //阴影的颜色
    public int shadowTopHeight; //阴影的高度
    public int shadowRightHeight;//阴影的高度
    public int shadowLeftHeight;//阴影的高度
    public int shadowBottomHeight;//阴影的高度
    public int shadowOffsetY; //阴影的Y方向的偏移量
    public int shadowOffsetX; //阴影的X方向的偏移量
    public int shadowBlur;//阴影的模糊半径
    public Paint shadowPaint;
    public RectF shadowRect;

    public ShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowViewCard);
        shadowRadius = a.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowRadius, 10);
        shadowColor = a.getColor(R.styleable.ShadowViewCard_shadowColor, getResources().getColor(shadowDefaultColor));
        int shadowCardColor = a.getColor(R.styleable.ShadowViewCard_shadowCardColor, getResources().getColor(shadowCardDefaultColor));

        // Each side defaults to 5 dp converted at the display density, so 5 dp at density 2.0
        // gives 10 px.
        shadowTopHeight = a.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowTopHeight, dpToPx(getContext(), 5));
        shadowRightHeight = a.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowRightHeight, dpToPx(getContext(), 5));
        shadowLeftHeight = a.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowLeftHeight, dpToPx(getContext(), 5));
        shadowBottomHeight = a.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowBottomHeight, dpToPx(getContext(), 5));

        shadowOffsetY = a.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowOffsetY, dpToPx(getContext(), 5));
        shadowOffsetX = a.getDimensionPixelSize(R.styleable.ShadowViewCard_shadowOffsetX, dpToPx(getContext(), 5));
        // Blur is read as a plain integer rather than a dimension, so it is not scaled by density.
        shadowBlur = a.getInteger(R.styleable.ShadowViewCard_shadowBlur, 10);
        a.recycle();

        // Padding equals the shadow margins, which keeps child content inside the card rectangle
        // drawn in dispatchDraw.
        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);
        //设置画笔
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shadowPaint = new Paint();
        shadowRect = new RectF();
        // The paint fills with the card colour. The shadow colour is attached separately in
        // dispatchDraw.
        shadowPaint.setColor(shadowCardColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The shadow layer is applied on every draw, so changed shadow fields take effect on the
        // next redraw.
        shadowPaint.setShadowLayer(shadowBlur, shadowOffsetX, shadowOffsetY, shadowColor);
        // The card spans the area inside the margins, so a 300 x 200 view with 10 px margins gets
        // 10, 10, 290, 190.
        shadowRect.left = shadowLeftHeight;
        shadowRect.top = shadowTopHeight;
        shadowRect.right = getWidth() - shadowRightHeight;
        shadowRect.bottom = getHeight() - shadowBottomHeight;
        canvas.drawRoundRect(shadowRect, shadowRadius, shadowRadius, shadowPaint);
        canvas.save();
        // Drawing children again puts them above the card-coloured rounded rect painted just before.
        super.dispatchDraw(canvas);
    }

    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 5 dp at 1.5 becomes 7.5 +
        // 0.5 = 8.
        return (int) (dp * scale + 0.5f);
    }

}
