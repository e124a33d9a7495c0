/*
 * Backs a batch-renewal list in which each device row shows its name tag, the time left before its
 * end time, and a checkbox stored in the bean's selected flag. The remaining time is worked out on
 * every bind from the end time in seconds against the current clock, so it only refreshes when
 * rows rebind. Checking a box, directly or by tapping the row, writes the flag and then notifies
 * the ValueIndexCallback with the bean and its position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import app.listener.ValueIndexCallback;
import app.session.StringUtils;

import java.util.List;

/**
 * 批量续费列表适配器
 */
public class GuestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 续费列表数据源
    public final List<GuestListBean> guests;
    // 列表布局生成器
    public final LayoutInflater inflater;
    // 续费设备选择监听器
    public ValueIndexCallback listener;

    /**
     * 批量续费列表适配器
     *
     * @param guestList 续费列表数据源
     * @param context   App上下文
     */
    public GuestAdapter(List<GuestListBean> guestList, Context context) {
        this.guests = guestList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return guests.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_patch_renew, parent, false);
        return new GuestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GuestViewHolder viewHolder = (GuestViewHolder) holder;
        viewHolder.nameText.setText(guests.get(position).getNametag());
        Context context = viewHolder.nameText.getContext();
        String timestamp = guests.get(position).getEndtime();
        // time stays null when the end time is empty or not a number, which leaves the time text
        // blank.
        String time = null;
        if (!StringUtils.isEmpty(timestamp)) {
            try {
                Long endtime = Long.parseLong(timestamp);
                // The current time is divided down to seconds so it can be subtracted from the end
                // time in the same unit.
                Long current = System.currentTimeMillis() / 1000;
                // 过期时间相减，得到剩余时间
                Long remainSeconds = endtime - current;
                int day, hour = 0;
                // Zero or negative remaining seconds show the expired string instead of a
                // duration.
                if (remainSeconds <= 0L) {
                    time = context.getString(R.string.expired);
                } else {
                    StringBuilder builder = new StringBuilder();
                    // Example: 100000 seconds left gives day 1, then leave 100000 - 86400 = 13600
                    // and hour 3, shown as 1 plus the day unit and 3 plus the hour unit. 5000
                    // seconds gives day 0 and hour 1. 1800 seconds gives the less-than-an-hour
                    // string.
                    day = (int) (remainSeconds / (24 * 60 * 60));
                    Long leave = remainSeconds;
                    if (day > 0) {
                        leave = leave - (day * 24 * 60 * 60);
                    }
                    hour = (int) (leave / 60 / 60);

                    if (day > 0) {
                        builder.append(day).append(context.getString(R.string.day)).append(hour).append(context.getString(R.string.hour));
                    } else if (hour > 0) {
                        builder.append(hour).append(context.getString(R.string.hour));
                    } else {
                        builder.append(context.getString(R.string.less_than_hour));
                    }
                    time = builder.toString();
                }
            } catch (NumberFormatException e) {
                // 结束时间无法解析时不显示剩余时间
            }
        }
        viewHolder.timeText.setText(time == null ? "" : time);

        // 先移除复用视图上的旧监听器，避免 setChecked 改动上一个条目的选中状态
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(guests.get(position).isSelected());
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The captured position is used, so the flag is written to the bean at the index
                // this holder was bound to.
                guests.get(position).setSelected(isChecked);
                if (listener != null) {
                    listener.onValue(guests.get(position), position);
                }
            }
        });
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = viewHolder.checkBox.isChecked();
                // Toggling the checkbox fires the change listener set above, so a row tap and a
                // direct box tap take the same path to the flag and the callback.
                viewHolder.checkBox.setChecked(!isChecked);
            }
        });

    }

    public static class GuestViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout parentLayout;
        public CheckBox checkBox;
        public TextView nameText;
        public TextView timeText;

        public GuestViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.patch_renew_cb);
            nameText = view.findViewById(R.id.patch_renew_name_tv);
            timeText = view.findViewById(R.id.patch_renew_time_tv);
            parentLayout = view.findViewById(R.id.parent);
        }
    }
}
