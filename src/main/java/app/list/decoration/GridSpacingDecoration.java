/*
 * Splits a horizontal gap between neighbouring cells of a GridLayoutManager grid so that the gap
 * between any two columns equals horizontalSpacing, and adds verticalSpacing above every row but
 * the first. The column is adapter position modulo span count, which matches the layout only when
 * each item occupies one span. Both spacings are resolved from dimension resources once, in the
 * constructor.
 */
package app.list.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  public int horizontalSpacing = 0;
  public int verticalSpacing = 0;

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    int position = parent.getChildAdapterPosition(view);// 获取Item的位置
    int spanCount = -1;// 列数

    if (parent.getLayoutManager() instanceof GridLayoutManager) {// 获取列数
      GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
      spanCount = layoutManager.getSpanCount();
    }

    int playerCount = parent.getAdapter().getItemCount();

    // A list without a GridLayoutManager keeps spanCount at -1; in that case, and for an empty
    // adapter, outRect is left untouched.
    if (spanCount < 0 || playerCount == 0) {
      return;
    }

    switch (spanCount) {
      case 1:
        outRect.left = 0;
        outRect.right = 0;
        break;
      case 2:
        // position为偶数的列
        if (position % spanCount == 0) {
          outRect.left = 0;
          outRect.right = (int) (horizontalSpacing * 0.5);
        } else {
          outRect.left = (int) (horizontalSpacing * 0.5);
          outRect.right = 0;
        }
        break;
      case 3:
        // Follows the default formula; e.g. spacing 10 gives col 0 as 0/7, col 1 as 3/4 and col 2
        // as 6/0, so the neighbouring gaps 7+3 and 4+6 both equal 10.
        int col = position % spanCount; // 当前列
        switch (col) {
          case 0:
            outRect.left = 0;
            outRect.right = horizontalSpacing - horizontalSpacing / spanCount;
            break;
          case 1:
            outRect.left = horizontalSpacing / spanCount;
            outRect.right = horizontalSpacing - 2 * horizontalSpacing / spanCount;
            break;
          default:
            outRect.left = 2 * horizontalSpacing / spanCount;
            outRect.right = 0;
            break;
        }
        break;
      default:
        col = position % spanCount; // 当前列
        // Left grows and right shrinks by spacing/spanCount per column, so one column's right plus
        // the next column's left equals horizontalSpacing; e.g. span 4 with spacing 40 gives 0/30,
        // 10/20, 20/10 and 30/0.
        outRect.left = col * horizontalSpacing / spanCount;
        outRect.right = horizontalSpacing - (col + 1) * horizontalSpacing / spanCount;
        break;
    }

    // Positions 0 to spanCount-1 make up the first row.
    boolean isFirstRow = position + 1 <= spanCount;// 是否在第一行
    if (isFirstRow) { // 第一行
      outRect.top = 0;
    } else {
      outRect.top = verticalSpacing;
    }

    outRect.bottom = 0;
  }

  public GridSpacingDecoration(Context context, int horRes, int verRes) {
    // A resource id of 0 or below means no spacing; otherwise the dimension is converted to whole
    // pixels.
    horizontalSpacing = horRes > 0 ? context.getResources().getDimensionPixelSize(horRes) : 0;
    verticalSpacing = verRes > 0 ? context.getResources().getDimensionPixelSize(verRes) : 0;
  }
}
