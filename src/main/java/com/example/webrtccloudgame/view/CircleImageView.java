/*
 * Draws its image cropped to a centred square and masked to a circle, a star built from points on
 * a circle, or a diamond, with an optional outline of the same shape. The constructor reads shape
 * type, side count, curve flag, border width and colour from the circle_view attributes and
 * corrects side counts that cannot form a star. onMeasure makes the view square, which drawShape
 * relies on because it sizes each shape from the width. onDraw calls drawShape twice per frame:
 * once with a stroke paint for the outline, and once filled inside an offscreen layer as the mask
 * for the bitmap. The star helpers share the path field and reset it before building.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.microvirt.telribex.R;


import java.util.ArrayList;
import java.util.List;

/**
 * 圆形imageview
 * shapeType 形状
 */
public class CircleImageView extends AppCompatImageView {

    public Paint paint;//绘制边框的画笔

    /**
     * Shape selector read by drawShape: 0 is a circle, 1 a star from sides points, 2 a diamond;
     * any other value draws nothing in drawShape.
     */
    public int shapeType = 0;

    /**
     * Point count for shape 1; an odd count is drawn as one path and an even count as two
     * interleaved paths.
     */
    public int sides = 5;

    /**
     * Shape 1 uses quadratic curves through the points when true and straight lines when false;
     * the field starts true, but the attribute defaults it to false.
     */
    public boolean curved = true;

    /**
     * Outline stroke width in pixels; it also shrinks the circle and star radius and insets the
     * image rectangle, and a value above 0 makes the star helpers draw extra rotated copies.
     */
    public int borderWidth = 0;

    /**
     * Outline colour; it stays 0, which is fully transparent, when attrs is null.
     */
    public int borderColor;

    /**
     * Scratch path reused by drawShape and every star helper; each one resets it before building.
     */
    public Path path;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();

        this.paint.setAntiAlias(true);

        this.paint.setDither(true);

        this.path = new Path();

        if (attrs != null) {
            // Indexes are positions in R.styleable.circle_view: 0 border color, 1 border width, 2
            // sides, 3 shape type, 4 curved.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.circle_view);

            shapeType = ta.getInteger(3, 0);

            sides = ta.getInteger(2, 5);

            curved = ta.getBoolean(4, false);

            borderWidth = ta.getInteger(1, 0);

            borderColor = ta.getInteger(0, ContextCompat.getColor(getContext(), R.color.bg_color));

            // Side counts of 4 or less, other than 3, fall back to the circle even for shape 2, so
            // shapeType 1 with sides 4 draws a circle; for values read here this also keeps zero
            // out of the 360 / sides division in drawShape.
            if (sides <= 4 && sides != 3) {
                shapeType = 0;
            }

            if (sides > 30) {
                sides = 30;
            }

            ta.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable != null) {
            // First pass: a stroke paint draws the outline directly on the canvas, before and
            // outside the masking layer.
            paint.reset();
            paint.setAntiAlias(true); // 抗锯齿
            paint.setDither(true); // 防止图像失真
            paint.setStyle(Paint.Style.STROKE); // 设置画笔风格
            paint.setColor(borderColor); // 设置画笔颜色
            paint.setStrokeWidth(borderWidth); // 设置边框线宽
            drawShape(canvas); // 绘制形状

            // Precondition: the drawable is a BitmapDrawable, since the cast throws
            // ClassCastException for any other type.
            BitmapDrawable bmd = (BitmapDrawable) drawable;

            Bitmap bitmap = bmd.getBitmap();

            // An empty bitmap falls back to plain ImageView drawing, with the outline already
            // drawn.
            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                super.onDraw(canvas);
                return;
            }

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // rectSrc is the largest centred square of the bitmap: for 200x100, minValue is 100
            // and the square is (50, 0, 150, 100).
            int minValue = Math.min(bitmapWidth, bitmapHeight);
            Rect rectSrc = new Rect((bitmapWidth / 2) - (minValue / 2),
                    (bitmapHeight / 2) - (minValue / 2),
                    (bitmapWidth / 2) + (minValue / 2),
                    (bitmapHeight / 2) + (minValue / 2));

            // The destination is the view inset by borderWidth on all sides, and the source square
            // is stretched to fill it.
            Rect rect = new Rect(0 + this.borderWidth, 0 + this.borderWidth,
                    getWidth() - this.borderWidth, getHeight() - this.borderWidth);

            // The offscreen layer lets the mask and bitmap blend only with each other;
            // restoreToCount then composites the result over the outline.
            int layerId = canvas.saveLayer(0, 0, this.getWidth(), this.getHeight(), this.paint);

            //重新设置画笔
            paint.reset();

            paint.setAntiAlias(true); // 抗锯齿
            paint.setDither(true); // 防止图像失真

            // After the reset the paint fills in opaque black, so this call paints a solid mask of
            // the shape; the fill reaches the stroke's centre line, so the image covers the inner
            // half of the outline.
            drawShape(canvas);

            // SRC_IN keeps bitmap pixels only where the mask has coverage, cutting the image to
            // the shape.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rectSrc, rect, paint);

            paint.setXfermode(null);

            canvas.restoreToCount(layerId);
        } else {
            super.onDraw(canvas);
        }
    }

    public final void drawShape(Canvas canvas) {
        switch (shapeType) {
            case 0:
                // Uses the width for the radius because onMeasure keeps the view square; shrinking
                // the radius by borderWidth keeps the whole stroke inside the view.
                canvas.drawCircle((getWidth() / 2), (getHeight() / 2), (getWidth() / 2) - borderWidth, this.paint);
                break;
            case 1:
                // Integer division: sides 5 gives a step of 72, while sides 7 gives 51, leaving a
                // 54-degree gap between the last point and the first.
                int step = 360 / sides,
                        startAngle = 180;
                Point center = new Point(getWidth() / 2, getHeight() / 2);
                int radius = (getWidth() / 2) - borderWidth;
                // The first point is the top of the circle, the same point the loop formula gives
                // for i = 0 at 180 degrees.
                Point initPoint = new Point(getWidth() / 2, 0 + borderWidth);
                List<Point> points = new ArrayList<>();
                points.add(initPoint);
                float rf = radius;
                for (int i = 1; i <= sides - 1; i++) {
                    // 表示角度点的点
                    int a = step * i;
                    // Angles run from +y with x = sin and y = cos, so 180 degrees is straight up
                    // and the points run counterclockwise on screen; with a step of 72, i = 1
                    // gives 252 degrees, up and to the left.
                    double angle = Math.PI * (a + startAngle) / 180;
                    // 计算点的坐标
                    int x = center.x + (int) (rf * ((float) Math.sin(angle)));
                    int y = center.y + (int) (rf * ((float) Math.cos(angle)));

                    points.add(new Point(x, y));
                }

                // The list holds exactly sides points. With a border, the helpers also redraw from
                // lists rotated to begin one point later, and twice for curved even counts.
                if (points.size() % 2 == 1) {
                    if (curved) {
                        drawQuadStar(canvas, points);
                        if (borderWidth > 0) {
                            drawQuadStar(canvas, rotatePoints(points));
                        }
                    } else {
                        drawLineStar(canvas, points);
                        if (borderWidth > 0) {
                            drawLineStar(canvas, rotatePoints(points));
                        }
                    }
                } else {
                    if (curved) {
                        drawQuadStars(canvas, points);
                        if (borderWidth > 0) {
                            drawQuadStars(canvas, rotatePoints(points));
                            drawQuadStars(canvas, rotatePoints(rotatePoints(points)));
                        }
                    } else {
                        drawLineStars(canvas, points);
                        if (borderWidth > 0) {
                            drawLineStars(canvas, rotatePoints(points));
                        }
                    }
                }

                break;
            case 2:

                // Diamond with corners at the edge midpoints, built from the width only and not
                // inset by borderWidth.
                path.reset();
                path.moveTo(getWidth() / 2, 0);
                path.lineTo(0, getWidth() / 2);
                path.lineTo(getWidth() / 2, getWidth());
                path.lineTo(getWidth(), getWidth() / 2);
                path.close();

                canvas.drawPath(path, paint);
                break;
        }

    }

    /**
     * Even point counts become two closed paths, one through indices 0, 2, 4 and one through 1, 3,
     * 5, each curve using the skipped point as its control. For 6 points: p0 to p2 via p1, p2 to
     * p4 via p3, p4 to p0 via p5; then p1 to p3 via p2, p3 to p5 via p4, p5 to p1 via p0.
     */
    public final void drawQuadStars(Canvas canvas, List<Point> points) {
        path.reset();
        int index = 0;

        while (index < points.size()) {
            if (index == 0) {
                path.moveTo(points.get(index).x, points.get(index).y);
            } else {
                path.quadTo(points.get(index - 1).x, points.get(index - 1).y,
                        points.get(index).x, points.get(index).y);
            }

            index += 2;
        }

        path.quadTo(
                points.get(points.size() - 1).x, points.get(points.size() - 1).y,
                points.get(0).x, points.get(0).y);

        canvas.drawPath(path, paint);
        path.reset();

        index = 1;
        while (index < points.size()) {
            if (index == 1) {
                path.moveTo(points.get(index).x, points.get(index).y);
            } else {
                path.quadTo(points.get(index - 1).x, points.get(index - 1).y,
                        points.get(index).x, points.get(index).y);
            }

            index += 2;
        }

        path.quadTo(
                points.get(0).x, points.get(0).y,
                points.get(1).x, points.get(1).y);

        canvas.drawPath(path, paint);
    }


    /**
     * Even point counts become two straight-edged closed polygons, one from the even indices and
     * one from the odd; 6 points give triangles 0-2-4 and 1-3-5, a hexagram.
     */
    public final void drawLineStars(Canvas canvas, List<Point> points) {
        path.reset();
        int index = 0;

        while (index < points.size()) {
            float x = points.get(index).x, y = points.get(index).y;
            if (index == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }

            index += 2;
        }

        path.close();
        canvas.drawPath(path, paint);

        path.reset();

        index = 1;
        while (index < points.size()) {
            float x = points.get(index).x, y = points.get(index).y;
            if (index == 1) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }

            index += 2;
        }

        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Odd point counts become one closed path through the even indices, then the odd ones, then
     * back to p0, each curve controlled by the point before its end. For 5 points: p0, p2 via p1,
     * p4 via p3, p1 via p0, p3 via p2, p0 via p4.
     */
    public final void drawQuadStar(Canvas canvas, List<Point> points) {
        path.reset();

        int index = 0;

        while (index < points.size()) {
            if (index == 0) {
                path.moveTo(points.get(index).x, points.get(index).y);
            } else {
                path.quadTo(points.get(index - 1).x, points.get(index - 1).y,
                        points.get(index).x, points.get(index).y);
            }

            index += 2;
        }

        index = 1;
        while (index < points.size()) {
            path.quadTo(points.get(index - 1).x, points.get(index - 1).y,
                    points.get(index).x, points.get(index).y);

            index += 2;
        }

        path.quadTo(
                points.get(points.size() - 1).x, points.get(points.size() - 1).y,
                points.get(0).x, points.get(0).y);

        canvas.drawPath(path, paint);
    }

    /**
     * Odd point counts become one closed polygon visiting the even indices and then the odd ones;
     * 5 points give the order 0, 2, 4, 1, 3, a pentagram.
     */
    public final void drawLineStar(Canvas canvas, List<Point> points) {
        path.reset();

        int index = 0;
        while (index < points.size()) {
            float x = points.get(index).x, y = points.get(index).y;
            if (index == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }

            index += 2;
        }

        index = 1;
        while (index < points.size()) {
            path.lineTo(points.get(index).x, points.get(index).y);

            index += 2;
        }

        path.close();

        canvas.drawPath(path, paint);
    }

    /**
     * Returns a new list with the first point moved to the end, so [p0, p1, p2] becomes [p1, p2,
     * p0]; the argument list is not changed, and an empty list throws IndexOutOfBoundsException
     * from get(0).
     */
    public final List<Point> rotatePoints(List<Point> initPoints) {
        List<Point> points = new ArrayList<>();
        points.addAll(initPoints);
        Point point = points.get(0);
        points.remove(0);
        points.add(point);
        return points;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square at the smaller of the two spec sizes, ignoring the spec modes, so a 300
        // by 500 spec measures 300 by 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int measureSize = Math.min(widthSize, heightSize);
        setMeasuredDimension(measureSize, measureSize);
    }
}
