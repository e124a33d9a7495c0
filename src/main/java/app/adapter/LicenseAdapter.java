/*
 * Lists license entries, each with its license text in a color that reflects its state and an
 * optional match number.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.LisenceInfo;


import java.util.List;

public class LicenseAdapter extends RecyclerView.Adapter {

    public final List<LisenceInfo> licenses;

    public LicenseAdapter(List<LisenceInfo> licenses) {
        this.licenses = licenses;
    }

    @Override
    public int getItemCount() {
        return this.licenses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        LicenseViewHolder v = (LicenseViewHolder) holder;
        LisenceInfo info = this.licenses.get(i);
        v.licenseView.setText(info.getLisence());
        // An invalid flag of "1" gives the tips gray and any other value the pay-action gray. An
        // activated flag of "1" then overrides this to tips gray, so either flag at "1" yields
        // tips gray, and null flags count as not set.
        int colorId = (info.getInvalid() != null && info.getInvalid().equals("1") ? R.color.common_tips_gray : R.color.common_gray_pay_action);
        colorId = (info.getActiwated() != null && info.getActiwated().equals("1") ?
                R.color.common_tips_gray : colorId);
        // The color is set on every bind so a recycled row never keeps the previous license's
        // color.
        v.licenseView.setTextColor(v.licenseView.getResources().getColor(colorId));
        // The number view is removed from the layout when the match number is null or empty, and
        // shown with its text otherwise; both branches set visibility so recycled rows show the
        // right state.
        if (!TextUtils.isEmpty(info.getMatchNumber())) {
            v.numberView.setVisibility(View.VISIBLE);
            v.numberView.setText(info.getMatchNumber());
        } else {
            v.numberView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lisence, parent, false);
        return new LicenseViewHolder(v);
    }

    public static class LicenseViewHolder extends RecyclerView.ViewHolder {
        public TextView licenseView;
        public TextView numberView;

        public LicenseViewHolder(View v) {
            super(v);
            licenseView = v.findViewById(R.id.tv_lisence);
            numberView = v.findViewById(R.id.tv_number);
        }
    }
}
