package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical, non-reversed layout manager whose i() always returns false.
 */
public class NonScrollLinearLayoutManager extends LinearLayoutManager {
    @Override
    public boolean i() {
        return false;
    }

    public NonScrollLinearLayoutManager(PaymentDialog paymentDialog, Context context) {
        super(1, false);
    }
}
