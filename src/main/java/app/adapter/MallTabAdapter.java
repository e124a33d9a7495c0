/*
 * Renders mall tabs. The selected tab is drawn bold italic on a checked background, and the others
 * are drawn italic on an unchecked one. Tapping an unselected tab clears every tab's flag, selects
 * that tab and rebinds all tabs. When a selectionListener is set, the adapter casts it to
 * LisenceRechargeChoiceActivity.TabSelectHandler. It then refills the activity's deviceTrees from
 * the tapped tab's deviceList, runs AppUtils.countSelected on each tree's items and refreshes the
 * activity's treeAdapter.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.ui.LisenceRechargeChoiceActivity;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MallTabBean;

import app.util.AppUtils;


import java.util.ArrayList;
import java.util.List;

public class MallTabAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<MallTabBean> tabs;
    public final LayoutInflater inflater;
    //选择监听
    public TabSelectListener selectionListener;
    public final Context context;
    public MallTabAdapter(List<MallTabBean> tabs, Context context) {
        new ArrayList<>();
        this.tabs = tabs;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View  view = inflater.inflate(R.layout.item_mall_tab,parent,false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MallTabBean item = tabs.get(position);
        TabViewHolder tabHolder = (TabViewHolder)holder;
        // Removes every "标" from the tag and pads two spaces on each side; for example, "A标"
        // becomes "  A  ".
        tabHolder.label.setText(new StringBuilder("  ").append(item.getTag().replace("标","")).append("  ").toString());
        if(item.isSelected()){
            tabHolder.label.setBackgroundResource(R.drawable.bg_mall_tab_checked);
            tabHolder.label.setTextColor(context.getResources().getColor(R.color.colorPrimaryText));
            tabHolder.label.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        }else {
            tabHolder.label.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
            tabHolder.label.setTextColor(context.getResources().getColor(R.color.common_gray_pay_action));
            tabHolder.label.setBackgroundResource(R.drawable.bg_mall_tab_unchecked);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Tapping the tab that is already selected does nothing.
               if(!item.isSelected()){
                   for(MallTabBean tab:tabs){
                       tab.setSelected(false);
                   }
                   item.setSelected(true);
                   notifyDataSetChanged();
                   if(selectionListener != null){
                       // The cast throws ClassCastException if the listener is any other
                       // TabSelectListener.
                       LisenceRechargeChoiceActivity.TabSelectHandler handler=(LisenceRechargeChoiceActivity.TabSelectHandler) (selectionListener);
                       // deviceTrees is cleared and refilled rather than replaced, so the same
                       // list object is kept.
                       handler.activity.deviceTrees.clear();
                       handler.activity.deviceTrees.addAll(handler.activity.tabs.get(position).deviceList);
                       for(int i=0;i<handler.activity.deviceTrees.size();i++){
                           AppUtils.countSelected(handler.activity.deviceTrees.get(i).getSubItems());
                       }
                       handler.activity.treeAdapter.notifyDataSetChanged();
                   }
               }
            }
        });

    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
    public static class TabViewHolder extends  RecyclerView.ViewHolder{
        public TextView label;

        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_item);
        }
    }
    /**
     * Declares no methods; click handling relies only on the cast type above.
     */
    public interface TabSelectListener {
    }
}
