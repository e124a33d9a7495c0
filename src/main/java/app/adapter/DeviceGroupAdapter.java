/*
 * Renders device groups as collapsible rows. Each row has a header (tag and item count), a
 * select-all control and a non-scrolling nested BatchRenewAdapter list. Unless expandable is set,
 * whether a group is open is kept in its selected flag; when expandable is set, toggleGroup only
 * changes view visibility. The header's activated state is recomputed from the items through
 * AppUtils.allSelected on bind and after each nested change, and a select-all tap pushes the new
 * state down to every item. When styleEnabled is set, a move bar replaces the name and arrow. Its
 * colour follows AppUtils.anySelected and its taps go to clickListener.
 */
package app.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.ListKeyBean;

import app.util.AppUtils;

import app.listener.ValueIndexCallback;


import java.util.List;

public class DeviceGroupAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller. Selected flags on the groups and their items are changed in place.
     */
    public final  List<DataTree<ListKeyBean, GuestListBean>>groups;
    public final LayoutInflater inflater ;
    public  final Context context;
    //为true时隐藏分组名，显示移动分组栏
    public boolean styleEnabled = false;
    /**
     * When true, row taps only show or hide the nested list without touching the selected flags,
     * and select-all always refreshes the nested list in place.
     */
    public boolean  expandable =false;
    /**
     * When set at bind, it supplies the check box colours and is handed to each nested adapter as
     * its product.
     */
    public HardwareDeviceProduct hardwareProduct;
    public ValueIndexCallback selectionListener;
    /**
     * Receives taps on the move function area, which are wired only in styleEnabled mode.
     */
    public ClickListener clickListener;

    public DeviceGroupAdapter(List<DataTree<ListKeyBean, GuestListBean>> groups, Context context) {
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  view = inflater.inflate(R.layout.item_mall_batch_renew,parent,false);
        return new GroupViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(!(holder instanceof GroupViewHolder)){
            return;
        }
        GroupViewHolder groupHolder = (GroupViewHolder)holder;
        int count = groups.get(position).getSubItems().size();
        // The title is the group tag, two spaces, then the count in parentheses.
        String title = groups.get(position).getGroup().getTag()+"  ("+count+")";
        // For example, tag "A" with 3 items gives "A  (3)".
        groupHolder.groupName.setText(title);
        groupHolder.groupName.setTextColor(ContextCompat.getColor(context, R.color.font_black));
        groupHolder.arrowIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.xy_expand_more));
        groupHolder.arrowIcon.setVisibility(View.VISIBLE);
        // At bind, a group is drawn open or closed from its selected flag; the arrow image set
        // just above is replaced in both branches.
        if(groups.get(position).isSelected()){
            groupHolder.deviceList.setVisibility(View.VISIBLE);
            groupHolder.divider.setVisibility(View.VISIBLE);
            groupHolder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_close));

        }else {
            groupHolder.divider.setVisibility(View.GONE);
            groupHolder.deviceList.setVisibility(View.GONE);
            groupHolder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_more));
        }
        if(styleEnabled){
            groupHolder.groupName.setVisibility(View.GONE);
            groupHolder.arrowIcon.setVisibility(View.GONE);
            groupHolder.moveLayout.setVisibility(View.VISIBLE);
            groupHolder.moveFunctionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null)clickListener.onClick2(v);
                }
            });
        }

        // With vertical scrolling disabled, the nested list leaves scroll gestures to the outer
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        groupHolder.deviceList.setLayoutManager(layoutManager);
        // A fresh nested adapter is created on each bind, over the same sub-item list object.
        BatchRenewAdapter adapter = new BatchRenewAdapter(groups.get(position).getSubItems(),context);

        // A nested item change can only activate the header when that item is selected and AppUtils.allSelected
        // over the group's items is true. Any deselection clears the header.
        adapter.listener = (bean,selected) ->{
            if(bean.isSelected()){
                boolean allSelected = AppUtils.allSelected(groups.get(position).getSubItems());
                if(allSelected){
                    groupHolder.selectCheckText.setActivated(true);
                }else {
                    if(groupHolder.selectCheckText.isActivated()){
                        groupHolder.selectCheckText.setActivated(false);
                    }
                }
            }else {
                if(groupHolder.selectCheckText.isActivated()){
                    groupHolder.selectCheckText.setActivated(false);
                }
            }
            // The check box image always mirrors the header text's activated state after the
            // update.
            groupHolder.checkBox.setActivated(groupHolder.selectCheckText.isActivated());
            if(selectionListener != null){
                selectionListener.onValue(groups.get(position),position);
            }
            // The move bar colour is black when AppUtils.anySelected over the items is true, and gray otherwise.
            // It is recomputed after every item change so the bar follows the current items.
            if(styleEnabled){
                int color ;
                if(AppUtils.anySelected( groups.get(position).getSubItems())){
                    color = groupHolder.moveText.getResources().getColor(R.color.common_black_txt_color);
                }else {
                    color = groupHolder.moveText.getResources().getColor(R.color.common_text_gray);
                }
                groupHolder.moveText.setTextColor(color);
                groupHolder.moveIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

        };
        // Sets the initial move bar colour at bind, using the same black/gray rule as the item
        // callback.
        if(styleEnabled) {
            int color;
            if (AppUtils.anySelected(groups.get(position).getSubItems())) {
                color = groupHolder.moveText.getResources().getColor(R.color.common_black_txt_color);
            } else {
                color = groupHolder.moveText.getResources().getColor(R.color.common_text_gray);
            }
            groupHolder.moveText.setTextColor(color);
            groupHolder.moveIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        // A lone group is forced open and marked selected. Index 0 and position are the same row
        // here, because a bind only happens when the list is non-empty.
        if(groups.size()<=1){
            groups.get(0).setSelected(true);
            groupHolder.deviceList.setVisibility(View.VISIBLE);
            groupHolder.divider.setVisibility(View.VISIBLE);
            groupHolder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_close));
        }
        groupHolder.deviceList.setAdapter(adapter);
        // For example, a group of 3 items with 2 selected starts with the header inactive.
        boolean allSelected = AppUtils.allSelected(groups.get(position).getSubItems());

        groupHolder.selectCheckText.setActivated(allSelected);
        // The select-all area runs AppUtils.selectAll or AppUtils.deselectAll over every item of the group, depending on the
        // header state before the tap.
        groupHolder.selectorArea.setOnClickListener(v ->{
            boolean checked = groupHolder.selectCheckText.isActivated();
            groupHolder.selectCheckText.setActivated(!checked);
            if(!checked){
                groupHolder.checkBox.setActivated(true);
                AppUtils.selectAll(groups.get(position).getSubItems());
            }else {
                groupHolder.checkBox.setActivated(false);
                AppUtils.deselectAll(groups.get(position).getSubItems());

            }
            // If the nested list is already shown through the flag, or expandable is set, the list
            // is refreshed in place. Otherwise the row click is replayed, so toggleGroup opens the
            // group and refreshes the list itself.
            if(expandable || groups.get(position).isSelected()){
                adapter.notifyDataSetChanged();
            }else {
                groupHolder.itemView.callOnClick() ;
            }
            if(selectionListener != null){
                selectionListener.onValue(groups.get(position),position);
            }
            if(styleEnabled) {
                int color;
                if (AppUtils.anySelected(groups.get(position).getSubItems())) {
                    color = groupHolder.moveText.getResources().getColor(R.color.common_black_txt_color);
                } else {
                    color = groupHolder.moveText.getResources().getColor(R.color.common_text_gray);
                }
                groupHolder.moveText.setTextColor(color);
                groupHolder.moveIcon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        });
        // A row tap passes this bind's holder, position and nested adapter on to toggleGroup.
        groupHolder.itemView.setOnClickListener(v -> toggleGroup(groupHolder,position,adapter,v));


        // An empty group disables the row and the header text, so touch taps on them do not fire
        // their listeners.
        if(count>0){
            groupHolder.itemView.setEnabled(true);
            groupHolder.selectCheckText.setEnabled(true);
        }else {
            groupHolder.itemView.setEnabled(false);
            groupHolder.selectCheckText.setEnabled(false);
        }
        // Re-syncs the check box after all the header changes above.
        groupHolder.checkBox.setActivated(groupHolder.selectCheckText.isActivated());
        // The nested list is refreshed so that its rows redraw with the product just assigned.
        if(hardwareProduct!= null){
            groupHolder.checkBox.setColors(hardwareProduct.getUiColor().getTextColor(),hardwareProduct.getUiColor().getCheckColor());
            adapter.product = hardwareProduct;
            adapter.notifyDataSetChanged();
        }
        // In expandable mode an all-selected group only re-activates its header and keeps its
        // earlier arrow visibility. In every other case the arrow shows only when there is more
        // than one group.
        if(expandable){
            if(AppUtils.allSelected(groups.get(position).getSubItems())){

                groupHolder.selectCheckText.setActivated(true);
                groupHolder.checkBox.setActivated(groupHolder.selectCheckText.isActivated());
            }else {
                if(groups.size()>1){
                    groupHolder.arrowIcon.setVisibility(View.VISIBLE);
                }else {
                    groupHolder.arrowIcon.setVisibility(View.GONE );
                }
            }
        }else {
            if(groups.size()>1){
                groupHolder.arrowIcon.setVisibility(View.VISIBLE);
            }else {
                groupHolder.arrowIcon.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Opens or closes a group after a row tap. In expandable mode only view visibility changes.
     * Otherwise the selected flag is flipped, and a group being closed has its items passed to
     * AppUtils.deselectAll and its header checks cleared.
     */
    public void toggleGroup(GroupViewHolder groupHolder, int position, BatchRenewAdapter adapter, View  v){
        if(expandable){
            // Expandable mode decides from the nested list's current visibility, not from the
            // selected flag.
            if(groupHolder.deviceList.getVisibility() == View.GONE){
                groupHolder.deviceList.setVisibility(View.VISIBLE);
                groupHolder.divider.setVisibility(View.VISIBLE);
                groupHolder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_close));
            }else {
                groupHolder.divider.setVisibility(View.GONE);
                groupHolder.deviceList.setVisibility(View.GONE);
                groupHolder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_more));
            }
            return;
        }
        // With a single group, the row cannot be closed, which matches the forced-open state set
        // at bind.
        if(groups.size() <= 1) return ;
        boolean selected = groups.get(position).isSelected();
        if(!selected){
            // Another group at the index from AppUtils.indexOfFirstSelected has its items passed to AppUtils.deselectAll, is unselected
            // and is rebound before this one flips, so that row redraws closed.
            int idx = AppUtils.indexOfFirstSelected(groups);
            if(idx >=0 && idx != position){
                AppUtils.deselectAll(groups.get(idx).getSubItems());
                groups.get(idx).setSelected(false);
                notifyItemChanged(idx);
            }
        }
        // Flipped only after any other selected group has been cleared.
        groups.get(position).setSelected(!selected);
        if(groups.get(position).isSelected()){
            groupHolder.deviceList.setVisibility(View.VISIBLE);
            groupHolder.divider.setVisibility(View.VISIBLE);
            groupHolder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_close));

        }else {
            groupHolder.divider.setVisibility(View.GONE);
            groupHolder.deviceList.setVisibility(View.GONE);
            groupHolder.arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_more));
            AppUtils.deselectAll(groups.get(position).getSubItems());
            groupHolder.selectCheckText.setActivated(false);
            groupHolder.checkBox.setActivated(false);

        }
        // The nested list is refreshed in both directions, because closing also changes item state
        // through AppUtils.deselectAll.
        adapter.notifyDataSetChanged();
        // Reports the group after both the flag and the nested list are updated.
        if(selectionListener != null){
            selectionListener.onValue(groups.get(position),position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The default implementation forwards to the full bind, so payloads are ignored.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }
    /**
     * Caches every header, nested-list and move-bar view once, at creation.
     */
    public static class GroupViewHolder extends  RecyclerView.ViewHolder{
        public TextView groupName;
        public RecyclerView deviceList;
        public ImageView arrowIcon;
        public TextView selectCheckText;
        public SVGImageView checkBox;
        public View selectorArea;
        public View divider;
        public LinearLayout moveLayout;
        public LinearLayout moveFunctionLayout;
        public ImageView moveIcon;
        public TextView moveText;
        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.sp_line);
            arrowIcon = itemView.findViewById(R.id.xy_show_sub);
            groupName = itemView.findViewById(R.id.xy_group_name);
            deviceList = itemView.findViewById(R.id.xy_device_list);
            selectCheckText = itemView.findViewById(R.id.device_select_cb);
            selectorArea = itemView.findViewById(R.id.ll_selector);
            checkBox =  itemView.findViewById(R.id.iv_cb);
            moveLayout = itemView.findViewById(R.id.ll_move);
            moveFunctionLayout = itemView.findViewById(R.id.ll_move_function);
            moveIcon = itemView.findViewById(R.id.iv_move);
            moveText = itemView.findViewById(R.id.tv_move);
        }
    }
    /**
     * Single callback for taps on the move function area.
     */
    public interface ClickListener{
        void onClick2(View  v );
    }
}
