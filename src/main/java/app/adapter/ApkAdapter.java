/*
 * Shows a list of apps, each with a name, an icon and a select marker, and lets the user pick at
 * most one of them through AppSelectListener. The adapter holds the list and the index of the
 * chosen row. Each bind attaches a new listener that reads and changes both, then calls back with
 * the chosen app or null.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.AppInfo;

import app.listener.ValueIndexCallback;

import java.util.List;

public class ApkAdapter extends RecyclerView.Adapter {
    public final List<AppInfo> apps;
    public final ValueIndexCallback<AppInfo> listener;
    /**
     * Index in apps of the selected row, or -1 when none is selected; AppSelectListener keeps it
     * in step with the items' select flags.
     */
    public int selectedPosition;

    public ApkAdapter(List<AppInfo> apps, ValueIndexCallback<AppInfo> listener) {
        this.apps = apps;
        this.listener = listener;
        selectedPosition = -1;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ApkViewHolder h = (ApkViewHolder) holder;
        AppInfo app = apps.get(position);
        h.nameView.setText(app.getName());
        h.iconView.setImageDrawable(app.getDrawable());
        // The marker shows selection through its enabled state, taken from the item's flag on
        // every bind so a recycled row never keeps an old state.
        h.selectBox.setEnabled(app.isSelect());
        // The listener is rebuilt on each bind because it captures this row's position and item.
        h.container.setOnClickListener(new AppSelectListener(this, app, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.upload_apk_item, parent, false);
        return new ApkViewHolder(v);
    }

    public static class ApkViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public ConstraintLayout container;
        public View selectBox;

        public ApkViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.apk_name_tv);
            container = (ConstraintLayout) v.findViewById(R.id.parent);
            iconView = v.findViewById(R.id.apk_icon_iv);
            selectBox = v.findViewById(R.id.apk_select_rb);
        }
    }
}
