/*
 * Lists sub-accounts, each row showing the account name, a device count and a divider, and passes
 * row clicks to an OnItemClickListener with the position and the account at that position.
 * getItemViewType returns 1 for every position. So onCreateViewHolder always inflates the account
 * row and returns an AccountViewHolder, which the cast in onBindViewHolder depends on.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.SubAccount;

import app.cloud.ui.OnItemClickListener;

import java.util.List;

/**
 * 子账号列表适配器
 */
public class SubAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 子账号列表数据源
    public final List<SubAccount> accounts;
    // 列表布局生成器
    public final LayoutInflater inflater;
    // 子账号点击监听器
    public final OnItemClickListener<SubAccount> listener;

    /**
     * 子账号列表适配器
     *
     * @param accounts 子账号数据源
     * @param ctx      App上下文
     * @param listener 子账号点击监听器
     */
    public SubAccountAdapter(List<SubAccount> accounts, Context ctx, OnItemClickListener<SubAccount> listener) {
        this.accounts = accounts;
        this.inflater = LayoutInflater.from(ctx);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 picks the add-account card layout. Any other type picks the account row layout,
        // the same layout the group manager list inflates.
        if (viewType == 0) {
            view = inflater.inflate(R.layout.item_sub_account_add, parent, false);
            return new AddAccountViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.group_manager_item, parent, false);
            return new AccountViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AccountViewHolder viewHolder = (AccountViewHolder) holder;
        SubAccount account = accounts.get(position);
        viewHolder.nameText.setText(account.getRamname());
        // The count text is the size of the account's device list followed by a localized suffix,
        // so 2 devices gives "2" plus that string.
        viewHolder.countText.setText(account.getList().size() + viewHolder.countText.getContext().getString(R.string.numberofdevice));
        // Only the last row hides its divider.
        viewHolder.divider.setVisibility(position == accounts.size() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                // -1 is passed as the first argument. The account is read again from the list by
                // the captured position when the row is clicked.
                listener.onItemClick(-1, position, view, accounts.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches return 1, so position 0 gets the same type as every other row.
        return position == 0 ? 1 : 1;
    }

    /**
     * 添加子账号卡片
     */
    public static class AddAccountViewHolder extends RecyclerView.ViewHolder {

        public AddAccountViewHolder(View view) {
            super(view);
            ConstraintLayout addLayout = view.findViewById(R.id.xy_add_sub_account);
        }
    }

    /**
     * 子账号卡片
     */
    public static class AccountViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView countText;
        public View divider;

        public AccountViewHolder(View view) {
            super(view);
            nameText = itemView.findViewById(R.id.tv_name);
            countText = itemView.findViewById(R.id.tv_count);
            divider = itemView.findViewById(R.id.sp_line);
        }
    }
}
