/*
 * Shows the lines of a price calculation in a RecyclerView: each row has the payment's name joined
 * to its duration, its count, its price and an icon. The icon comes from the shared
 * CloudStateCache.modules list and is loaded with Glide.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.CalPrice;
import com.zalverio.telribex.bean.ModuleBean;

import app.session.CloudStateCache;

import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter {
    public final List<CalPrice.PaymentBean> items;

    public static class PaymentHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView numberText;
        public TextView priceText;

        public PaymentHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            nameText = itemView.findViewById(R.id.tv_name);
            numberText = itemView.findViewById(R.id.tv_number);
            priceText = itemView.findViewById(R.id.tv_price);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_bean, parent, false);
        return new PaymentHolder(view);
    }

    public PaymentAdapter(List<CalPrice.PaymentBean> payments){
        items = payments;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentHolder paymentHolder = (PaymentHolder) holder;
        CalPrice.PaymentBean paymentBean = items.get(position);
        // Name and duration are joined with a spaced dash, e.g. name Basic and duration 30 days
        // give "Basic - 30 days".
        paymentHolder.nameText.setText(paymentBean.getName()+" - "+paymentBean.getDuration());
        paymentHolder.numberText.setText(paymentBean.getCount());
        paymentHolder.priceText.setText(paymentBean.getPrice());

        ImageView img = paymentHolder.icon;
        String packageName = paymentBean.getPackage_id();
        // With an empty package id the image view is left as it was. Otherwise any earlier Glide
        // load on it is cleared first, so a recycled row shows no stale icon and stays blank when
        // no module matches.
        if(!TextUtils.isEmpty(packageName)){
            Glide.with(img.getContext()).clear(img);
            // load the icon of the first module with the same package id
            for(ModuleBean module : CloudStateCache.modules){
                if(module.getPackage_id().equals(packageName)){
                    Glide.with(img.getContext()).load(module.getIconurl()).into(img);
                    break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
