package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.ADInfo;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.RechargeInfo;
import com.zalverio.telribex.bean.RechargeList;
import com.zalverio.telribex.bean.SupportApp;

import app.adapter.ProductAdapter;
import app.listener.LoadCallback;
import app.listener.StatusCallback;
import app.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One product page of the mall carousel: the options of the product's first recharge list, its
 * supported apps and the product ad. Picking an option checks only that one and reports the
 * recharge list and the option's index to the host through LoadCallback.
 */
public class ProductDetailFragment extends BaseFragment implements StatusCallback {

    public List<RechargeList> rechargeLists = new ArrayList<>();
    public List<SupportApp> supportApps = new ArrayList<>();
    public HardwareDeviceProduct product;
    public LoadCallback callback;
    public ProductAdapter adapter = new ProductAdapter(new ArrayList<>());
    public ADInfo adInfo;

    public RecyclerView productRv;
    public TextView supportAppsText;
    public ImageView adImage;

    public void setData(List<RechargeList> rechargeLists, List<SupportApp> supportApps,
                        LoadCallback callback, HardwareDeviceProduct product) {
        this.rechargeLists = rechargeLists;
        this.supportApps = supportApps;
        this.callback = callback;
        this.product = product;
        adapter.items = rechargeLists.isEmpty() ? new ArrayList<>() : rechargeLists.get(0).getList();
        adapter.product = product;
        adapter.clickCallback = this;
        adapter.selectListener = (index, item, position) -> {
            if (this.callback != null && !this.rechargeLists.isEmpty()) {
                this.callback.onItemLoaded(0, this.rechargeLists.get(0), position);
            }
        };
        adapter.notifyDataSetChanged();
        if (viewCreated) {
            showSupportApps();
        }
    }

    public void setAdInfo(ADInfo adInfo) {
        this.adInfo = adInfo;
        if (viewCreated) {
            showAd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    public void initViews() {
        productRv = rootView.findViewById(R.id.product_rv);
        supportAppsText = rootView.findViewById(R.id.tv_support_apps);
        adImage = rootView.findViewById(R.id.iv_ad);
        productRv.setLayoutManager(new LinearLayoutManager(getContext()));
        productRv.setAdapter(adapter);
        showSupportApps();
        showAd();
    }

    @Override
    public void initData() {
    }

    /**
     * The option at status was just checked by the adapter; every other option is unchecked.
     */
    @Override
    public void onStatus(int status, String title, String message) {
        List<RechargeInfo> items = adapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (i != status) {
                items.get(i).setChecked("0");
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void showSupportApps() {
        List<String> names = new ArrayList<>();
        if (supportApps != null) {
            for (SupportApp app : supportApps) {
                names.add(app.getName());
            }
        }
        supportAppsText.setText(TextUtils.join("、", names));
        supportAppsText.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showAd() {
        if (adInfo == null || TextUtils.isEmpty(adInfo.getImageUrl())) {
            adImage.setVisibility(View.GONE);
            return;
        }
        adImage.setVisibility(View.VISIBLE);
        Glide.with(this).load(adInfo.getImageUrl()).into(adImage);
        adImage.setOnClickListener(v -> {
            if (adInfo.getDirectedUrl() != null && adInfo.getDirectedUrl().contains("http")) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", adInfo.getDirectedUrl());
                startActivity(intent);
            }
        });
    }
}
