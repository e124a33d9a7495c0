/*
 * Shows a paged, scrolling list of redeemed-code records. initViews connects a
 * LicenceActivatePresenter to this activity, requests the first batch, and asks for more each time
 * the scroll listener reports the end of the list. The presenter answers through
 * showLicenseRecords, which appends the batch and advances the shared pageIndex offset. The other
 * LicenseView callbacks do nothing here.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LicenseRecordAdapter;
import app.telribex.callback.LicenceActivatePresenter;
import app.mvp.view.LicenseView;
import app.ui.base.MvpActivity;
import ui.popup.OnLoadMoreScrollListener;

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;

import java.util.ArrayList;
import java.util.List;

public class LisenceRecordActivity extends MvpActivity<LicenceActivatePresenter> implements LicenseView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rcv_result)
    public RecyclerView rcvResult;
    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    public List<LisenceRecordBean> records = new ArrayList<>();
    public LicenseRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lisence_record;
    }

    /**
     * Number of records loaded so far, used as the offset for the next query; -1 means an empty
     * batch came back, and no further loads are made after that.
     */
    public int pageIndex;

    @Override
    public void initViews() {
        presenter = new LicenceActivatePresenter();
        // The view is assigned under the presenter's lock and before the first query, so replies
        // to that query can reach this activity.
        synchronized (presenter) {
            presenter.view = this;
        }
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> onBackPressed());
        tvTitle.setText("兑换记录");
        tvEmpty.setText("暂无兑换记录");
        adapter = new LicenseRecordAdapter(records);
        rcvResult.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvResult.setLayoutManager(layoutManager);
        presenter.queryActivatedRecords(pageIndex);
        OnLoadMoreScrollListener listener = new OnLoadMoreScrollListener(layoutManager, () -> {
            // Skips the request once paging has ended.
            if (pageIndex != -1)
                presenter.queryActivatedRecords(pageIndex);
        });
        rcvResult.addOnScrollListener(listener);
    }

    @Override
    public void showActivateResult(LisenceActivateInfo info) {

    }

    @Override
    public void showLicenses(List<LisenceInfo> infos) {

    }

    @Override
    public void showLicenseRecords(List<LisenceRecordBean> infos) {
        records.addAll(infos);
        // Example: offset 0 and a batch of 20 gives 20, so the next query starts there; a later
        // empty batch sets -1.
        pageIndex = pageIndex + infos.size();
        if (infos.size() == 0)
            pageIndex = -1;
        // The empty placeholder is shown only when nothing at all has been loaded.
        if (records.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void hideLoading() {

    }
}
