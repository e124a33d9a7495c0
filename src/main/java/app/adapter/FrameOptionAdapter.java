/*
 * Shows a list of frame options as rows of text using a single view type, and reports taps through
 * clickListener. Each bind reads the option at that position from the shared options list, colours
 * its text by the selected flag, and hides the divider on the final row. Selection state lives in
 * the option beans, so a change only shows after the row is bound again.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.FrameOptionBean;

import app.listener.ItemsCallback;

import java.util.List;


/**
 * 画面选项列表
 */
public class FrameOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The only view type that getItemViewType returns.
     */
    public static final int ITEM_NORMAL = 0x01;
    public List<FrameOptionBean> options;
    /**
     * Read at tap time, so it may be assigned after rows are bound; while it is null, taps do
     * nothing.
     */
    public ItemsCallback<FrameOptionBean> clickListener;

    public FrameOptionAdapter(List<FrameOptionBean> options) {
        this.options = options;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_frame_option,parent,false);
        return new FrameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView's base version of this overload calls the two-argument onBindViewHolder, so
        // payload updates take the full bind path.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FrameViewHolder) {
            FrameViewHolder mHolder = (FrameViewHolder) holder;
            mHolder.qualityText.setText(options.get(position).getText());
            mHolder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItems(0, options.get( position), position);
                }
            });
            // Both branches set a colour because holders are recycled and would otherwise keep the
            // previous row's colour.
            if (options.get(position).isSelect()) {
                mHolder.qualityText.setTextColor(Color.parseColor("#3CFFAC"));
            } else {
                mHolder.qualityText.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // With three options lastPos is 2, so only the row at position 2 loses its divider.
            int lastPos = getItemCount() - 1;
            mHolder.divider.setVisibility(position == lastPos ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_NORMAL;
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public TextView qualityText;
        public View divider;

        public FrameViewHolder(View itemView) {
            super(itemView);
            qualityText = itemView.findViewById(R.id.tv_quality);
            divider = itemView.findViewById(R.id.sp_line);
        }
    }


}
