/*
 * Lists guest entries with a name tag, an optional number and the time left until the entry's end
 * time. The remaining time is shown in a single unit. It shows whole days when at least one day is
 * left, otherwise whole hours, otherwise a less-than-an-hour label, and an expired label once the
 * end time has passed.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import app.session.StringUtils;

import java.util.List;

public class LicensePhoneAdapter extends RecyclerView.Adapter {

    public final List<GuestListBean> guests;

    public LicensePhoneAdapter(List<GuestListBean> guests) {
        this.guests = guests;
    }

    @Override
    public int getItemCount() {
        return guests.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GuestViewHolder h = (GuestViewHolder) holder;
        GuestListBean bean = guests.get(position);
        h.nameView.setText(bean.getNametag());
        Context context = h.nameView.getContext();
        // endtime is Unix time in seconds as a decimal string. An endtime that StringUtils.isEmpty
        // accepts, or one that parseLong rejects, clears the duration text.
        String endtime = bean.getEndtime();
        String rest;
        // end stays 0 when endtime is unusable, but it is read only when valid is true.
        long end = 0L;
        boolean valid = !StringUtils.isEmpty(endtime);
        if (valid) {
            try {
                end = Long.parseLong(endtime);
            } catch (NumberFormatException e) {
                valid = false;
            }
        }
        if (!valid) {
            rest = null;
        } else {
            // Remaining seconds until the end time
            long remaining = end - System.currentTimeMillis() / 1000L;
            // A remaining time of exactly zero already counts as expired.
            if (remaining <= 0L) {
                rest = context.getString(R.string.expired);
            } else {
                StringBuilder builder = new StringBuilder();
                // Example: 93,600 s left gives days = 1 and shows "1" followed by the day string;
                // 7,300 s gives days = 0 and hours = 2; 1,800 s gives neither and shows only the
                // less-than-hour string.
                int days = (int) (remaining / 86400L);
                // The day part is subtracted before dividing by 3600, although hours is shown only
                // when days is 0.
                int hours = (int) ((days > 0 ? remaining - days * 24 * 3600 : remaining) / 3600L);
                int unitId;
                if (days > 0) {
                    builder.append(days);
                    unitId = R.string.day;
                } else if (hours > 0) {
                    builder.append(hours);
                    unitId = R.string.hour;
                } else {
                    unitId = R.string.less_than_hour;
                }
                // The number comes right before the unit string, with no space added here.
                rest = builder.append(context.getString(unitId)).toString();
            }
        }
        // A null rest clears any text left from an earlier row.
        h.durationView.setText(rest);
        // Both branches set visibility, so a recycled row never keeps the previous guest's number.
        if (!TextUtils.isEmpty(bean.getNumber())) {
            h.numberView.setVisibility(View.VISIBLE);
            h.numberView.setText(bean.getNumber());
        } else {
            h.numberView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lisence_phone, parent, false);
        return new GuestViewHolder(v);
    }

    public static class GuestViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView numberView;
        public TextView durationView;

        public GuestViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tv_name);
            numberView = v.findViewById(R.id.tv_number);
            durationView = v.findViewById(R.id.tv_duration);
        }
    }
}
