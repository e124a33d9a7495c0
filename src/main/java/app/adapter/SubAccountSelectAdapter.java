/*
 * Lists sub-accounts by name with a select marker and lets the user toggle any number of them.
 * Taps write the selected flag straight into the SubAccount objects in accounts, so the caller
 * reads the choice from that list. No change notification is sent.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.SubAccount;

import java.util.List;

public class SubAccountSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<SubAccount> accounts;
    /**
     * Built once from the constructor's context and used for every row.
     */
    public final LayoutInflater inflater;

    public SubAccountSelectAdapter(List<SubAccount> accounts, Context context, List<String> tags) {
        this.accounts = accounts;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SubAccountViewHolder h = (SubAccountViewHolder) holder;
        SubAccount account = accounts.get(position);
        // The marker is made non-clickable so that only the row's handler toggles the flag.
        h.selectView.setClickable(false);
        h.selectView.setActivated(account.isSelected());
        h.nameView.setText(account.getRamname());
        h.itemView.setOnClickListener(v -> {
            // Flips the flag on the bound account and updates the marker directly, without
            // rebinding the row.
            account.setSelected(!account.isSelected());
            h.selectView.setActivated(account.isSelected());
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.home_sub_account_item, parent, false);
        return new SubAccountViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    public static class SubAccountViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public View selectView;

        public SubAccountViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tv_name);
            selectView = v.findViewById(R.id.rb);
        }
    }
}
