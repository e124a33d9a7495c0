package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.InstalledFileBean;

import java.util.List;

/**
 * Installed apps with a check box each for a batch operation: a tap toggles the app's selection
 * and is reported to fileListener.
 */
public class InstalledFileAdapter extends RecyclerView.Adapter<InstalledFileAdapter.InstalledFileViewHolder> {

    public final List<InstalledFileBean> files;
    public FileListener fileListener;

    public InstalledFileAdapter(List<InstalledFileBean> files) {
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @NonNull
    @Override
    public InstalledFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_installed_file, parent, false);
        return new InstalledFileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InstalledFileViewHolder holder, int position) {
        InstalledFileBean file = files.get(position);
        holder.nameText.setText(file.getAppName());
        holder.checkBox.setChecked(file.isSelect());
        holder.itemView.setOnClickListener(v -> {
            file.setSelect(!file.isSelect());
            holder.checkBox.setChecked(file.isSelect());
            if (fileListener != null) {
                fileListener.onFileClick(file, holder.getAdapterPosition());
            }
        });
    }

    public static class InstalledFileViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox checkBox;
        public final TextView nameText;

        public InstalledFileViewHolder(View v) {
            super(v);
            checkBox = v.findViewById(R.id.file_check);
            nameText = v.findViewById(R.id.file_name);
        }
    }

    public interface FileListener {
        void onFileClick(InstalledFileBean file, int position);
    }
}
