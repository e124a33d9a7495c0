/*
 * Paints a filled bottom corner whose inner edge is a concave curve. onDraw fills the whole view
 * with fillPaint and then erases with a CLEAR-mode paint: a circle of radius half the width
 * centred in the view, the whole top half, and the bottom quarter on the side not chosen by
 * showLeft. What stays is the part of one bottom quadrant lying outside that circle.
 */
package com.zalverio.telribex.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;


public class RoundCornerView extends View {
    public Paint fillPaint,clearPaint;
    public boolean showLeft = false;


    public RoundCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public RoundCornerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * The software layer gives the view its own bitmap, so CLEAR leaves transparent pixels within
     * it. Attribute index 0 is showLeft, default false; with null attrs it stays false.
     */
    public final void initAttributes(AttributeSet attrs) {
        // 初始化填充矩形颜色的画笔
        fillPaint = new Paint();
        // 设置画笔颜色（这里使用蓝色作为示例）
        fillPaint.setColor(Color.BLUE);
        // 设置画笔样式为填充
        fillPaint.setStyle(Paint.Style.FILL);
        // 设置抗锯齿
        fillPaint.setAntiAlias(true);
        // 设置绘制类型为软件
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // 初始化清除背景区域的画笔
        clearPaint = new Paint();
        // 设置抗锯齿
        clearPaint.setAntiAlias(true);
        // 设置图形混合模式为CLEAR，这会清除源图像和目标图像重叠的部分
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        if (attrs != null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RoundCornerView);
            showLeft = a.getBoolean(0,false);
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取视图的宽度和高度
        int width = getWidth();
        int height = getHeight();

        // 绘制填充矩形，覆盖整个视图区域
        canvas.drawRect(0, 0, width, height, fillPaint);

        // Example: a 40×30 view gives radius 20 and cutHeight 15; with showLeft false the kept
        // area is x 20–40, y 15–30 outside the circle, so the point (40,30) at distance 25 stays
        // filled while (25,20) is cleared.
        int radius = width / 2;
        int cutHeight = height / 2;
        // 绘制圆角：这里使用两个矩形创建圆角效果

        // 使用清除画笔绘制一个圆形，它将作为另一个矩形圆角的“剪切形状”
        canvas.drawCircle(radius, cutHeight, radius, clearPaint);

        // 使用清除画笔清除上半部分区域
        canvas.drawRect(0, 0, width, cutHeight, clearPaint);

        // 根据showLeft清除右下或左下区域
        if (showLeft){
            canvas.drawRect(radius, cutHeight, width, height, clearPaint);
        }else {
            canvas.drawRect(0, cutHeight , radius, height, clearPaint);
        }
    }

    /**
     * Expects a color resource id, resolved here, not a packed color value; like setShowLeft it
     * takes effect at the next draw.
     */
    public void setColor(int color){
        fillPaint.setColor(getResources().getColor(color));
    }

    // 设置圆角显示在左侧还是右侧
    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
    }
}
