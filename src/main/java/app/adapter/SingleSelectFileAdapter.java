/*
 * Single-choice list of installed apps for batch launch, in which each row shows the app name and
 * a radio button that mirrors the bean's select flag. Tapping an unselected row calls
 * selectExclusively, which sets that bean and clears any other selected one. Only rows whose flag
 * changed are rebound. Selection is kept in the beans, so it survives view recycling.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.InstalledFileBean;


import java.util.List;

/**
 * 批量启动界面的单选文件列表适配器
 */
public class SingleSelectFileAdapter extends RecyclerView.Adapter<SingleSelectFileAdapter.SingleSelectViewHolder>{

    // 批量启动界面的单选文件列表数据源（已安装应用列表）
    public final List<InstalledFileBean> files;

    public SingleSelectFileAdapter(List<InstalledFileBean> files) {
        this.files = files;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public SingleSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_batch_start_file, parent, false);
        return new SingleSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleSelectViewHolder holder, final int position) {
        final InstalledFileBean file = files.get(position);
        holder.nameText.setText(file.getAppName());
        holder.parentLayout.setClickable(true);
        holder.parentLayout.setActivated(file.isSelect());

        holder.radioButton.setVisibility(View.VISIBLE);
        holder.radioButton.setChecked(file.isSelect());
        holder.parentLayout.setOnClickListener(view -> {
            // Tapping the row that is already selected does nothing, so a selection cannot be
            // cleared by tapping it again.
            if (file.isSelect()) {
                return;
            }
            selectExclusively(position);
        });
    }

    public static class SingleSelectViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout parentLayout;
        public RadioButton radioButton;
        public TextView nameText;

        public SingleSelectViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.file_parent);
            radioButton = view.findViewById(R.id.file_select_rb);
            nameText = view.findViewById(R.id.file_name);
        }
    }

    // 实现单选
    public final void selectExclusively(int selectedIndex) {
        // Walks every bean: the chosen index is set and rebound, any other selected bean is
        // cleared and rebound, and unselected beans are left alone. Example: with rows 0 to 3 and
        // row 1 selected, selectExclusively(3) rebinds rows 1 and 3. An index outside 0..size-1
        // clears every selection without setting a new one.
        for (int i = 0; i < files.size(); i++) {
            InstalledFileBean file = files.get(i);
            if (i == selectedIndex) {
                file.setSelect(true);
                notifyItemChanged(i);
            } else if (file.isSelect()) {
                files.get(i).setSelect(false);
                notifyItemChanged(i);
            }
        }
    }
}
