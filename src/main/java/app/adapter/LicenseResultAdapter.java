/*
 * Lists the outcome of each redeemed code as a row with the code and a status line. The status
 * comes from the result's type string: success shows either a generic success text or the name tag
 * with the uuid, and each known failure type maps to its own message. The last row has no
 * background, while the other rows draw a separator shape.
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
import com.zalverio.telribex.bean.LisenceResultInfo;

import java.util.List;


/**
 * 兑换码结果列表
 */
public class LicenseResultAdapter extends RecyclerView.Adapter {

    public final List<LisenceResultInfo> results;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lisence_result, parent, false);
        return new LicenseResultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LicenseResultViewHolder mHolder = (LicenseResultViewHolder) holder;
        LisenceResultInfo mLicenseResultInfo = results.get(position);
        mHolder.licenseText.setText(mLicenseResultInfo.getLisence());
        // getType is compared directly, so each result must carry a non-null type.
        if(mLicenseResultInfo.getType().equals("success")){
            // For example, name tag Box with uuid 7 shows Box(7); an empty or null name tag falls
            // back to the plain success text.
            if(TextUtils.isEmpty(mLicenseResultInfo.getName_tag())){
                mHolder.statusText.setText("兑换成功");
            }else {
                mHolder.statusText.setText(mLicenseResultInfo.getName_tag()+"("+mLicenseResultInfo.getUuid()+")");
            }
        }else {
            // Types other than invalid, activated and nostock keep this generic failure text.
            String statusMsg = "兑换失败";
            switch (mLicenseResultInfo.getType()){
                case "invalid":
                    statusMsg = "无效兑换码";
                    break;
                case "activated":
                    statusMsg = "已兑换";
                    break;
                case "nostock":
                    statusMsg = "库存不足";
                    break;
            }
            mHolder.statusText.setText(statusMsg);
        }

        // The background is set in both branches because holders are recycled; with four results,
        // only position 3 has none.
        int lastPos = results.size() - 1;
        if (position == lastPos) {
            mHolder.itemView.setBackground(null);
        }else {
            mHolder.itemView.setBackgroundResource(R.drawable.table_line_item_shape);
        }
    }


    public LicenseResultAdapter(List<LisenceResultInfo> results) {
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    public static class LicenseResultViewHolder extends RecyclerView.ViewHolder {
        public TextView licenseText;
        public TextView statusText;


        public LicenseResultViewHolder(View itemView) {
            super(itemView);
            licenseText =itemView.findViewById(R.id.tv_lisence);
            statusText =itemView.findViewById(R.id.tv_content);
        }
    }
}
