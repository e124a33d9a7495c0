/*
 * Multi-select file list in which each row shows a file name, a checkbox and an activated state
 * that both mirror the bean's selected flag. Tapping a row flips that flag and asks RecyclerView
 * to rebind the row so the checkbox and the activated state update. It then reports the file and
 * position to the listener. Selection is kept in the beans, so it survives view recycling.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.RegularFileBean;

import app.listener.ValueIndexCallback;


import java.util.List;

/**
 * 文件多选列表适配器
 */
public class RegularFileBatchAdapter extends RecyclerView.Adapter<RegularFileBatchAdapter.RegularFileViewHolder> {

    // 文件数据源
    public final List<RegularFileBean> files;

    // 文件选择监听器
    public ValueIndexCallback<RegularFileBean> listener;

    public RegularFileBatchAdapter(List<RegularFileBean> files) {
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RegularFileBatchAdapter.RegularFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_file, parent, false);
        return new RegularFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RegularFileBatchAdapter.RegularFileViewHolder holder, final int position) {
        final RegularFileBean file = files.get(position);
        holder.nameText.setText(file.getFileName());
        holder.parentLayout.setClickable(true);
        holder.parentLayout.setActivated(file.isSelected());

        holder.checkBox.setVisibility(View.VISIBLE);
        // The checkbox is only set from the bean here. Selection changes come from row taps, which
        // update the bean and rebind the row.
        holder.checkBox.setChecked(file.isSelected());
        holder.parentLayout.setOnClickListener(view -> {
            file.setSelected(!file.isSelected());
            // Rebinding through notifyItemChanged redraws the checkbox and the activated state
            // from the updated flag, rather than editing the views directly.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onValue(file, position);
            }
        });
    }

    public static class RegularFileViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout parentLayout;
        public CheckBox checkBox;
        public TextView nameText;

        public RegularFileViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.file_parent);
            checkBox = view.findViewById(R.id.file_check);
            nameText = view.findViewById(R.id.file_name);
        }
    }
}
