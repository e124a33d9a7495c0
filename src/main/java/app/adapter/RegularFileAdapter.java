/*
 * Lists regular files, with a browse mode and a selection mode. In mode 0 rows hide checkboxes and
 * respond only to long presses. In any other mode rows show checkboxes and respond to taps. Both
 * listeners toggle the file's selection, redraw the row and forward to the matching callback.
 * setMode switches modes and rebinds every row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.RegularFileBean;

import app.util.AppUtils;

import app.model.FileType;
import app.listener.ValueIndexCallback;
import app.listener.LongClickCallback;

import java.util.List;

public class RegularFileAdapter extends RecyclerView.Adapter {
    public final List<RegularFileBean> files;
    public ValueIndexCallback<RegularFileBean> clickListener;
    public LongClickCallback<RegularFileBean> longClickListener;
    /**
     * 0 means browse mode; any other value means selection mode.
     */
    public int mode = 0;

    public RegularFileAdapter(List<RegularFileBean> files) {
        this.files = files;
    }

    /**
     * 设置显示模式
     *
     * @param mode 0 不显示选择框，其他显示选择框
     */
    public void setMode(int mode, int sum) {
        this.mode = mode;
        // Only mode 1 clears all selections first, so entering selection mode starts empty; other
        // non-zero modes keep existing selections.
        if (mode == 1) {
            AppUtils.deselectAll(files);
            notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        RegularFileBean fileBean = files.get(position);
        viewHolder.nameText.setText(fileBean.getFileName());
        viewHolder.timeText.setText(fileBean.getCreateTimeStr());
        viewHolder.sizeText.setText(fileBean.getFileSizeStr());
        if (fileBean.getFileType() == FileType.FILE_APK) {
            viewHolder.typeIcon.setImageResource(R.mipmap.file_apk);
        } else if (fileBean.getFileType() == FileType.FILE_PIC) {
            viewHolder.typeIcon.setImageResource(R.mipmap.file_pic);
        } else if (fileBean.getFileType() == FileType.FILE_DOC) {
            viewHolder.typeIcon.setImageResource(R.mipmap.file_doc);
        } else {
            viewHolder.typeIcon.setImageResource(R.mipmap.file_other);
        }
        // In browse mode the tap listener is cleared, so a long press is the only action and it
        // both selects the file and triggers longClickListener.
        if (mode == 0) {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.parentLayout.setOnClickListener(null);
            //长按回调
            viewHolder.parentLayout.setOnLongClickListener(new FileLongClickListener(this, fileBean, position));
        } else {
            viewHolder.parentLayout.setClickable(true);
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.checkBox.setChecked(fileBean.isSelected());
            // Each mode clears the other mode's listener, because a recycled holder may still
            // carry the listener from an earlier bind in the other mode.
            viewHolder.parentLayout.setOnLongClickListener(null);
            // The checkbox only mirrors state; taps go through the row's listener, which toggles
            // selection and redraws to update the box.
            viewHolder.parentLayout.setOnClickListener(new FileClickListener(this, fileBean, position));
        }
    }


    /**
     * Caches the row's child views once per inflated layout.
     */
    public static class FileViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout parentLayout;
        public CheckBox checkBox;
        public TextView nameText;
        public TextView timeText;
        public ImageView typeIcon;
        public TextView sizeText;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.file_parent);
            checkBox = itemView.findViewById(R.id.file_check);
            nameText = itemView.findViewById(R.id.file_name);
            timeText = itemView.findViewById(R.id.file_time);
            typeIcon = itemView.findViewById(R.id.file_type);
            sizeText = itemView.findViewById(R.id.file_size);
        }
    }

}
