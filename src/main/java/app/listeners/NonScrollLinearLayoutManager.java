/*
 * Linear layout manager that reports it cannot scroll vertically, so a RecyclerView using it does
 * not scroll its items itself.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical, non-reversed layout manager that never scrolls vertically.
 */
public class NonScrollLinearLayoutManager extends LinearLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * Only the context reaches the superclass; the payment dialog is not stored.
     */
    public NonScrollLinearLayoutManager(PaymentDialog paymentDialog, Context context) {
        super(context, 1, false);
    }
}
