/*
 * Shows device groups as rows, one per DataTree, and each row holds a nested BatchRenewAdapter
 * list of that group's items. Tapping a row flips the group's selected flag. Before the flip,
 * another selected group found by AppUtils.indexOfFirstSelected is cleared and rebound. Item
 * changes in the nested list and row taps both report the whole group and its position through
 * selectionListener, when one is set.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ListKeyBean;

import app.util.AppUtils;

import app.listener.ValueIndexCallback;

import java.util.List;

/**
 *          描述: 一键克隆
 */
public class CloneGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The constructor keeps the caller's list reference, so the selected flags changed here are
     * set on the caller's DataTree objects.
     */
    public final List<DataTree<ListKeyBean, GuestListBean>> items;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Optional; it is null-checked before each call.
     */
    public ValueIndexCallback selectionListener;
    public CloneGroupAdapter(List<DataTree<ListKeyBean, GuestListBean>> items, Context context) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  view = inflater.inflate(R.layout.item_device_clone,parent,false);
        return new CloneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(!(holder instanceof CloneViewHolder)){
            return;
        }
        CloneViewHolder groupHolder = (CloneViewHolder)holder;
        int count = items.get(position).getSubItems().size();
        items.get(position).getGroup().getTag();
        // Because canScrollVertically returns false, the nested list does not take vertical scroll
        // gestures, and they go to the outer list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        groupHolder.deviceList.setLayoutManager(layoutManager);
        // A new nested adapter is built on every bind, over this group's own sub-item list.
        BatchRenewAdapter adapter = new BatchRenewAdapter(items.get(position).getSubItems(),context);
        // Captures the bind-time position, and reports the group rather than the changed item.
        adapter.listener = (bean,selected) ->{
            if(selectionListener != null){
                selectionListener.onValue(items.get(position),position);
            }
        };
        groupHolder.deviceList.setAdapter(adapter);
        // A row tap flips this group's selected flag. Another group at the index from AppUtils.indexOfFirstSelected has
        // its items passed to AppUtils.deselectAll, is unselected and is rebound first. Row visibility is never
        // changed here.
        groupHolder.itemView.setOnClickListener((View v)->{
            // position is the value captured at bind time; notifyItemChanged rebinds the other row
            // so that its captured value is renewed.
            boolean selected = items.get(position).isSelected();
            if(!selected){
                int idx = AppUtils.indexOfFirstSelected(items);
                if(idx >=0 && idx != position){
                    AppUtils.deselectAll(items.get(idx).getSubItems());
                    items.get(idx).setSelected(false);
                    notifyItemChanged(idx);
                }
            }
            items.get(position).setSelected(!selected);
            // Only this row's nested list is refreshed directly; the other cleared group redraws
            // through notifyItemChanged above.
            adapter.notifyDataSetChanged();
            if(selectionListener != null){
                selectionListener.onValue(items.get(position),position);
            }
        });

    }



    /**
     * The default payload overload calls the two-argument bind, so a partial update still rebinds
     * the whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is a single view type.
        return 0;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the nested RecyclerView once, at creation, so each bind can reuse it.
     */
    public static class CloneViewHolder extends  RecyclerView.ViewHolder{

        public RecyclerView deviceList;
        public CloneViewHolder(@NonNull View itemView) {
            super(itemView);
            deviceList = itemView.findViewById(R.id.xy_device_list);
        }
    }
}
