/*
 * Puts spacing on the left, right and bottom of every item, and on top only for position 0.
 * Vertically stacked items are therefore separated by one spacing, and the outer edges match it.
 */
package app.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;

  public SpacingDecoration(int spacing) {
    this.spacing = spacing;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    outRect.left = spacing;
    outRect.right = spacing;
    outRect.bottom = spacing;

    // 只有第一个 item 顶部留出间距
    if (parent.getChildPosition(view) == 0) {
      outRect.top = spacing;
    }
  }
}
