// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview), which no
// registry here serves, with the members of the fork the app was built with: the centre item at
// full size, the others down to minScale. Pivots, scaleFactor and reverse come from the app's own
// copy of the fork's settings, app.scroll.pivot.TransitionConfig.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

import app.scroll.pivot.TransitionConfig;

public class ScaleTransformer extends TransitionConfig implements DiscreteScrollItemTransformer {
    public float minScale = 0.8f;
    public float maxMinDiff = 0.2f;

    @Override
    public void transformItem(View item, float position) {
        pivotX.applyPivot(item);
        pivotY.applyPivot(item);
        if (reverse && position != 0) {
            // Side items shrink towards the centre item rather than towards their own middle.
            item.setPivotX(position < 0 ? item.getWidth() : 0);
        }
        // scaleFactor: distance, in items, over which an item goes from full size to minScale.
        float range = scaleFactor > 0 ? scaleFactor : 1f;
        float closeness = 1f - Math.min(1f, Math.abs(position) / range);
        float scale = minScale + maxMinDiff * closeness;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
