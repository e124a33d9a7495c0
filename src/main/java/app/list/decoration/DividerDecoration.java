/*
 * Draws a divider bar in the gap above every list item except the one at adapter position 0.
 * getItemOffsets reserves dividerHeight pixels at the top of each such item, and onDraw paints a
 * dividerPaint rectangle that fills exactly that gap across the list's padded width. Both methods
 * use the same position test, so gaps and bars line up. dividerHeight starts at 0, so nothing
 * shows until a caller sets it.
 */
package app.list.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public float dividerHeight;// 分割线的高度
    public Paint dividerPaint;// 绘制分割线的画笔

    public DividerDecoration() {
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(Color.GRAY);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getChildAdapterPosition(view)!=0){
            // The float height is truncated to whole pixels, e.g. 2.5f reserves 2.
            outRect.top = (int) dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Only attached children are visited, so bars are drawn for on-screen items alone; onDraw
        // paints beneath the item views.
        int childCount = parent.getChildCount();//RecyclerView有几个item
        for (int i = 0; i < childCount; i++) {// 循环绘制每个item
            View childView = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(childView) != 0) {
                float dividerLeft = 0 + parent.getPaddingLeft();// 计算左边所需要的偏移
                // The bar ends at the child's top edge and reaches up by dividerHeight into the
                // reserved gap.
                float dividerTop = childView.getTop() - dividerHeight;// 计算头部的偏移
                float dividerRight = parent.getWidth() - parent.getPaddingRight() - 0;// 计算右边的偏移
                float dividerBottom = childView.getTop();
                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, dividerPaint);//draw
            }
        }

    }
}
