/*
 * Adds a fixed pixel gap after every item, the last one included. The gap goes on the right for
 * LinearLayoutManager.HORIZONTAL and at the bottom for any other orientation value.
 */
package app.list.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class OrientationSpacingDecoration extends RecyclerView.ItemDecoration {
  public final int spacing;
  public final int orientation;

  public OrientationSpacingDecoration(int orientation, int spacing) {
    this.orientation = orientation;
    this.spacing = spacing;
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    if (orientation == LinearLayoutManager.HORIZONTAL) {
      outRect.right = spacing;
    } else {
      outRect.bottom = spacing;
    }
  }
}
