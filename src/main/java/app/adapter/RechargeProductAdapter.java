package app.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.DeviceModuleBean;
import com.zalverio.telribex.bean.DeviceModuleSubBean;

import app.listener.LoadCallback;
import app.listener.ValueIndexCallback;

import java.util.List;

/**
 * The modules a device can be upgraded to, one selectable at a time. A tap selects the module
 * (or clears it when it was selected), keeps its index in selectedPosition and is reported to
 * moduleClickListener with the module and its index.
 */
public class RechargeProductAdapter extends RecyclerView.Adapter<RechargeProductAdapter.ModuleViewHolder> {

    public final List<DeviceModuleBean> modules;
    public int selectedPosition;
    public LoadCallback<DeviceModuleBean> moduleClickListener;
    /** Set by the upgrade page for a chosen sub-module of a module. */
    public ValueIndexCallback<DeviceModuleSubBean> productSelectListener;

    public RechargeProductAdapter(List<DeviceModuleBean> modules) {
        this.modules = modules;
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    @NonNull
    @Override
    public ModuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_product, parent, false);
        return new ModuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ModuleViewHolder holder, int position) {
        DeviceModuleBean module = modules.get(position);
        holder.nameView.setText(module.getModule());
        holder.descriptionView.setText(module.getDescription());
        holder.priceView.setText(module.getPrice() == null ? "" : Html.fromHtml(module.getPrice()));
        holder.itemView.setActivated(module.isSelected());
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            boolean select = !module.isSelected();
            for (int i = 0; i < modules.size(); i++) {
                modules.get(i).setSelected(i == index && select);
            }
            selectedPosition = index;
            notifyDataSetChanged();
            if (moduleClickListener != null) {
                moduleClickListener.onItemLoaded(0, module, index);
            }
        });
    }

    public static class ModuleViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView descriptionView;
        public final TextView priceView;

        public ModuleViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.product_name);
            descriptionView = v.findViewById(R.id.product_tips);
            priceView = v.findViewById(R.id.product_price);
        }
    }
}
