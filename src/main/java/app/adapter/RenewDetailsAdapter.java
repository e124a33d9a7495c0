/*
 * Lists the payment lines of a renewal price breakdown, each row showing a count, a name, a price,
 * an amount and a duration taken from a CalPrice.PaymentBean. The list is held by reference and
 * read on every bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.CalPrice;


import java.util.List;

public class RenewDetailsAdapter extends RecyclerView.Adapter<RenewDetailsAdapter.DetailsViewHolder> {

    public final List<CalPrice.PaymentBean> payments;

    public RenewDetailsAdapter(List<CalPrice.PaymentBean> payments) {
        this.payments = payments;
    }

    @Override
    public RenewDetailsAdapter.DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renew_details, parent, false);
        return new DetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RenewDetailsAdapter.DetailsViewHolder holder, final int position) {
        CalPrice.PaymentBean payment = payments.get(position);
        // The count follows a fixed Chinese label, so a count of 2 shows that label followed by 2.
        holder.number.setText(new StringBuilder("数量").append(payment.getCount()).toString());
        holder.name.setText(payment.getName());
        // Price, amount and duration go straight to setText, so the getters' values are shown
        // without formatting.
        holder.price.setText(payment.getPrice());
        holder.amount.setText(payment.getAmount());
        holder.duration.setText(payment.getDuration());
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView's base payload bind calls the two-argument bind, so every row is fully
        // bound here whatever the payloads. With an empty payload list, the row is then bound a
        // second time.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    public static class DetailsViewHolder extends RecyclerView.ViewHolder {

        public TextView name, price, duration, number, amount;

        public DetailsViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.details_name);
            price = view.findViewById(R.id.details_price);
            duration = view.findViewById(R.id.details_duration);
            number = view.findViewById(R.id.detail_number);
            amount = view.findViewById(R.id.details_amount);
        }
    }
}
