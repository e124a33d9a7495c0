/*
 * Shows a list of files, each row with a file-type icon, name, creation time and size, a select
 * toggle and a delete button. Both actions report through the single clickListener, and the index
 * argument tells them apart. Selection state lives on each RegularFileBean, so it survives row
 * recycling.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.RegularFileBean;

import app.model.FileType;
import app.listener.ValueIndexCallback;

import java.util.List;

public class FileManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<RegularFileBean> files;
    /**
     * Receives the file plus -2 for a selection toggle, or the file plus its row position for a
     * delete tap.
     */
    public ValueIndexCallback<RegularFileBean> clickListener;

    public FileManagerAdapter(List<RegularFileBean> files) {
        this.files = files;
    }

    public List<RegularFileBean> getFiles() {
        return files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row layout is used, so the default type is kept.
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_manager, parent, false);
        return new FileManagerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (!(holder instanceof FileManagerViewHolder))
            return;
        FileManagerViewHolder viewHolder = (FileManagerViewHolder) holder;
        RegularFileBean fileBean = files.get(position);
        viewHolder.nameText.setText(fileBean.getFileName());
        viewHolder.detailText.setText(fileBean.getCreateTimeStr() + "  " + fileBean.getFileSizeStr());
        // Any type other than APK, picture or document falls back to the generic icon.
        if (fileBean.getFileType() == FileType.FILE_APK) {
            viewHolder.iconView.setImageResource(R.mipmap.file_apk);
        } else if (fileBean.getFileType() == FileType.FILE_PIC) {
            viewHolder.iconView.setImageResource(R.mipmap.file_pic);
        } else if (fileBean.getFileType() == FileType.FILE_DOC) {
            viewHolder.iconView.setImageResource(R.mipmap.file_doc);
        } else {
            viewHolder.iconView.setImageResource(R.mipmap.file_other);
        }
        viewHolder.selectView.setActivated(fileBean.isSelected());
        // The toggle updates the select view directly instead of rebinding the row, so the adapter
        // is not notified of this change.
        viewHolder.itemView.setOnClickListener(v -> {
            fileBean.setSelected(!fileBean.isSelected());
            viewHolder.selectView.setActivated(fileBean.isSelected());
            if (clickListener != null) {
                // -2 is passed instead of the position; a receiver can read a non-negative index
                // as a delete request.
                clickListener.onValue(fileBean, -2);
            }
        });
        // The position is the one captured at bind time, for example 3 for the fourth row.
        viewHolder.deleteView.setOnClickListener(v -> {
            if (clickListener != null)
                clickListener.onValue(fileBean, position);
        });
        //最后一项没有间距
        int maxIndex = files.size() - 1;
        // With 5 files, maxIndex is 4, so only row 4 hides its spacer; every other row shows it,
        // which resets recycled holders.
        viewHolder.spacerView.setVisibility(position == maxIndex ? View.GONE : View.VISIBLE);
    }

    /**
     * Caches the row's child views once per inflated layout so binding avoids repeated lookups.
     */
    public static class FileManagerViewHolder extends RecyclerView.ViewHolder {
        public SVGImageView selectView;
        public ImageView iconView;
        public ImageView deleteView;
        public TextView nameText;
        public TextView detailText;
        public View spacerView;

        public FileManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            spacerView = itemView.findViewById(R.id.sp_view);
            selectView = itemView.findViewById(R.id.iv_select);
            iconView = itemView.findViewById(R.id.iv_icon);
            deleteView = itemView.findViewById(R.id.iv_delete);
            nameText = itemView.findViewById(R.id.tv_name);
            detailText = itemView.findViewById(R.id.tv_detail);
        }
    }

}
