/*
 * Chosen by type, it draws its image as a circle, rounded rectangle or oval through a
 * BitmapShader, or clips ordinary ImageView drawing to a rectangle with rounded top corners.
 * onMeasure squares the view and fixes size and radius for the circle. onSizeChanged sets bounds
 * for the other shapes, and onDraw turns the drawable into a new shader each frame. The setters
 * invalidate only when the value actually changes.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CornerImageView extends AppCompatImageView {

    //类型  0圆形  1圆角  2椭圆
    public int type = 0;

    //圆形半径，圆
    public int radius;

    //圆形直径
    public int size;

    //圆角大小
    public int roundRadius;

    //画笔
    public Paint paint;

    //渲染
    public BitmapShader shader;

    //矩阵
    public Matrix matrix;

    //视图范围
    public RectF bounds;

    /**
     * Rebuilt on each type 3 frame from bounds and cornerRadii, and used as the clip before
     * super.onDraw.
     */
    public Path clipPath;

    public CornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        matrix = new Matrix();
        clipPath = new Path();
        // Default corner radius of 10 pixels, used by types 1 and 3.
        roundRadius = 10;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a drawable nothing is drawn, not even the ImageView's own drawing.
        if (getDrawable() == null) {
            return;
        }

        Drawable drawable = getDrawable(); //加载图片
        if (drawable != null) {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                bitmap = bd.getBitmap();
            } else {
                // Other drawables are rasterised at their intrinsic size, or at the view size
                // (at least 1) when they have none.
                int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
                int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
                // Non-bitmap drawables are rendered into a fresh ARGB_8888 bitmap on every frame.
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(c);
            }

            //渲染
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Only the circle is scaled: scale is size divided by the shorter bitmap side, and the
            // shader is anchored at the top-left. So with size 200 and a 400x300 bitmap, the scale
            // is about 0.67 and the circle shows the top-left 300x300 region. Other types paint
            // the bitmap at its own pixel size, and CLAMP repeats its edge pixels beyond it.
            float scale = 1.0f;
            if (type == 0) {
                int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
                scale = size * 1.0f / bSize;
            }

            matrix.setScale(scale, scale);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
        }

        if (type == 0) {
            // radius and size come from onMeasure, which sets them only while type is 0.
            canvas.drawCircle(radius, radius, radius, paint);
        } else if (type == 1) {
            paint.setColor(Color.RED);
            // bounds exists only after onSizeChanged has run; types 1 to 3 read it.
            canvas.drawRoundRect(bounds, roundRadius, roundRadius, paint);
        } else if (type == 2) {
            canvas.drawOval(bounds, paint);
        } else if (type == 3) {
            // Rebuilds the radii when they are absent or the first entry no longer equals
            // roundRadius; the eight values are x/y pairs for top-left, top-right, bottom-right
            // and bottom-left, so only the top corners are rounded.
            if (cornerRadii == null || cornerRadii[0] != roundRadius) {
                float r = roundRadius;
                cornerRadii = new float[]{r, r, r, r, 0, 0, 0, 0};
            }
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW);
            canvas.clipPath(clipPath);
            // Unlike the other types, here ImageView draws the image itself inside the clip,
            // honouring its scale type.
            super.onDraw(canvas);
        }

    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public int getType() {
        return type;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (type == 0) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            // size is the smaller measured side and radius is half of it; 300 by 200 gives size
            // 200 and radius 100.
            size = Math.min(width, height);
            radius = size / 2;
            setMeasuredDimension(size, size);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Rebuilt on every size change so the shapes follow the current view size.
        bounds = new RectF(0, 0, getWidth(), getHeight());
    }

    public float[] cornerRadii;

    public void setRoundRadius(int roundRadius) {
        // An equal value, including the initial 10, is ignored. cornerRadii is built here by a
        // change made while type is already 3, and otherwise in onDraw when missing or stale.
        if (this.roundRadius != roundRadius) {
            this.roundRadius = roundRadius;
            if (type == 3) {
                float colRoundRadius = roundRadius;
                cornerRadii = new float[]{
                        colRoundRadius, colRoundRadius,
                        colRoundRadius, colRoundRadius,
                        0, 0, 0, 0
                };
            }

            invalidate();
        }
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            invalidate();
        }
    }

}
