/*
 * Draws a shallow arc across the top of the view and a row of text markers that slide along it,
 * with the selected marker at the crest. onLayout sizes the oval and the two gradients that fade
 * it at the ends, and addPoint and setIndex change the marker list or the selection. Each onDraw
 * moves every marker one step toward a slot chosen by its distance from currentIndex, then redraws
 * until all are still. Everything is painted into an offscreen bitmap so CLEAR-mode circles can
 * erase the arc under each dot. setTextColor derives the text, dot and arc colours from one base
 * colour.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ArcView extends View {

    public Paint arcPaint;
    public Paint textPaint;
    public Paint pointPaint;
    public Paint bitmapPaint;
    /**
     * textColor and pointColor stay 0, which is fully transparent, until setTextColor sets them.
     */
    public int textColor;
    public int pointColor;
    public int pointRadius;
    public Shader gradientLeft;
    public Shader gradientRight;
    public RectF arcRect;
    public Path arcPath;
    public int gradientColor;
    public int transparentColor;
    /**
     * Index into points of the selected marker; setIndex keeps it inside the list.
     */
    public int currentIndex = 0;
    public List<Marker> points = new ArrayList<>();
    /**
     * pointPos receives each position from PathMeasure.getPosTan and is what drawPointGlow reads;
     * tmpPos takes the tangent output.
     */
    public float[] pointPos = new float[2];
    public float[] tmpPos = new float[2];
    public int titleOffset;
    public int textOffset;
    public int smallTextOffset;
    /**
     * Slots in percent of arc length, with 0 at the right end and 100 at the left. The selected
     * marker goes to 50 (the crest), the next one to 26 and the one after to 10, the previous one
     * to 74 and the one before that to 90. All are even, so steps of 2 starting from 0 or -30 land
     * on them exactly, which the != tests in onDraw need in order to stop.
     */
    public int targetFirst = 50;
    public int targetSecond = 26;
    public int targetThird = 10;
    public int targetFourth = 74;
    public int targetFifth = 90;

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public final void initPaints() {
        pointRadius = StringUtils.dpToPx(getContext(), 3);
        titleOffset = StringUtils.dpToPx(getContext(), 18);
        textOffset = StringUtils.dpToPx(getContext(), 17);
        smallTextOffset = StringUtils.dpToPx(getContext(), 15);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        arcPaint = new Paint();
        arcPaint.setColor(Color.BLUE);
        arcPaint.setStyle(Paint.Style.STROKE);
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Stroke width is 1.7 dp rounded to whole pixels; at density 3 it is (int)(5.1 + 0.5) = 5
        // px.
        arcPaint.setStrokeWidth((int) (1.7f * scale + 0.5f));
        arcPaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#E2DED4"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        arcPath = new Path();
        // Default arc colour until setTextColor replaces it: white at alpha 128.
        gradientColor = Color.argb(128, 255, 255, 255);
        transparentColor = Color.argb(0, 0, 0, 0);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        int halfWidth = w / 2;
        // The left gradient runs from transparent at x 0 to gradientColor at mid-width, and the
        // right one returns to transparent at full width, so the arc fades out toward both edges.
        gradientLeft = new LinearGradient(0f, 0f, halfWidth, 0f, transparentColor, gradientColor, Shader.TileMode.CLAMP);
        gradientRight = new LinearGradient(halfWidth, 0f, w, 0f, gradientColor, transparentColor, Shader.TileMode.CLAMP);
        // The oval reaches 5% past each side and spans from 20% of the height down to twice the
        // height, so only its upper curve falls inside the view; at 1000 x 200 px it is (-50, 40,
        // 1050, 400) with the crest at (500, 40).
        arcRect = new RectF((float) (-0.05 * w), (float) (0.2 * h), (float) (w * 1.05), h * 2);
    }

    public void addPoint(String text) {
        points.add(new Marker(text));
        // The second marker starts at -30, off the arc; as index 1 with selection 0 it heads for
        // 26 and is first drawn on frame 16, when it reaches 2. Every other marker starts at 0.
        if (points.size() == 2) {
            points.get(1).position = -30f;
        }
        invalidate();
    }

    /**
     * Linear scan that matches markers by exact text.
     */
    public boolean containsPoint(String text) {
        for (Marker marker : points) {
            if (marker.text.equals(text)) {
                return true;
            }
        }
        return false;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns the list field itself, so changes made by callers show up on the next draw.
     */
    public List<Marker> getPoints() {
        return points;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Zero height returns before a bitmap of that size is created.
        if (points.size() < 1 || getHeight() <= 0) return;

        // Markers move 2% of the arc per frame toward their target; redraw until all have settled
        boolean animating = false;
        // A fresh bitmap each frame, so the CLEAR circles below erase only the arc drawn here and
        // not whatever lies under the view.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        arcPath.reset();
        arcPaint.setShader(gradientLeft);
        // Angles run clockwise from the positive x axis, so -90 is the crest: this draws the left
        // half out to -148, and the next call draws the right half from -32 to the crest, each
        // with its own fade.
        arcPath.addArc(arcRect, -90f, -58f);
        bitmapCanvas.drawPath(arcPath, arcPaint);
        arcPath.reset();

        arcPaint.setShader(gradientRight);
        arcPath.addArc(arcRect,  -32f, -58f);
        bitmapCanvas.drawPath(arcPath, arcPaint);

        arcPath.reset();
        // The measured path spans the whole arc from -32 to -148, so a position p maps to p% of
        // its length from the right end, and p = 50 is the crest.
        arcPath.addArc(arcRect, -32f, -116f);
        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(arcPath, false);
        float length = pathMeasure.getLength();

        Marker currentMarker = points.get(currentIndex);
        // The selected marker steps toward the crest; for example, from slot 74 it reaches 50 in
        // 12 frames.
        if (currentMarker.position != targetFirst) {
            currentMarker.position += currentMarker.position < targetFirst ? 2f : -2f;
            animating = true;
        }
        float progress = currentMarker.position / 100f * length;
        pathMeasure.getPosTan(progress, pointPos, tmpPos);
        // point aliases pointPos, so every later getPosTan into point also moves the position that
        // drawPointGlow reads.
        float[] point = pointPos;

        pointPaint.setColor(pointColor);
        // Erasing the disc first stops the translucent dot from blending with the arc stroke
        // beneath it.
        pointPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bitmapCanvas.drawCircle(point[0], point[1], pointRadius * 1f, pointPaint);
        pointPaint.setXfermode(null);
        bitmapCanvas.drawCircle(pointPos[0], pointPos[1], 1f * pointRadius, pointPaint);

        textPaint.setTextSize(StringUtils.dpToPx(getContext(), 11));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(textColor);
        String text = currentMarker.text;
        // The selected label gets the fixed suffix unless it already contains it.
        if (text.contains("云手机")) {
            bitmapCanvas.drawText(text, pointPos[0], pointPos[1] + titleOffset, textPaint);
        } else {
            bitmapCanvas.drawText(text + "云手机", pointPos[0], pointPos[1] + titleOffset, textPaint);
        }

        // Slots depend on offset from currentIndex: -2 and +2 are drawn small and faint, -1 and +1
        // medium, and all other markers drift off the ends.
        for (int i = 0; i < points.size(); i++) {
            if (i == currentIndex - 2) {
                Marker marker = points.get(i);
                if (marker.position != targetFifth) {
                    marker.position += marker.position < targetFifth ? 2f : -2f;
                    animating = true;
                }
                pathMeasure.getPosTan(marker.position / 100f * length, point, tmpPos);
                drawPointGlow(bitmapCanvas, 0.7f, 0.2f);
                textPaint.setTextSize(StringUtils.dpToPx(getContext(), 9));
                textPaint.setTypeface(Typeface.DEFAULT);
                textPaint.setColor(alphaColor(0.4f));
                bitmapCanvas.drawText(marker.text, point[0], point[1] + smallTextOffset, textPaint);
            } else if (i != currentIndex + 2) {
                if (i == currentIndex - 1) {
                    Marker marker = points.get(i);
                    if (marker.position != targetFourth) {
                        marker.position += marker.position < targetFourth ? 2f : -2f;
                        animating = true;
                    }
                    pathMeasure.getPosTan(marker.position / 100f * length, point, tmpPos);
                    drawPointGlow(bitmapCanvas, 0.85f, 0.3f);
                    textPaint.setTextSize(StringUtils.dpToPx(getContext(), 10));
                    textPaint.setTypeface(Typeface.DEFAULT);
                    textPaint.setColor(alphaColor(0.6f));
                    bitmapCanvas.drawText(marker.text, point[0], point[1] + textOffset, textPaint);
                } else if (i != currentIndex + 1) {
                    Marker marker = points.get(i);
                    // Markers further away step outward, earlier ones toward 100 and later ones
                    // toward 0, and are no longer moved or drawn once they reach either end; a new
                    // marker at 0 beyond the +2 slot therefore stays hidden. The selected marker
                    // also reaches this branch and is skipped by i != currentIndex.
                    if (marker.position < 100f && points.get(i).position > 0f && i != currentIndex) {
                        marker.position += i < currentIndex ? 2f : -2f;
                        animating = true;
                        pathMeasure.getPosTan(marker.position / 100f * length, point, tmpPos);
                        drawPointGlow(bitmapCanvas, 0.85f, 0.3f);
                        textPaint.setColor(alphaColor(0.6f));
                        textPaint.setTextSize(StringUtils.dpToPx(getContext(), 10));
                        bitmapCanvas.drawText(marker.text, point[0], point[1] + textOffset, textPaint);
                    }
                } else {
                    Marker marker = points.get(i);
                    if (marker.position != targetSecond) {
                        marker.position += marker.position < targetSecond ? 2f : -2f;
                        animating = true;
                    }
                    // Drawn only strictly between 0 and 100, so a marker still climbing from -30
                    // or 0 stays hidden until it enters the arc.
                    if (marker.position > 0f && marker.position < 100f) {
                        pathMeasure.getPosTan(marker.position / 100f * length, point, tmpPos);
                        drawPointGlow(bitmapCanvas, 0.85f, 0.3f);
                        textPaint.setTextSize(StringUtils.dpToPx(getContext(), 10));
                        textPaint.setTypeface(Typeface.DEFAULT);
                        textPaint.setColor(alphaColor(0.6f));
                        bitmapCanvas.drawText(marker.text, point[0], point[1] + textOffset, textPaint);
                    }
                }
            } else {
                Marker marker = points.get(i);
                if (marker.position != targetThird) {
                    marker.position += marker.position < targetThird ? 2f : -2f;
                    animating = true;
                }
                if (marker.position > 0f && marker.position < 100f) {
                    pathMeasure.getPosTan(marker.position / 100f * length, point, tmpPos);
                    drawPointGlow(bitmapCanvas, 0.7f, 0.2f);
                    textPaint.setTextSize(StringUtils.dpToPx(getContext(), 9));
                    textPaint.setTypeface(Typeface.DEFAULT);
                    textPaint.setColor(alphaColor(0.4f));
                    bitmapCanvas.drawText(marker.text, point[0], point[1] + smallTextOffset, textPaint);
                }
            }
        }
        canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);
        if (animating) {
            invalidate();
        }
    }

    /**
     * Draws at pointPos, so the caller must have just written the marker position into it. alpha
     * replaces pointColor's alpha (0.2 gives 51), radiusMultiplier scales pointRadius, and the
     * disc is erased with CLEAR first for the same reason as the selected dot.
     */
    public void drawPointGlow(Canvas canvas, float radiusMultiplier, float alpha) {
        int padding = Math.round(alpha * 255);
        int r = Color.red(pointColor);
        int gColor = Color.green(pointColor);
        int b = Color.blue(pointColor);
        int color = Color.argb(padding, r, gColor, b);
        pointPaint.setColor(color);
        pointPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawCircle(pointPos[0], pointPos[1], pointRadius * radiusMultiplier, pointPaint);
        pointPaint.setXfermode(null);
        canvas.drawCircle(pointPos[0], pointPos[1], pointRadius * radiusMultiplier, pointPaint);
    }

    /**
     * Keeps textColor's RGB and sets the alpha to factor × 255, rounded; for example, 0.4 gives
     * 102.
     */
    public final int alphaColor(float factor) {
        return Color.argb(Math.round(factor * 255.0f), Color.red(textColor), Color.green(textColor), Color.blue(textColor));
    }

    public void setIndex(int newIndex) {
        // Ignores out-of-range and unchanged indices, and with an empty list no index passes; the
        // markers then animate to their new slots from where they are.
        if (newIndex >= 0 && newIndex <= points.size() - 1 && newIndex != currentIndex) {
            currentIndex = newIndex;
            invalidate();
        }
    }

    public void setTextColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Text alpha is 0.6 of full, giving 153; the dot uses 102.
        this.textColor = Color.argb(Math.round(0.6f * 255.0f), r, g, b);
        this.pointColor = Color.argb(Math.round(0.4f * 255.0f), r, g, b);
        this.gradientColor = Color.argb(Math.round(0.3f * 255.0f), r, g, b);
        pointPaint.setColor(pointColor);
        textPaint.setColor(textColor);
        // Gradients are rebuilt with the current width; before layout that width is 0, but
        // onLayout rebuilds them from the stored gradientColor.
        gradientLeft = new LinearGradient(0f, 0f, getWidth() / 2, 0f, transparentColor, gradientColor, Shader.TileMode.CLAMP);
        gradientRight = new LinearGradient(getWidth() / 2, 0f, getWidth(), 0f, gradientColor, transparentColor, Shader.TileMode.CLAMP);
    }

    /**
     * A label and its place on the arc in percent of arc length; onDraw draws it only while that
     * place is strictly between 0 and 100.
     */
    public class Marker {
        public String text;
        public float position = 0f;

        public Marker(String text) {
            this.text = text;
        }
    }
}
