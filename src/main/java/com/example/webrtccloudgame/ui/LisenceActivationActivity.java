/*
 * Hub screen for license codes. Tapping the new-buy row opens LisenceNewBuyActivity, the recharge
 * row opens LisenceRechargeChoiceActivity, and the title-bar function text opens
 * LisenceRecordActivity. The back icon calls onBackPressed.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.microvirt.telribex.R;

import app.ui.base.BaseActivity;

public class LisenceActivationActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title_function)
    public TextView tvTitleFunction;

    @Override
    public void initViews() {

        // The two rows have no bound fields, so they are looked up directly. If the layout lacks
        // either id, findViewById returns null and this call throws NullPointerException.
        findViewById(R.id.ll_new_buy).setOnClickListener(view -> {
            startActivity(new Intent(this, LisenceNewBuyActivity.class));
        });
        findViewById(R.id.ll_recharge).setOnClickListener(view -> {
            startActivity(new Intent(this, LisenceRechargeChoiceActivity.class));
        });
        tvTitleFunction.setOnClickListener(view -> {
            startActivity(new Intent(this, LisenceRecordActivity.class));
        });
        // The function text in the title bar is only made visible on this screen, labelled as the
        // exchange record entry.
        tvTitleFunction.setVisibility(View.VISIBLE);
        tvTitleFunction.setText(R.string.exchange_record);
        tvTitle.setText(R.string.redeemcode_center);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lisence;
    }
}
