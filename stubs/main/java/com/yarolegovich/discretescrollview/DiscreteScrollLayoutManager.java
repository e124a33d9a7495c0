// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview), which no
// registry here serves: the layout manager of a DiscreteScrollView, a LinearLayoutManager that
// knows the item the view has settled on.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DiscreteScrollLayoutManager extends LinearLayoutManager {
    int currentPosition = -1;

    public DiscreteScrollLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /** As the library does, a new adapter starts at its first item. */
    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        currentPosition = 0;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Distance in pixels from the centre of the view to the centre of the current item. */
    public int getOffset() {
        View current = currentPosition < 0 ? null : findViewByPosition(currentPosition);
        if (current == null) {
            return 0;
        }
        if (getOrientation() == HORIZONTAL) {
            return (getDecoratedLeft(current) + getDecoratedRight(current)) / 2 - getWidth() / 2;
        }
        return (getDecoratedTop(current) + getDecoratedBottom(current)) / 2 - getHeight() / 2;
    }
}
