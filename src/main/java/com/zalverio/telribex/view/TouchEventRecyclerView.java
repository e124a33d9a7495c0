/*
 * Subclasses RecyclerView without adding behaviour: both constructors pass straight to super, so
 * it acts as a plain RecyclerView wherever its class name is used in a layout.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class TouchEventRecyclerView extends RecyclerView {
    public TouchEventRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEventRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
