/*
 * Takes license codes typed one per line, keeps the count of non-blank lines visible and capped at
 * 100, and on confirm asks LicenceActivatePresenter to query the entered text. When the answer
 * arrives through showLicenses, empty entries are dropped, duplicates removed by code, and the
 * rest passed as the "data" extra to LisenceConfirmActivity. No "list" extra is sent, so that
 * screen runs in new-buy mode. A one-second guard on the confirm button keeps rapid clicks from
 * sending the same query twice.
 */
package com.example.webrtccloudgame.ui;

import android.annotation.SuppressLint;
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

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;

import app.ui.base.MvpActivity;
import app.telribex.callback.LicenceActivatePresenter;
import app.mvp.view.LicenseView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 授权码 购买激活设备
 */
public class LisenceNewBuyActivity extends MvpActivity<LicenceActivatePresenter> implements LicenseView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.et_code)
    public EditText etCode;

    @BindView(R.id.tv_code_number)
    public TextView tvCodeNumber;

    @BindView(R.id.tv_sure)
    public TextView tvSure;

    // 0 表示届时没有点击过（点击时间需要大于1秒）
    public long lastClickTime = 0;

    /**
     * 统计输入内容中的激活码数量（按行分割且非空）
     * @param activity 所在页面
     * @param text 输入文本
     * @return 有效激活码数量
     */
    public static int countCodes(LisenceNewBuyActivity activity, String text) {
        // Blank or whitespace-only lines are skipped: "A\n\n B \n" splits into "A", "" and " B "
        // and yields 2. Trimming also drops a trailing carriage return from Windows-style line
        // ends.
        String[] lines = text.split("\n");
        int count = 0;
        for (String line : lines) {
            if (!line.trim().isEmpty()) count++;
        }
        return count;
    }

    public String initialCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lisence_newbuy;
    }

    @Override
    public void onCreate(Bundle bundle, PersistableBundle persistentState) {
        // The soft input mode is set before super.onCreate, so the window is configured before the
        // base class sets up the page.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(bundle, persistentState);
    }

    @Override
    public void initViews() {
        // 初始化Presenter
        presenter = new LicenceActivatePresenter();
        synchronized (presenter) {
            presenter.view = this;
        }

        // 设置标题
        tvTitle.setText(R.string.gift_code_input_newbuy);

        // 设置返回按钮
        ivBack.setVisibility(View.VISIBLE);

        etCode.addTextChangedListener(new TextWatcher() {
            // Last accepted content, used to roll back an edit that pushes the count past 100; it
            // is stored trimmed, so a rollback restores the text without leading or trailing
            // whitespace.
            public String previousText = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button state follows only whether the field is empty, not how many codes it
                // holds.
                tvSure.setEnabled(s.length() > 0);
                tvCodeNumber.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                int number=countCodes(LisenceNewBuyActivity.this,s.toString());
                tvCodeNumber.setText(number+getString(R.string.code_numbers));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 检查输入框中的授权码数量
                int lines = countCodes(LisenceNewBuyActivity.this,etCode.getText().toString());
                if (lines > 100) {
                    // 超过100条，撤销本次输入
                    etCode.setText(previousText);
                    etCode.setSelection(previousText.length());
                } else if (lines <= 100) {
                    // 如果未超限，更新previousText
                    previousText = s != null ? s.toString().trim() : "";
                }
            }
        });
        ivBack.setOnClickListener(v -> onBackPressed());
        // Captured once while the field still holds its initial content, before anything is typed;
        // it is forwarded as the "lisence" extra.
        initialCode = etCode.getText().toString();
        // 设置确定按钮点击事件
        tvSure.setOnClickListener(v -> {
            long currentTime = SystemClock.elapsedRealtime();
            // elapsedRealtime is monotonic, so changing the wall clock cannot break the 1000 ms
            // window; lastClickTime only advances on a click that actually sends a query.
            if (currentTime - lastClickTime < 1000) {
                // 过滤掉快速点击的响应（1000毫秒内的重复点击）
                return;
            }
            presenter.queryLicences(etCode.getText().toString());
            lastClickTime = currentTime;
        });
    }

    @Override
    public void showLicenses(List<LisenceInfo> licenses) {
        // 处理授权码列表
        tvSure.setEnabled(true);
        //去除空行再比较
        List<LisenceInfo> filteredLicenses = new ArrayList<>();
        for (LisenceInfo info : licenses) {
            if (info.getLisence() != null && !info.getLisence().isEmpty()) {
                filteredLicenses.add(info);
            }
        }
        // 使用Set去重，根据license字段判断重复
        Set<String> seenLicenses = new HashSet<>();
        ArrayList<LisenceInfo> uniqueLicenses = new ArrayList<>();
        for (LisenceInfo info : filteredLicenses) {
            // HashSet.add returns false for a code already seen, so the first occurrence wins and
            // order is kept: A, empty, B, A becomes A, B.
            if (seenLicenses.add(info.getLisence())) {
                uniqueLicenses.add(info);
            }
        }
        Intent intent = new Intent(this, LisenceConfirmActivity.class);
        // The copy into an ArrayList keeps the extra Serializable; without a "list" extra the
        // confirm screen shows the new-buy title.
        intent.putExtra("data",new ArrayList<>(uniqueLicenses));
        intent.putExtra("lisence",initialCode);
        startActivity(intent);
    }

    @Override
    public void showLicenseRecords(List<LisenceRecordBean> records) {
        // 不需要在这里实现
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int code, String message) {
        // An error only re-enables the confirm button; no message is shown here.
        tvSure.setEnabled(true);
    }

    @Override
    public void showActivateResult(LisenceActivateInfo result) {
        // 不需要在这里实现
    }

    @Override
    public void hideLoading() {
    }
}
