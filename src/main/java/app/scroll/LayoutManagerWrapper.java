/*
 * Thin delegate over a DiscreteScrollLayoutManager that forwards child-view lookup, scroll offset
 * and current-position queries and returns their results unchanged.
 */
package app.scroll;

import android.view.View;

import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;

public class LayoutManagerWrapper {
    /**
     * Public and non-final, so callers may swap the manager after construction.
     */
    public DiscreteScrollLayoutManager layoutManager;

    public LayoutManagerWrapper(DiscreteScrollLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public View getChildAt(int i) {
        return this.layoutManager.getChildAt(i);
    }

    public int getOffset() {
        return this.layoutManager.getOffset();
    }

    public int getCurrentPosition() {
        return this.layoutManager.getCurrentPosition();
    }
}
