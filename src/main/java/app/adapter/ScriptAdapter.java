/*
 * Lists script files with a name, a creation time and action buttons, and reports every action
 * through one ItemsCallback call carrying an action code, the bean and its position. The codes are
 * 1 for name, 2 for delete, 3 for settings, 4 for play and 6 for stop. The bean's running flag
 * picks the play icon and label and the settings label, and selectionMode picks which buttons are
 * visible. Callers set listener and selectionMode directly, then rebind rows for changes to show.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravefen.customview.view.DrawableTextView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.ScriptBean;

import app.util.AppUtils;

import app.listener.ItemsCallback;


import java.util.List;

/**
 * 脚本列表适配器
 */
public class ScriptAdapter extends RecyclerView.Adapter<ScriptAdapter.ScriptViewHolder> {

    /**
     * When true, each bound row hides play and shows delete and settings; when false it does the
     * reverse. Rows change only after they are rebound.
     */
    public boolean selectionMode = false;

    public ItemsCallback<ScriptBean> listener;

    // 列表数据源
    public final List<ScriptBean> scripts;

    public ScriptAdapter(List<ScriptBean> scripts) {
        this.scripts = scripts;
    }

    @Override
    public int getItemCount() {
        return scripts.size();
    }

    @Override
    public ScriptAdapter.ScriptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_script, parent, false);
        return new ScriptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScriptViewHolder holder, final int position) {
        final ScriptBean bean = scripts.get(position);
        // The creation time is formatted by AppUtils with a fixed year-month-day
        // hour:minute:second pattern.
        String time = AppUtils.formatTimestamp(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
        holder.nameText.setText(bean.getFileName());
        holder.timeText.setText(time);

        Drawable drawableEdit = null;
        // A running script shows the stop icon and label and a running label on settings. An idle
        // script shows play, the setting label and an edit icon next to its name.
        if (bean.isRunning()) {
            holder.playButton.setDrawable(holder.playButton.getResources().getDrawable(R.drawable.ic_script_stop));
            holder.playButton.setText(R.string.stop_play_script);
            holder.settingsButton.setText(R.string.running);
        } else {
            holder.playButton.setDrawable(holder.playButton.getResources().getDrawable(R.drawable.ic_script_play));
            holder.playButton.setText(R.string.script_play);
            holder.settingsButton.setText(R.string.setting);
            holder.nameText.setTextColor(holder.parentLayout.getResources().getColor(R.color.common_black_txt_color));
            drawableEdit = holder.nameText.getResources().getDrawable(R.drawable.ic_edit);
        }
        // Passing null removes an edit icon left from an earlier bind of this recycled holder, so
        // running rows show no edit icon.
        holder.nameText.setDrawable(drawableEdit);

        holder.settingsButton.setOnClickListener(view -> {
            // Settings taps on a running script are ignored; for any other script, action code 3
            // is sent.
            if (bean.isRunning()) {
                return;
            }

            // 3：设置
            listener.onItems(3, bean, position);
        });
        holder.playButton.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        holder.deleteButton.setVisibility(!selectionMode ? View.GONE : View.VISIBLE);
        holder.settingsButton.setVisibility(!selectionMode ? View.GONE : View.VISIBLE);
        holder.nameText.setOnClickListener(view -> {
            if (listener != null) {
                // 1：文件名
                listener.onItems(1, bean, position);
            }
        });

        holder.deleteButton.setOnClickListener(view -> {
            if (listener != null) {
                // 2：删除
                listener.onItems(2, bean, position);
            }
        });

        holder.playButton.setOnClickListener(view -> {
            if (listener == null) {
                return;
            }
            // 6：停止播放，4：开始播放
            if (bean.isRunning()) {
                listener.onItems(6, bean, position);
            } else {
                listener.onItems(4, bean, position);
            }
        });
    }

    public static class ScriptViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout parentLayout;
        //播放脚本
        public DrawableTextView playButton;
        //脚本文件名
        public DrawableTextView nameText;
        //创建日期
        public TextView timeText;
        //脚本设置项
        public TextView settingsButton;
        //删除项
        public TextView deleteButton;

        public ScriptViewHolder(View view) {
            super(view);
            parentLayout = view.findViewById(R.id.script_parent);
            playButton = view.findViewById(R.id.script_play);
            nameText = view.findViewById(R.id.script_name);
            timeText = view.findViewById(R.id.script_time);
            settingsButton = view.findViewById(R.id.script_settings);
            deleteButton = view.findViewById(R.id.script_delete);
        }
    }
}
