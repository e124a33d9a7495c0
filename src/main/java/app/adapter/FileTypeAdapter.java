/*
 * Shows a list of FileTypeBean rows, each with a name, a count and a selection marker, and hands
 * clicks to FileTypeClickListener. The bean's select flag is the only selection state. Binding
 * reads that flag, and the listener rewrites it across the shared items list and asks the adapter
 * to redraw the changed rows.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.FileTypeBean;

import app.listener.ValueIndexCallback;

import java.util.List;

public class FileTypeAdapter extends RecyclerView.Adapter {

    /**
     * Held as passed in and shared with FileTypeClickListener, which flips the select flags in
     * place, so outside changes to the list need a notify call to show.
     */
    public final List<FileTypeBean> items;

    /**
     * Optional. When it is null a click still moves the selection but reports nothing.
     */
    public ValueIndexCallback<FileTypeBean> listener;

    public FileTypeAdapter(List<FileTypeBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileTypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_type, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileTypeViewHolder vh = (FileTypeViewHolder) holder;
        FileTypeBean fileType = items.get(position);
        // Both branches set the indicator and the background, so a recycled holder never keeps the
        // previous row's selection look.
        if (fileType.isSelect()) {
            vh.indicator.setVisibility(View.VISIBLE);
            vh.container.setBackgroundColor(Color.parseColor("#333C9AEB"));
        } else {
            vh.indicator.setVisibility(View.INVISIBLE);
            vh.container.setBackgroundColor(Color.parseColor("#003C9AEB"));
        }
        vh.nameView.setText(fileType.getItemName());
        vh.numberView.setText(new StringBuilder("")
                .append(fileType.getNumber())
                .toString());
        // A new listener is made on each bind, so it carries the position and bean of the row this
        // holder currently shows.
        vh.container.setOnClickListener(new FileTypeClickListener(this, position, fileType));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FileTypeViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public MaterialTextView nameView;
        public MaterialTextView numberView;
        public View indicator;

        public FileTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.file_type_parent);
            nameView = itemView.findViewById(R.id.file_type_name);
            numberView = itemView.findViewById(R.id.file_type_num);
            indicator = itemView.findViewById(R.id.file_type_indicator);
        }
    }
}
