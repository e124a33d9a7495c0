/*
 * A price breakdown panel that inflates its own layout, starts hidden and hides itself again when
 * its background is tapped. bindPrice fills it from a CalPrice: it drops payment lines whose price
 * is negative, merges lines that share a unit price for pay type 102, and shows the list only for
 * types 101, 102 and 103. It then sets the deduction row, hidden when there is no deduction, and
 * the total text.
 */
package com.example.webrtccloudgame.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.CalPrice;

import app.adapter.RenewDetailsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PayDetailLayout extends ConstraintLayout {
    public RecyclerView detailsRv;

    /* 合计 */
    public TextView detailsTotal;

    /* 总价 */
    public TextView totalView;

    /* 抵扣 */
    public TextView deductView;

    public View bgLayout;

    public LinearLayout detailLayout;

    public LinearLayout deductLayout;

    public PayDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PayDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context){
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.pay_detail_layout, this, true);
        detailsRv = findViewById(R.id.renew_details_rv);
        bgLayout = findViewById(R.id.bg_layout);
        deductView = findViewById(R.id.tv_deduct);
        deductLayout = findViewById(R.id.ll_deduct);
        totalView = findViewById(R.id.tv_total);
        // bindPrice never shows the panel itself, and a tap on the background hides it again.
        setVisibility(GONE);
        bgLayout.setOnClickListener(v-> setVisibility(GONE));
        detailLayout = findViewById(R.id.ll_detail);
        TextView deviceName = findViewById(R.id.details_name);
        TextView deviceCount = findViewById(R.id.tv_number);
        TextView deviceDuration = findViewById(R.id.details_duration);
        TextView devicePrice = findViewById(R.id.details_price);
        View split = findViewById(R.id.sp_line);
        detailsTotal = findViewById(R.id.details_total);
    }

    public void bindPrice(CalPrice priceDetail, int payType){
        // Both the list and the detail block are hidden at the start of every bind; only the
        // switch below can show the list.
        detailsRv.setVisibility(GONE);
        detailLayout.setVisibility(GONE);
        LinkedList<CalPrice.PaymentBean> targetBeans = new LinkedList<>();
        for(CalPrice.PaymentBean payment : priceDetail.getPayment()){
            //去掉负数
            if(!payment.getPrice().startsWith("-")){
                targetBeans.add(payment);
            }
        }
        switch (payType) {
            case 102: {
                // 按单价合并同类项
                LinkedHashMap<String, List<CalPrice.PaymentBean>> mergeMap = new LinkedHashMap<>();
                // Type 102 discards the filtered list above and rebuilds it from the merged
                // groups; the LinkedHashMap keeps groups in the order each price first appears.
                targetBeans = new LinkedList<>();
                List<CalPrice.PaymentBean> payments = priceDetail.getPayment();
                for (CalPrice.PaymentBean payment : payments) {
                    //去掉负数
                    if (payment.getPrice().startsWith("-")) continue;
                    if (!mergeMap.containsKey(payment.getPrice())) {
                        mergeMap.put(payment.getPrice(), new ArrayList<>());
                    }
                    mergeMap.get(payment.getPrice()).add(payment);
                }
                //二次合并
                for (Map.Entry<String, List<CalPrice.PaymentBean>> entry : mergeMap.entrySet()) {
                    List<CalPrice.PaymentBean> subList = entry.getValue();
                    CalPrice.PaymentBean targetPayment = null;
                    String deviceTypeName = "";
                    for (CalPrice.PaymentBean paymentBean : subList) {
                        // The first bean of each group is kept and modified in place, so the merge
                        // changes the beans inside priceDetail.
                        if (targetPayment == null) {
                            targetPayment = paymentBean;
                            deviceTypeName = paymentBean.getName();
                            continue;
                        }
                        // Counts and amounts are read by removing every non-digit character:
                        // merging counts x2 and x3 with amounts ￥30 and ￥45 gives x5, the first
                        // name followed by ..共5台, and ￥75.
                        int count1 = Integer.parseInt(targetPayment.getCount().replaceAll("[^0-9]", ""));
                        int count2 = Integer.parseInt(paymentBean.getCount().replaceAll("[^0-9]", ""));
                        targetPayment.setCount("x" + (count1 + count2));
                        targetPayment.setName(deviceTypeName + " ..共" + (count1 + count2) + "台");
                        int price1 = Integer.parseInt(targetPayment.getAmount().replaceAll("[^0-9]", ""));
                        int price2 = Integer.parseInt(paymentBean.getAmount().replaceAll("[^0-9]", ""));
                        targetPayment.setAmount("￥" + (price1 + price2));
                    }
                    targetBeans.add(targetPayment);
                }
                // The summary total is set only for type 102, which then falls through to show the
                // list.
                detailsTotal.setText(priceDetail.getTotal_amount());
            }
            // 合并后同样显示列表
            case 101:
            case 103:
                detailsRv.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
        // The adapter is installed for every type, even when the list stays hidden.
        RenewDetailsAdapter adapter = new RenewDetailsAdapter(targetBeans);
        detailsRv.setLayoutManager(new LinearLayoutManager(getContext()));
        detailsRv.setAdapter(adapter);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
        // deduction row.
        if (!TextUtils.isEmpty(priceDetail.getDeduct())) {
            deductLayout.setVisibility(VISIBLE);
            deductView.setText("-" + priceDetail.getDeduct());
        } else {
            deductLayout.setVisibility(GONE);
        }
        // An empty total leaves whatever text the view already had.
        if (!TextUtils.isEmpty(priceDetail.getTotal_amount())) {
            totalView.setText(priceDetail.getTotal_amount());
        }
    }
}
