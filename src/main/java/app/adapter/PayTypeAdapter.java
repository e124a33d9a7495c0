/*
 * Lists payment types in a RecyclerView with an icon, a name and a selection marker, and keeps at
 * most one of them selected. A disabled type is drawn with its views disabled and a maintenance
 * label shown. A tap on an enabled, unselected row marks that type as the only selected one in
 * items and then reports it to selectListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.PayTypeInfo;

import app.listener.ValueIndexCallback;

import java.util.List;

public class PayTypeAdapter extends RecyclerView.Adapter {
    public final List<PayTypeInfo> items;
    public ValueIndexCallback<PayTypeInfo> selectListener;

    public static class PayTypeHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout parentLayout;
        public ImageView payIcon;
        public TextView payText;
        public View selectView;
        public TextView maintainText;

        public PayTypeHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.item_recharge_parent);
            payIcon = itemView.findViewById(R.id.pay_icon);
            payText = itemView.findViewById(R.id.pay_text);
            maintainText = itemView.findViewById(R.id.pay_maintain_str);
            selectView = itemView.findViewById(R.id.pay_select);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_type_new, parent, false);
        return new PayTypeHolder(view);
    }

    public PayTypeAdapter(List<PayTypeInfo> types){
        items = types;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayTypeHolder payTypeHolder = (PayTypeHolder) holder;
        PayTypeInfo payTypeInfo = items.get(position);
        payTypeHolder.payIcon.setImageResource(payTypeInfo.getPayIcon());
        // The disabled state is applied to each view and to the row itself; Android delivers no
        // clicks to a disabled row, so only enabled types can be chosen.
        payTypeHolder.payIcon.setEnabled(!payTypeInfo.isDisabled());
        payTypeHolder.payText.setText(payTypeInfo.getPayName());
        payTypeHolder.payText.setEnabled(!payTypeInfo.isDisabled());
        // The marker reflects isSelected through the view's activated state.
        payTypeHolder.selectView.setActivated(payTypeInfo.isSelected());
        payTypeHolder.parentLayout.setEnabled(!payTypeInfo.isDisabled());
        payTypeHolder.maintainText.setVisibility(payTypeInfo.isDisabled() ? View.VISIBLE : View.GONE);

        // Without a listener nothing happens, not even a change of selection; an already selected
        // type is ignored, so the listener fires only on a change.
        payTypeHolder.parentLayout.setOnClickListener(v -> {
            if (selectListener != null) {
                if (items.get(position).isSelected()) {
                    return;
                }
                selectItem(position);
                selectListener.onValue(items.get(position), position);
            }
        });

    }

    /**
     * Sets the flag of the type at position and clears every other one, e.g. with 3 types and
     * position 1 the flags become false, true, false; a position outside the list clears all. Only
     * the data changes, and rows show the new state when next bound.
     */
    public final void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
