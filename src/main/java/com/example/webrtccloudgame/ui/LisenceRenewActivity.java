/*
 * Collects redemption codes for renewing a selected set of cloud phones and hands them on for
 * confirmation. initViews reads the chosen guests from the "list" intent extra and shows their
 * count. It also attaches a watcher that counts the non-blank lines in the code box, caps them at
 * 100 and toggles the confirm button. A debounced confirm click sends the raw text to the
 * presenter's queryLicences. The reply arrives in showLicenses, which drops blank and repeated
 * codes and starts LisenceConfirmActivity with the codes, lisenceCode and the guest list.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.LicensePhoneAdapter;
import app.telribex.callback.LicenceActivatePresenter;
import app.mvp.view.LicenseView;
import app.ui.base.MvpActivity;

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class LisenceRenewActivity extends MvpActivity<LicenceActivatePresenter> implements LicenseView {

    @BindView(R.id.tv_code_number)
    public TextView tvCodeNumber;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rcv_phone)
    public RecyclerView rcvPhone;
    @BindView(R.id.tv_choice)
    public TextView tvChoice;
    @BindView(R.id.tv_expand)
    public TextView tvExpand;
    /**
     * Guests passed in by the caller; shown in rcvPhone and forwarded to the confirmation screen.
     */
    public List<GuestListBean> guestList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lisence_renew;
    }

    /**
     * Set once in initViews and sent as the "lisence" extra; later typing does not update it.
     */
    public String lisenceCode;

    // 防止连续点击
    public long lastClickTime = 0L;


    /**
     * 计算兑换码个数
     *
     * @param content 用户输入的兑换码
     * @return 兑换码个数
     */
    public int countCodes(String content) {
        // Each line is one code, and blank or whitespace-only lines are not counted. Example:
        // "A\n\n B \n" splits into "A", "" and " B " (split drops trailing empties) and yields 2;
        // an empty string yields 0.
        String[] split = content.split("\n");
        int count = 0;
        for (String s : split) {
            if (!s.trim().isEmpty()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void initViews() {
        tvTitle.setText("输入兑换码（续费）");
        presenter = new LicenceActivatePresenter();
        synchronized (presenter) {
            presenter.view = this;
        }
        // Used directly by the isEmpty check and the adapter below, so the caller must supply this
        // extra.
        guestList = (List<GuestListBean>) getIntent().getSerializableExtra("list");
        tvExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is computed from the visibility before it is flipped, so it names the
                // action the next tap will take.
                tvExpand.setText(rcvPhone.getVisibility() == View.VISIBLE ? "展开" : "收起");
                rcvPhone.setVisibility(rcvPhone.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        if (!guestList.isEmpty()) {
            tvChoice.setText(new StringBuilder().append("已选择").append(guestList.size()).append("台").append(guestList.get(0).getModule_tag()).append("云手机").toString());
        }
        // 监听输入框文本变化
        etCode.addTextChangedListener(new TextWatcher() {
            // Last text accepted with at most 100 codes, stored trimmed, and restored when an edit
            // goes over the limit.
            private String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean condition = s.length() > 0;
                tvSure.setEnabled(condition);
                if (condition) {
                    // 获取兑换码
                    String code = etCode.getText().toString();
                    tvCodeNumber.setVisibility(View.VISIBLE);
                } else {
                    tvCodeNumber.setVisibility(View.GONE);
                }
                // The counter text is updated even when the box is empty; it then reads 0/100
                // while hidden.
                int codeCount = countCodes(s.toString());
                tvCodeNumber.setText(codeCount + "/100个兑换码");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断输入框内输入的文本是否符合要求
                int codeCount = countCodes(etCode.getText().toString());
                // Restoring lastText fires this watcher again. That text has at most 100 codes, so
                // the nested call takes the else branch and the cycle ends. Because lastText is
                // trimmed, the restored text also loses its surrounding whitespace.
                if (codeCount > 100) {
                    etCode.setText(lastText);
                    etCode.setSelection(lastText.length());
                } else if (codeCount <= 100) {
                    lastText = s != null ? s.toString() : "";
                    lastText = lastText.trim();
                }
            }
        });
        // 设置标题中返回键
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> this.onBackPressed());

        lisenceCode = etCode.getText().toString();

        // 设置确定按钮点击事件
        tvSure.setOnClickListener(view -> {
            // Example: an accepted click at 5000 ms followed by one at 5600 ms is ignored (600 <
            // 1000). Only accepted clicks update lastClickTime.
            long nowTime = SystemClock.elapsedRealtime();
            if ((nowTime - lastClickTime) < 1000) {
                return;
            }
            presenter.queryLicences(etCode.getText().toString());
            lastClickTime = nowTime;
        });
        LicensePhoneAdapter adapter = new LicensePhoneAdapter(guestList);
        rcvPhone.setAdapter(adapter);
        rcvPhone.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Set before super.onCreate so the window pans to keep the focused input visible instead
        // of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void showActivateResult(LisenceActivateInfo info) {

    }

    @Override
    public void showLicenses(List<LisenceInfo> infos) {
        tvSure.setEnabled(true);
        //  过滤掉lisence字段为空的项目
        List<LisenceInfo> licenseCodes = infos.stream()
                .filter(item -> item.getLisence() != null && !item.getLisence().trim().isEmpty())
                .collect(Collectors.toList());

        // 使用Set来去除重复的lisence字段
        Set<String> seenCodes = new HashSet<>();
        // HashSet.add returns false for a code already seen, so only the first of each code passes
        // and order is kept: A, B, A becomes A, B.
        List<LisenceInfo> uniqueCodes = licenseCodes.stream()
                .filter(item -> seenCodes.add(item.getLisence()))
                .collect(Collectors.toList());

        Intent intent = new Intent(LisenceRenewActivity.this, LisenceConfirmActivity.class);
        // The lists are copied into ArrayList so they can be stored as Serializable extras.
        intent.putExtra("data", new ArrayList<>(uniqueCodes));
        intent.putExtra("lisence", lisenceCode);
        intent.putExtra("list", new ArrayList<>(guestList));
        startActivity(intent);
    }

    @Override
    public void showLicenseRecords(List<LisenceRecordBean> infos) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int code, String msg) {
        // Re-enables confirm so the user can retry after a failed query.
        tvSure.setEnabled(true);
    }

    @Override
    public void hideLoading() {

    }

}
