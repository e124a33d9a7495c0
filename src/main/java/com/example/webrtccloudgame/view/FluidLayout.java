/*
 * Lays out visible children left to right and wraps to a new row when the next child would exceed
 * the width inside the padding. onMeasure walks the children, adding up row widths and heights to
 * size the layout, and can stop counting once maxLine rows have closed. onLayout applies the same
 * wrapping rule to the measured sizes, stores each row and its height in rows and rowHeights, then
 * places the children row by row. Each child is aligned vertically by its own itemGravity or,
 * failing that, by the layout's gravity. Children must carry this class's LayoutParams, which the
 * generateLayoutParams and checkLayoutParams overrides arrange.
 */
package com.example.webrtccloudgame.view;

import com.microvirt.telribex.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.List;

public class FluidLayout extends ViewGroup {

    /**
     * Default vertical alignment within a row; onLayout handles TOP, CENTER and BOTTOM, and any
     * other value is placed like TOP.
     */
    @ViewDebug.ExportedProperty(category = "measurement", flagMapping = {
            @ViewDebug.FlagToString(mask = Gravity.TOP, equals = Gravity.TOP, name = "TOP"),
            @ViewDebug.FlagToString(mask = Gravity.BOTTOM, equals = Gravity.BOTTOM, name = "BOTTOM"),
            @ViewDebug.FlagToString(mask = Gravity.CENTER, equals = Gravity.CENTER, name = "CENTER")
    }, formatToHexString = true)
    public int gravity = Gravity.TOP;

    /**
     * Row limit for the measured size; -1, or any value the row counter never reaches, means no
     * limit.
     */
    public int maxLine = -1;

    /**
     * Rebuilt on every onLayout: the children of each row, index-aligned with that row's tallest
     * height including margins.
     */
    public List<List<View>> rows = new ArrayList<>();
    public List<Integer> rowHeights = new ArrayList<>();

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params makes the framework convert them with
        // generateLayoutParams(ViewGroup.LayoutParams), so the casts in onMeasure and onLayout
        // succeed.
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public FluidLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FluidLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FluidLayout);
        // Index 0 of the styleable; the -1 default means the attribute is absent and TOP stays.
        int gravity = a.getInt(0, -1);
        if (gravity >= 0) {
            setGravity(gravity);
        }
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int resultHeight = 0;
        int resultWidth = 0;
        int tempHeight = 0;
        int tempWidth = 0;
        int count = FluidLayout.this.getChildCount();
        int row = 0;
        boolean isBreak = false;
        for (int i = 0; i < count; i++) {
            View child = FluidLayout.this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                // A GONE last child must still close the final open row; otherwise that row's
                // width and height would be lost.
                if (i == count - 1) {
                    resultWidth = Math.max(tempWidth, resultWidth);
                    resultHeight += tempHeight;
                }
                continue;
            }
            // measureChild accounts for this layout's padding but not for the child's margins,
            // which are added next.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            int width = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int height = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // Wrap when the row would overflow the content width. Example: content width 300 and a
            // row already 250 wide; a child 80 wide gives 330 > 300, so the row closes and the
            // child starts a new row with tempWidth 80.
            if ((tempWidth + width) > (widthSize - this.getPaddingLeft() - this.getPaddingRight())) {
                resultWidth = Math.max(resultWidth, tempWidth);
                resultHeight += tempHeight;
                row++;
                // When the closed-row count reaches maxLine, the size is taken from the rows
                // closed so far. Later children are still measured, but isBreak keeps the second
                // setMeasuredDimension from overriding this result.
                if(row == maxLine){
                    int measuredWidth;
                    if (widthMode == MeasureSpec.EXACTLY) {
                        measuredWidth = widthSize;
                    } else {
                        measuredWidth = getPaddingLeft() + resultWidth + getPaddingRight();
                    }
                    int measuredHeight;
                    if (heightMode == MeasureSpec.EXACTLY) {
                        measuredHeight = heightSize;
                    } else {
                        measuredHeight = getPaddingTop() + resultHeight + getPaddingBottom();
                    }
                    setMeasuredDimension(measuredWidth, measuredHeight);
                    isBreak = true;
                }
                tempHeight = height;
                tempWidth = width;
            } else {
                tempHeight = Math.max(tempHeight, height);
                tempWidth += width;
            }
            // The last visible child closes the open row.
            if (i == count - 1) {
                resultWidth = Math.max(tempWidth, resultWidth);
                resultHeight += tempHeight;
            }
        }
        // An EXACTLY spec uses the given size; any other mode uses the content size plus padding,
        // even beyond an AT_MOST limit.
        if(!isBreak) {
            if (widthMode == MeasureSpec.EXACTLY) {
                resultWidth = widthSize;
            } else {
                resultWidth += getPaddingLeft();
                resultWidth += getPaddingRight();
            }
            if (heightMode == MeasureSpec.EXACTLY) {
                resultHeight = heightSize;
            } else {
                resultHeight += getPaddingTop();
                resultHeight += getPaddingBottom();
            }
            setMeasuredDimension(resultWidth, resultHeight);
        }
        if (mListener != null) {
            // The listener is cast to ProductTagView here, so a listener of any other type makes
            // measuring throw ClassCastException.
            ProductTagView fragProductTagView = (ProductTagView) this.mListener;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are recomputed from the measured sizes and the final width, not reused from
        // onMeasure.
        rows.clear();
        rowHeights.clear();

        int width = this.getWidth();
        int cWidth = 0;
        int cHeight = 0;
        List<View> buffer = new ArrayList<>();
        int count = FluidLayout.this.getChildCount();
        for (int i = 0; i < count; i++) {
            View c = FluidLayout.this.getChildAt(i);
            if (c.getVisibility() == View.GONE)
                continue;
            LayoutParams params = (LayoutParams) c.getLayoutParams();
            int cw = c.getMeasuredWidth();
            int ch = c.getMeasuredHeight();
            // GONE children take no space here, matching measurement.
            if (cWidth + cw + params.leftMargin + params.rightMargin > (width - this.getPaddingLeft() - this.getPaddingRight())) {
                // An overflow closes the current row and the child starts the next one; if the
                // very first child is wider than the content area, an empty row of height 0 is
                // closed first.
                rowHeights.add(cHeight);
                rows.add(buffer);
                cHeight = ch + params.topMargin + params.bottomMargin;
                cWidth = 0;
                buffer = new ArrayList<>();
            }
            cWidth = cWidth + cw + params.leftMargin + params.rightMargin;
            cHeight = Math.max(cHeight, ch + params.topMargin + params.bottomMargin);
            buffer.add(c);
        }
        // The open row is always added, so rows is never empty, even with no children.
        rowHeights.add(cHeight);
        rows.add(buffer);

        int left = 0;
        int top = 0;

        left += this.getPaddingLeft();
        top += this.getPaddingTop();
        count = rows.size();
        for (int i = 0; i < count; i++) {
            List<View> row = rows.get(i);
            int maxHeight = rowHeights.get(i);
            int viewCount = row.size();
            for (int j = 0; j < viewCount; j++) {
                View view = row.get(j);
                if (view.getVisibility() == View.GONE)
                    continue;
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                // A child's own itemGravity wins; a negative value falls back to the layout
                // gravity.
                int g = params.itemGravity;
                if (g < 0)
                    g = gravity;
                // Example: row height 60 and a child 40 tall with no margins; CENTER puts it 10px
                // down, BOTTOM 20px down.
                int tp = top;
                switch (g) {
                    case Gravity.CENTER:
                        tp += (maxHeight - params.topMargin - params.bottomMargin - view.getMeasuredHeight()) / 2;
                        break;
                    case Gravity.BOTTOM:
                        tp += maxHeight - params.topMargin - params.bottomMargin - view.getMeasuredHeight();
                        break;
                    case Gravity.TOP:
                    default:
                        break;
                }

                int childLeft = left;
                childLeft += params.leftMargin;
                tp += params.topMargin;

                view.layout(childLeft, tp, childLeft + view.getMeasuredWidth(), tp + view.getMeasuredHeight());

                left += view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            }

            // Each row restarts at the left padding and moves down by the previous row's height.
            left = this.getPaddingLeft();
            top += maxHeight;
        }
    }

    /**
     * Only a changed value requests a new layout.
     */
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            this.gravity = gravity;
            requestLayout();
        }
    }

    public void setShowMaxLine(int maxLine) {
        if(this.maxLine != maxLine){
            this.maxLine = maxLine;
            requestLayout();
        }
    }

    /**
     * Must be a ProductTagView when set, because onMeasure casts it to that type.
     */
    public Listener mListener;

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public static class LayoutParams extends MarginLayoutParams {

        /**
         * Per-child vertical alignment; -1 defers to the layout's gravity.
         */
        @ViewDebug.ExportedProperty(category = "layout", mapping = {
                @ViewDebug.IntToString(from = Gravity.TOP, to = "TOP"),
                @ViewDebug.IntToString(from = Gravity.BOTTOM, to = "BOTTOM"),
                @ViewDebug.IntToString(from = Gravity.CENTER, to = "CENTER")
        })
        public int itemGravity = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.FluidLayout_Layout);
            // Index 0 of the child styleable; -1 when the attribute is absent.
            itemGravity = a.getInt(0, -1);
            a.recycle();
        }

        /**
         * Copies only width and height; margins start at zero and itemGravity at -1.
         */
        public LayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    public interface Listener {

    }
}
