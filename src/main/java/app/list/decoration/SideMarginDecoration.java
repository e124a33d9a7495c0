/*
 * Gives each item equal left and right offsets based on the screen's width-to-height ratio. The
 * base value is interpolated from marginTable and scaled by -8 dp, so the offsets are negative and
 * items reach past the list's side edges.
 */
package app.list.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SideMarginDecoration extends RecyclerView.ItemDecoration {

    public static final float[][] marginTable = {{0.4743F, 1.15F}, {0.5625F, 0.01F}};

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Resources resources = view.getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float screenSlide = (float) metrics.widthPixels / metrics.heightPixels;
        float screenDensity = metrics.density;
        float s = -8 * screenDensity;
        // 按屏幕宽高比在表中两项之间线性插值
        float[] min = marginTable[0];
        float[] max = marginTable[marginTable.length - 1];
        // Stops at the first key above the ratio. A ratio below the first key or above the last
        // leaves min and max as the same row, so the reference check below uses that row's value
        // without interpolating.
        for (float[] floats : marginTable) {
            if (screenSlide < floats[0]) {
                max = floats;
                break;
            } else {
                min = floats;
            }
        }
        float sideWidth;
        if (min == max) {
            sideWidth = min[1];
        } else {
            float progress = (screenSlide - min[0]) / (max[0] - min[0]);
            // A ratio midway between two keys yields the average of their values.
            sideWidth = min[1] + (max[1] - min[1]) * progress;
        }
        // E.g. density 2 and sideWidth 0.5 give round(-16 * 0.5) = -8 pixels on each side.
        outRect.left = outRect.right = Math.round(s * sideWidth);
    }
}
