/*
 * Lists device groups with a name, an item count and a tick icon, in either single-select or
 * multiSelect mode. In single-select mode the choice is stored in each bean's select flag;
 * selectItem clears every flagged bean before it flags the tapped one. Tapping an already flagged
 * bean reports index -1. In multiSelect mode selectedPosition records the latest tapped row, and
 * the list is fully rebound. selectedBean, assigned from outside, also ticks any row with the same
 * group id.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.NewguestListBean;

import app.listener.ValueIndexCallback;


import java.util.List;

public class DeviceTypeAdapter extends  RecyclerView.Adapter {

    public final List<NewguestListBean> beans;

    /**
     * -1 means no row has been tapped in multiSelect mode, and the tick is then left as decided by
     * the select flag and selectedBean.
     */
    public int selectedPosition = -1;
    public NewguestListBean selectedBean;
    public ValueIndexCallback<NewguestListBean> selectionListener;
    public boolean multiSelect = false;

    public DeviceTypeAdapter(List<NewguestListBean> beans) {
        this.beans = beans;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_group_type,parent,false);
        return new TypeViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TypeViewHolder typeHolder = (TypeViewHolder)holder;

        NewguestListBean bean = beans.get(position);
        if(bean.isSelect()){
            typeHolder.selectIcon.setVisibility(View.VISIBLE);
        }else {
            // Matches on group id, so a different bean object for the same group is still ticked.
            if(selectedBean!= null && selectedBean.getGroupid().equals(bean.getGroupid())){
                typeHolder.selectIcon.setVisibility(View.VISIBLE);
            }else {
                typeHolder.selectIcon.setVisibility(View.GONE);
            }
        }
        // A bean whose isdefault is "1" shows a fixed label in place of its group name.
        String name = "1".equals(bean.getIsdefault()) ? "默认分组" : bean.getGroupname();

        typeHolder.nameText.setText(name);
        // The count is the list size, or 0 when the list is null; for example, 4 entries give
        // "(4)".
        typeHolder.countText.setText(new StringBuilder("(").append(bean.getList()!=null?bean.getList().size():0).append(")").toString());
        holder.itemView.setOnClickListener(view -> onItemClick(position,bean,view));
        // The last row hides its divider with INVISIBLE, which keeps the divider's space in the
        // layout.
        if(position==getItemCount()-1){
            typeHolder.divider.setVisibility(View.INVISIBLE);
        }else {
            typeHolder.divider.setVisibility(View.VISIBLE);
        }
        if(multiSelect){
            typeHolder.selectIcon.setImageDrawable(typeHolder.divider.getContext().getDrawable(R.drawable.ic_selected_white));
            typeHolder.countText.setTextSize(13);
            typeHolder.nameText.setTextSize(13);
            typeHolder.nameText.setTextColor(0xffffffff);
            typeHolder.divider.setBackgroundColor(typeHolder.divider.getContext().getColor(R.color.common_split_line_color_deep));
            // Once a row has been tapped, only that row keeps the tick, overriding the flag-based
            // choice made above.
            if(selectedPosition == position){
                typeHolder.selectIcon.setVisibility(View.VISIBLE);
            }else if (selectedPosition != -1){
                typeHolder.selectIcon.setVisibility(View.GONE);
            }
        }
    }
    public void onItemClick(int position,NewguestListBean bean,View view){
        if(multiSelect){
            // Only the latest tapped position is kept, and the select flags are not changed in
            // this mode.
            selectedPosition = position;
            if(selectionListener!=null){
                selectionListener.onValue(bean,position);
            }

            // A full rebind is needed because the previously ticked row is not tracked.
            notifyDataSetChanged();
        }else {
            //判断本次之前是否已经被选择
            if(beans.get(position).isSelect()){
                if(selectionListener!=null){
                    // -1 tells the listener that the tap hit a bean already selected; its flag
                    // stays set.
                    selectionListener.onValue(bean,-1);
                }
            }else {
                selectItem(position);
                if(selectionListener!=null){
                    selectionListener.onValue(bean,position);
                }
            }
        }
    }
    /**
     * Notifies each row it clears, then flags and notifies the target row, so at most two kinds of
     * rows redraw.
     */
    public final void selectItem(int position){
        for(int i=0;i< getItemCount();i++){
            if(beans.get(i).isSelect()){
                beans.get(i).setSelect(false);
                notifyItemChanged(i);
            }
        }
        beans.get(position).setSelect(true);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
    /**
     * Caches the name, count, tick and divider views once, at creation.
     */
    public class TypeViewHolder extends RecyclerView.ViewHolder{
        public MaterialTextView nameText;
        public MaterialTextView countText;
        public ImageView selectIcon;
        public View divider;

        public TypeViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.device_type_name);
            countText = itemView.findViewById(R.id.device_type_num);
            selectIcon = itemView.findViewById(R.id.iv_selected);
            divider=itemView.findViewById(R.id.sp_view);
        }
    }

}
