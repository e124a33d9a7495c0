package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.HistoryBean;

import app.listener.ItemCallback;

import java.util.List;

/**
 * The login screen's list of accounts used before: tapping a name hands it to itemCallback, the
 * cross removes it from the list and tells historyDeleteCallback.
 */
public class HistoryUnameAdapter extends RecyclerView.Adapter<HistoryUnameAdapter.HistoryViewHolder> {

    public final List<HistoryBean> historyList;
    public final ItemCallback<HistoryBean> itemCallback;
    public HistoryDeleteCallback historyDeleteCallback;

    public HistoryUnameAdapter(List<HistoryBean> historyList, ItemCallback<HistoryBean> itemCallback) {
        this.historyList = historyList;
        this.itemCallback = itemCallback;
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_uname, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        HistoryBean bean = historyList.get(position);
        holder.nameView.setText(bean.getUuname());
        holder.itemView.setOnClickListener(v -> {
            if (itemCallback != null) {
                itemCallback.onItemChanged(holder.getAdapterPosition(), bean, getItemCount());
            }
        });
        holder.deleteView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            historyList.remove(index);
            notifyItemRemoved(index);
            if (historyDeleteCallback != null) {
                historyDeleteCallback.remove(index);
            }
        });
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final ImageView deleteView;

        public HistoryViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.history_name_tv);
            deleteView = v.findViewById(R.id.history_delete_iv);
        }
    }

    public interface HistoryDeleteCallback {
        void remove(int position);
    }
}
