package app.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.bean.GuestListBean;

import java.util.List;

/**
 * The upgrade page's device rows of one group: BatchRenewAdapter's rows, with the check listener
 * under the name that page sets.
 */
public class REBatchRenewGrpAdapter extends BatchRenewAdapter {

    public OnItemCheckListener onCheckChangedListener;

    public REBatchRenewGrpAdapter(List<GuestListBean> guestList, Context context) {
        super(guestList, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        listener = onCheckChangedListener;
        super.onBindViewHolder(holder, position);
    }
}
