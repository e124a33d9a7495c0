/*
 * Shows payment records, each with an order number, subject (optionally with duration), count,
 * paid time and amount. It offers a copy button that puts the order number on the clipboard. The
 * first and last rows get different margins from the rest.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.PaymentListBean;

import app.session.StringUtils;


import java.util.List;

/**
 * Raw adapter type; onBindViewHolder casts every holder to PaymentViewHolder.
 */
public class PaymentRecordAdapter extends RecyclerView.Adapter {
    public final List<PaymentListBean.PaymentBean> payments;


    public PaymentRecordAdapter(List<PaymentListBean.PaymentBean> payments) {
        this.payments = payments;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_record, parent, false);
        return new PaymentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaymentViewHolder viewHolder = (PaymentViewHolder) holder;
        PaymentListBean.PaymentBean paymentBean = payments.get(position);

        // Concatenating the resource prefix with the parsed Spanned turns it into a plain string,
        // so only the text of any markup survives.
        viewHolder.codeText.setText(viewHolder.codeText.getContext().getString(R.string.bill_number) + Html.fromHtml(paymentBean.getOrderno()));
        // The duration is appended only when present and free of "-"; for example, subject "VIP"
        // with duration "30" shows "VIP 30", while a duration containing "-" shows just "VIP".
        if (paymentBean.getDuration() != null && !paymentBean.getDuration().contains("-")) {
            viewHolder.typeText.setText(Html.fromHtml(paymentBean.getSubject() + " " + paymentBean.getDuration()));
        } else {
            viewHolder.typeText.setText(Html.fromHtml(paymentBean.getSubject()));
        }
        viewHolder.numberText.setText(Html.fromHtml(paymentBean.getCount()));
        viewHolder.paidTimeText.setText(Html.fromHtml(paymentBean.getPaidtime()));
        viewHolder.amountText.setText(Html.fromHtml(paymentBean.getAmount()));

        // The raw order number is copied, not its HTML-parsed form.
        viewHolder.copyButton.setOnClickListener(v -> {
            copyToClipboard(paymentBean.getOrderno(), viewHolder.copyButton.getContext());
            StringUtils.showToast(viewHolder.itemView.getContext(), viewHolder.itemView.getContext().getString(R.string.copy_success), 1);
        });

        // The margin casts and reads can throw; any exception is printed and the row keeps its
        // current params.
        try {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
            // Both branches assign a value because holders are recycled; a recycled last row would
            // otherwise keep its bottom margin elsewhere.
            if (position == payments.size() - 1) {
                params.bottomMargin = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.recharge_upgrade_padding_15);
            } else {
                params.bottomMargin = 0;
            }
            // Row 0 gets no top margin, and each later row gets a top margin as spacing from the
            // row above.
            if (position == 0) {
                params.topMargin = 0;
            } else {
                params.topMargin = viewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.settings_global_margin_top);
            }
            viewHolder.itemView.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    public static class PaymentViewHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public TextView typeText;
        public TextView paidTimeText;
        public TextView numberText;
        public TextView amountText;
        public ImageView copyButton;


        public PaymentViewHolder(@NonNull View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.tv_code);
            typeText = itemView.findViewById(R.id.tv_type);
            paidTimeText = itemView.findViewById(R.id.tv_paid_time);
            numberText = itemView.findViewById(R.id.tv_number);
            amountText = itemView.findViewById(R.id.tv_amount);
            copyButton = itemView.findViewById(R.id.iv_copy);
            amountText = itemView.findViewById(R.id.tv_amount);
        }
    }

    /**
     * Stores the text as a plain-text clip labelled "text"; nothing is copied if the clipboard
     * service is unavailable.
     */
    public final void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
        }
    }
}
