/*
 * Binds redemption-code records to rows showing the code, subject, duration, paid time and the
 * device it went to. Each row has a copy button that puts the code on the clipboard and shows a
 * toast. Row margins depend on the row's place in the records list. The device label is resolved
 * against the guest list in CloudStateCache at bind time, so guests loaded later only appear after
 * a rebind.
 */
package app.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LisenceRecordBean;

import app.session.CloudStateCache;
import app.session.StringUtils;

import java.util.List;


/**
 * 兑换码记录列表
 */
public class LicenseRecordAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, so outside changes need a notify call before the rows match.
     */
    public final List<LisenceRecordBean> records;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lisence_record, parent, false);
        return new LicenseRecordViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LicenseRecordViewHolder mHolder = (LicenseRecordViewHolder) holder;
        LisenceRecordBean mLicenseBean = records.get(position);
        mHolder.licenseText.setText("兑换码 "+mLicenseBean.getLisence());
        mHolder.subjectText.setText(mLicenseBean.getSubject());
        mHolder.durationText.setText(mLicenseBean.getDuration());
        mHolder.paidTimeText.setText(mLicenseBean.getPaid_time());
        // The listener captures this row's bean, so the copied text is the code that was shown
        // when the row was bound.
        mHolder.copyIcon.setOnClickListener(v -> {
            copyToClipboard(mLicenseBean.getLisence(), mHolder.licenseText.getContext());
            StringUtils.showToast(mHolder.itemView.getContext(),"复制成功", 1);
        });
        try {
            // The cast assumes the item view already has RecyclerView layout parameters; any
            // failure in this block is caught and printed, and the rest of the row still binds.
            ViewGroup.MarginLayoutParams params= (RecyclerView.LayoutParams) mHolder.itemView.getLayoutParams();
            // Both margins are set on every bind because recycled holders keep earlier values.
            // With three records, position 0 gets a top margin of 0, position 1 gets the global
            // top margin, and position 2 also gets the bottom padding. A single record gets a top
            // margin of 0 and the bottom padding.
            if (position != records.size()-1){
                params.bottomMargin = 0;
            }else {
                params.bottomMargin = mHolder.itemView.getResources().getDimensionPixelSize( R.dimen.recharge_upgrade_padding_15);
            }
            if (position == 0){
                params.topMargin = 0;
            }else {
                params.topMargin = mHolder.itemView.getResources().getDimensionPixelSize( R.dimen.settings_global_margin_top);
            }
            mHolder.itemView.setLayoutParams(params);
        }catch (Exception e){
            e.printStackTrace();
        }
        // A matching guest gives a label such as Phone(A1) for name tag Phone and uuid A1; with no
        // match or an empty cache, the raw uuid is shown. The return only ends the search, since
        // every other field is already set.
        if(!CloudStateCache.guests.isEmpty()){
            for (GuestListBean bean: CloudStateCache.guests) {
                if(bean.getGuestuuid().equals(mLicenseBean.getGuestuuid())){
                    mHolder.deviceText.setText(bean.getNametag()+"("+mLicenseBean.getGuestuuid()+")");
                    return;
                }
            }
            mHolder.deviceText.setText(mLicenseBean.getGuestuuid());
        }else {
            mHolder.deviceText.setText(mLicenseBean.getGuestuuid());
        }
    }


    public LicenseRecordAdapter(List<LisenceRecordBean> records) {
        this.records = records;
    }

    /**
     * Does nothing when the clipboard service is unavailable; the clip label is always text.
     */
    public final void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public static class LicenseRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView licenseText;
        public TextView deviceText;
        public TextView subjectText;
        public TextView durationText;
        public TextView paidTimeText;

        public ImageView copyIcon;

        public LicenseRecordViewHolder(View itemView) {
            super(itemView);
            licenseText =itemView.findViewById(R.id.tv_lisence);
            deviceText =itemView.findViewById(R.id.tv_device);
            subjectText =itemView.findViewById(R.id.tv_subject);
            durationText =itemView.findViewById(R.id.tv_duration);
            paidTimeText =itemView.findViewById(R.id.tv_paid_time);
            copyIcon =itemView.findViewById(R.id.iv_copy);
        }
    }
}
