// Stand-in for the DiscreteScrollView library (com.yarolegovich:discrete-scrollview), which no
// registry here serves, with the members of the fork the app was built with (setNeedResize,
// setHeight, setListener). A RecyclerView on a linear layout manager that snaps one item to the
// centre (PagerSnapHelper), lets an item transformer shape the items by their distance from the
// centre, and tells OnItemChangedListeners each item it settles on.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {
    public final List<OnItemChangedListener> onItemChangedListeners = new ArrayList<>();
    private final DiscreteScrollLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private DiscreteScrollItemTransformer itemTransformer;
    private Listener listener;
    private int itemTransitionTimeMillis = 150;
    private boolean needResize;
    private int height;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new DiscreteScrollLayoutManager(context, HORIZONTAL);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {
                        setCurrent(getChildAdapterPosition(snapView));
                    }
                }
            }
        });
    }

    public void setOrientation(DSVOrientation orientation) {
        layoutManager.setOrientation(orientation.recyclerOrientation);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        itemTransformer = transformer;
        applyItemTransformation();
    }

    public void setItemTransitionTimeMillis(int millis) {
        itemTransitionTimeMillis = millis;
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> onItemChangedListener) {
        onItemChangedListeners.add(onItemChangedListener);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** When set, the view is no taller than the height given to setHeight. */
    public void setNeedResize(boolean needResize) {
        this.needResize = needResize;
        requestLayout();
    }

    public void setHeight(int height) {
        this.height = height;
        if (needResize) {
            requestLayout();
        }
    }

    /** The settled item; with items, one of them even before the layout that follows a change. */
    public int getCurrentItem() {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        return count == 0 ? layoutManager.currentPosition : Math.max(0, Math.min(layoutManager.currentPosition, count - 1));
    }

    @Override
    public void scrollToPosition(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(position, adapter.getItemCount() - 1));
        layoutManager.scrollToPositionWithOffset(target, 0);
        post(() -> {
            centerItems();
            applyItemTransformation();
        });
        setCurrent(target);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int target = Math.max(0, Math.min(position, adapter.getItemCount() - 1));
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                return Math.min(itemTransitionTimeMillis, super.calculateTimeForScrolling(dx));
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 50f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(target);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (needResize && height > 0) {
            int size = MeasureSpec.getSize(heightSpec);
            int mode = MeasureSpec.getMode(heightSpec);
            if (mode == MeasureSpec.UNSPECIFIED || size > height) {
                heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (centerItems()) {
            return;
        }
        applyItemTransformation();
        Adapter<?> adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            layoutManager.currentPosition = -1;
        } else if (layoutManager.currentPosition < 0 || layoutManager.currentPosition >= adapter.getItemCount()) {
            View snapView = snapHelper.findSnapView(layoutManager);
            setCurrent(snapView != null ? getChildAdapterPosition(snapView) : 0);
        } else if (!layoutManager.announced) {
            // As the library does after the first layout, the listeners hear of the current item.
            int position = layoutManager.currentPosition;
            layoutManager.currentPosition = NO_POSITION;
            setCurrent(position);
        }
    }

    /** Pads the view so that the first and the last item can sit in the centre. */
    private boolean centerItems() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        if (child == null) {
            return false;
        }
        if (layoutManager.getOrientation() == HORIZONTAL) {
            int pad = Math.max(0, (getWidth() - layoutManager.getDecoratedMeasuredWidth(child)) / 2);
            if (pad != getPaddingLeft() || pad != getPaddingRight()) {
                setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                return true;
            }
        } else {
            int pad = Math.max(0, (getHeight() - layoutManager.getDecoratedMeasuredHeight(child)) / 2);
            if (pad != getPaddingTop() || pad != getPaddingBottom()) {
                setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
                return true;
            }
        }
        return false;
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) {
            return;
        }
        boolean horizontal = layoutManager.getOrientation() == HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size <= 0) {
                continue;
            }
            float childCenter = horizontal
                    ? (layoutManager.getDecoratedLeft(child) + layoutManager.getDecoratedRight(child)) / 2f
                    : (layoutManager.getDecoratedTop(child) + layoutManager.getDecoratedBottom(child)) / 2f;
            itemTransformer.transformItem(child, (childCenter - center) / size);
        }
    }

    @SuppressWarnings("unchecked")
    private void setCurrent(int position) {
        if (position == NO_POSITION || position == layoutManager.currentPosition) {
            return;
        }
        layoutManager.currentPosition = position;
        layoutManager.announced = true;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener listener : new ArrayList<>(onItemChangedListeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        /** viewHolder is null when the item is not laid out yet. */
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    /** Set with setListener; the app's one listener leaves every callback as it is. */
    public interface Listener {
    }
}
