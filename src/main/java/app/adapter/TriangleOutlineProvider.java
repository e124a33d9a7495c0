/*
 * Gives a view a triangular outline, from its top corners down to the bottom middle, as a convex
 * path for shadows and clipping.
 */
package app.adapter;

import android.graphics.Outline;
import android.graphics.Path;
import android.view.View;
import android.view.ViewOutlineProvider;

public class TriangleOutlineProvider extends ViewOutlineProvider {

    public TriangleOutlineProvider(HardwareProductAdapter adapter) {
    }

    @Override
    public void getOutline(View view, Outline outline) {
        new Path();
        Path path2 = new Path();
        path2.moveTo(0, 0); // 左上角
        path2.lineTo(view.getWidth(), 0); // 右上角
        // For a 100×40 view, the tip falls at (50, 40).
        path2.lineTo(view.getWidth() / 2f, view.getHeight()); // 下中点
        path2.close(); // 闭合路径
        outline.setConvexPath(path2);
    }
}
