/*
 * Shows the outcome of a license activation. It reads the submitted licenses, the grouped
 * activation result and an optional device list from intent extras. It turns every code in each
 * outcome list into one LisenceResultInfo row tagged with that outcome, and fills in details from
 * the matching license and device. The rows appear in a list that expands and collapses when the
 * header is tapped. Confirm opens MainActivity.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceResultInfo;

import app.adapter.LicenseResultAdapter;
import app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LisenceActivationResultActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.rcv_result)
    public RecyclerView rcvResult;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.ic_expand)
    public ImageView ivExpand;

    public List<LisenceInfo> licenses;
    public List<GuestListBean> guests;
    public LisenceActivateInfo activateInfo;
    public List<LisenceResultInfo> resultList = new ArrayList<>();
    public LicenseResultAdapter adapter;

    @Override
    public void initViews() {

        // The "data" and "result" extras must be present, since licenses is iterated for every
        // code and activateInfo is dereferenced below; "devices" may be absent.
        licenses = (List<LisenceInfo>) getIntent().getSerializableExtra("data");
        activateInfo = (LisenceActivateInfo) getIntent().getSerializableExtra("result");
        guests = (List<GuestListBean>) getIntent().getSerializableExtra("devices");

        tvTitle.setText(R.string.result);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> onBackPressed());

        tvSure.setOnClickListener(view -> {
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("page choice home",0);
            startActivity(intent);
        });

        // The order of these calls sets the row order: success, nostock, fail, activated, invalid.
        // tvCount shows only the success count, so 3 successes and 2 failures display "3" over a
        // list of 5 rows.
        if (activateInfo.getSuccess() != null) {
            buildResults(activateInfo.getSuccess(), "success");
            tvCount.setText(String.valueOf(activateInfo.getSuccess().size()));
        }
        if (activateInfo.getNostock() != null) {
            buildResults(activateInfo.getNostock(), "nostock");
        }
        if (activateInfo.getFail() != null) {
            buildResults(activateInfo.getFail(), "fail");
        }
        if (activateInfo.getActivated() != null) {
            buildResults(activateInfo.getActivated(), "activated");
        }
        if (activateInfo.getInvalid() != null) {
            buildResults(activateInfo.getInvalid(), "invalid");
        }

        // The adapter is built after every buildResults call, so it starts with the complete list.
        adapter = new LicenseResultAdapter(resultList);
        rcvResult.setAdapter(adapter);
        rcvResult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is picked from the visibility just set, so showing the list shows the
                // expanded icon.
                rcvResult.setVisibility(rcvResult.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ivExpand.setImageDrawable(getDrawable(rcvResult.getVisibility() == View.VISIBLE ? R.mipmap.ic_expanded : R.mipmap.ic_expand));
            }
        });
    }

    /**
     * Appends one row per code with the given type. The first submitted license whose code equals
     * it supplies duration and module name. The first guest whose guestuuid equals that license's
     * uuid then supplies the uuid and name tag. A code with no matching license still gets a row
     * with only the code and type.
     */
    public final void buildResults(List<String> result, String type) {
        for (String lisence : result) {
            LisenceResultInfo info = new LisenceResultInfo();
            info.setLisence(lisence);
            info.setType(type);
            for (LisenceInfo lisenceInfo : licenses) {
                if (lisenceInfo.getLisence().equals(lisence)) {
                    info.setDuration(lisenceInfo.getDuration());
                    info.setModule_name(lisenceInfo.getModule_name());
                    // With no device list, uuid and name tag stay unset, though duration and
                    // module name are still filled in.
                    if (guests != null) {
                        for (GuestListBean bean : guests) {
                            if (lisenceInfo.getUuid().equals(bean.getGuestuuid())) {
                                info.setUuid(lisenceInfo.getUuid());
                                info.setName_tag(bean.getNametag());
                                break;
                            }
                        }
                    }
                    // Stops at the first matching license, so later duplicates of the same code
                    // are never read.
                    break;
                }
            }
            resultList.add(info);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lisence_result;
    }
}
