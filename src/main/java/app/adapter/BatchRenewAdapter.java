/*
 * Shows the guest devices that can be picked for a batch renewal, one row per GuestListBean with
 * its name, end time, device id and module icon. Each bean's selected flag holds the selection,
 * and the row's activated check view mirrors it. A click toggles both and then informs the
 * optional OnItemCheckListener. A positive maxSelectable caps how many entries may be selected,
 * and a non-null product recolors the check views.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.view.SVGImageView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;

import app.session.ModuleIconLoader;
import app.session.StringUtils;
import app.util.AppUtils;

import java.util.List;

public class BatchRenewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<GuestListBean> guestList;
    public LayoutInflater inflater;
    public OnItemCheckListener listener;
    /**
     * Upper bound on selected entries. The constructor sets -1, and any value of zero or below
     * means no limit, because the click handler checks it only when it is positive.
     */
    public int maxSelectable;
    /**
     * Supplies the check view's text and check colors. While it is null, the colors from the
     * layout stay as they are.
     */
    public HardwareDeviceProduct product;

    public BatchRenewAdapter(List<GuestListBean> guestList, Context context) {
        this.guestList = guestList;
        this.inflater = LayoutInflater.from(context);
        this.maxSelectable = -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_mall_batch_renew_child, parent, false);
        return new BatchRenewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BatchRenewViewHolder holder1 = (BatchRenewViewHolder) holder;
        holder1.nameText.setText(guestList.get(position).getNametag());
        holder1.timeText.setText(StringUtils.formatEndTime(holder1.timeText.getContext(), guestList.get(position).getEndtime()));
        holder1.selectCheck.setActivated(guestList.get(position).isSelected());
        // The handler reads the current state from the check view's activated flag, not from the
        // bean, and it uses the position captured at bind time.
        holder1.itemView.setOnClickListener(view -> {
            boolean selected = holder1.selectCheck.isActivated();
            // Only a new selection is limited; deselecting always goes through. Example: with
            // maxSelectable 3 and three entries already selected, 3 + 1 > 3, so a toast naming the
            // limit appears and nothing changes.
            if (!selected && maxSelectable > 0) {
                int selectCount = AppUtils.countSelected(guestList);

                if (selectCount + 1 > maxSelectable) {
                    String errorTips = String.format(AppUtils.getResString(holder.itemView.getContext(), R.string.mall_upgrade_device_limit), maxSelectable);
                    StringUtils.makeToast(holder.itemView.getContext(), errorTips, Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // The view, the bean and the listener are updated together, so the next count from
            // AppUtils.countSelected includes this change.
            holder1.selectCheck.setActivated(!selected);
            guestList.get(position).setSelected(!selected);
            if (listener != null) listener.onItemChecked(guestList.get(position), !selected);
        });
        holder1.idText.setText(holder1.idText.getContext().getString(R.string.deviceid) + guestList.get(position).getGuestuuid());
        // The spacer below a row is hidden on the last row only.
        holder1.spacerView.setVisibility(position == guestList.size() - 1 ? View.GONE : View.VISIBLE);
        ModuleIconLoader.loadModuleIcon(holder1.iconView, guestList.get(position).getModule());

        if (product != null) {
            holder1.selectCheck.setColors(product.getUiColor().getTextColor(), product.getUiColor().getCheckColor());
        }
    }

    @Override
    public int getItemCount() {
        return guestList.size();
    }

    public static class BatchRenewViewHolder extends RecyclerView.ViewHolder {

        public android.widget.ImageView iconView;
        public TextView nameText;
        public TextView idText;
        public TextView timeText;
        public View spacerView;
        public SVGImageView selectCheck;

        public BatchRenewViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.iv_icon);
            spacerView = v.findViewById(R.id.sp_view);
            selectCheck = v.findViewById(R.id.device_select_cb);
            nameText = v.findViewById(R.id.device_name_tv);
            timeText = v.findViewById(R.id.device_time_tv);
            idText = v.findViewById(R.id.tv_device_id);
        }
    }

    /**
     * Receives the bean and its new selected state after each accepted toggle. Clicks rejected by
     * the limit never reach it.
     */
    public interface OnItemCheckListener {
        void onItemChecked(GuestListBean item, boolean isCheck);
    }
}
