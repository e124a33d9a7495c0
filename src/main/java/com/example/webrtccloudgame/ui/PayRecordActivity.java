/*
 * Shows the user's payment records as a vertical list that loads further pages as the user
 * scrolls. initViews connects the adapter to the shared paymentList, registers the activity as the
 * presenter's view and requests the first page. The presenter answers through showPaymentList or
 * showError. The scroll callback and these answers share two fields: page holds the next page to
 * request, or -1 once all pages are loaded, and loading blocks a second request while one is
 * pending.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.PaymentListBean;

import app.adapter.PaymentRecordAdapter;
import app.ui.base.MvpActivity;
import app.mvp.view.PaymentView;
import app.telribex.callback.PaymentPresenter;
import ui.popup.OnLoadMoreScrollListener;

import java.util.ArrayList;
import java.util.List;

public class PayRecordActivity extends MvpActivity<PaymentPresenter> implements PaymentView{

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.rcv_result)
    public RecyclerView rcvResult;

    @BindView(R.id.empty_view)
    public View emptyView;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;


    /**
     * The adapter holds this same list, so records are appended in place and announced with
     * notifyDataSetChanged rather than passed to a new adapter.
     */
    public List<PaymentListBean.PaymentBean> paymentList;
    public PaymentRecordAdapter adapter;
    public int page;
    public boolean loading;

    public PayRecordActivity(){
        paymentList = new ArrayList<>();
        page = 0;
        loading = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lisence_record;
    }

    @Override
    public void initViews() {
        presenter = new PaymentPresenter();
        synchronized (presenter) {
            presenter.view = this;
        }
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> onBackPressed());
        tvTitle.setText(R.string.bill);
        adapter = new PaymentRecordAdapter(paymentList);
        rcvResult.setAdapter(adapter);
        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
        rcvResult.setLayoutManager(mLayoutManager);
        presenter.loadPaymentList(page);


        OnLoadMoreScrollListener onLoadMoreScrollListener = new OnLoadMoreScrollListener(mLayoutManager, new OnLoadMoreScrollListener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (loading) return;
                // page is -1 once the last page has been loaded
                if (page != -1) {
                    loading = true;
                    presenter.loadPaymentList(page);
                }
            }
        });
        tvEmpty.setText(R.string.no_buy_record);
        rcvResult.addOnScrollListener(onLoadMoreScrollListener);
    }

    @Override
    public void showPaymentList(PaymentListBean paymentListBean) {
        loading = false;
        paymentList.addAll(paymentListBean.getList());
        // Example with totalpage 3: answers for pages 0, 1 and 2 move page to 1, 2 and 3. The
        // third answer reaches totalpage, so page becomes -1 and the scroll listener stops
        // requesting.
        page++;
        if(page>=paymentListBean.getTotalpage()){
            page = -1;
        }
        // The empty view reflects only the batch just received, not the whole accumulated list.
        if(paymentListBean.getList().isEmpty()){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int code, String msg) {
        // Only the flag is reset. page was not advanced, so the next scroll to the end requests
        // the same page again.
        loading = false;
    }

    @Override
    public void hideLoading() {

    }
}
