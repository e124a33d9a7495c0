/*
 * Shows a batch of license codes passed in the "data" extra, counts how many are usable, and
 * submits them for activation through LicenceActivatePresenter. When a "list" extra of devices is
 * present the screen runs in recharge mode: initViews pairs each device with one unused license of
 * the same module name, and the matched count becomes the number that may be activated. The
 * availableCount field computed in initViews gates the confirm click. showActivateResult hands the
 * result, the license list and any devices to LisenceActivationResultActivity and closes this
 * screen.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.dialog.TipsDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.LisenceActivateInfo;
import com.zalverio.telribex.bean.LisenceInfo;
import com.zalverio.telribex.bean.LisenceRecordBean;

import app.adapter.LicensePhoneAdapter;
import app.adapter.LicenseAdapter;
import app.ui.base.MvpActivity;
import app.telribex.callback.LicenceActivatePresenter;
import app.session.StringUtils;
import app.mvp.view.LicenseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认码页面
 */
public class LisenceConfirmActivity extends MvpActivity<LicenceActivatePresenter> implements LicenseView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    @BindView(R.id.rcv_lisence)
    public RecyclerView rcvLisence;
    @BindView(R.id.tv_code_number)
    public TextView tvCodeNumber;
    @BindView(R.id.tv_number)
    public TextView tvNumber;
    @BindView(R.id.tv_invalid_number)
    public TextView tvInvalidNumber;

    @BindView(R.id.rl_phones)
    public RelativeLayout rlPhones;
    @BindView(R.id.rcv_phone)
    public RecyclerView rcvPhone;
    @BindView(R.id.tv_choice)
    public TextView tvChoice;
    @BindView(R.id.tv_expand)
    public TextView tvExpand;
    @BindView(R.id.tv_un_use)
    public TextView tvUnuse;
    @BindView(R.id.iv_question)
    public ImageView ivQuestion;
    public LicenseAdapter lisenceAdapter;
    public List<LisenceInfo> lisenceData;
    /**
     * Holds the same LisenceInfo objects as lisenceData, so match numbers set later in initViews
     * also show up in the adapter built from this list.
     */
    public List<LisenceInfo> lisenceList=new ArrayList<>();
    /**
     * Devices from the optional "list" extra; an empty list means a new purchase rather than a
     * recharge.
     */
    public List<GuestListBean>devices=new ArrayList<>();

    /**
     * Codes the confirm button may submit: every valid code in new-buy mode, only matched codes in
     * recharge mode; zero blocks submission with a toast.
     */
    public int availableCount = 0;
    public int invalidCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lisence_confirm;
    }
    @Override
    public void initViews() {
        presenter = new LicenceActivatePresenter();
        // The view is attached under the presenter's lock so the presenter can reach this activity
        // as its LicenseView.
        synchronized (presenter) {
            presenter.view = this;
        }
        if (getIntent().getSerializableExtra("list")!=null){
            devices.addAll((List<GuestListBean>)getIntent().getSerializableExtra("list"));
        }
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        // The "data" extra is required: the counting loop below iterates it without a null check.
        lisenceData=(List<LisenceInfo>) getIntent().getSerializableExtra("data");
        getIntent().getStringExtra("lisence");
        if (devices!=null&&!devices.isEmpty()){
            tvUnuse.setVisibility(View.VISIBLE);
            tvTitle.setText(R.string.recharge_device);
            rlPhones.setVisibility(View.VISIBLE);
            // Example: with 3 devices whose first entry has module tag X, the label is the
            // select-count text for 3, then X, then the cloud-phone text; only the first device's
            // tag is used.
            tvChoice.setText(getString(R.string.dialog_select_count, devices.size())+ devices.get(0).getModule_tag()+getString(R.string.cloud_phone));
            tvExpand.setOnClickListener(view -> {
                // Label and visibility are both chosen from the state before the toggle: a visible
                // list gets the expand label and is hidden, a hidden one gets the close label and
                // is shown.
                tvExpand.setText(getString(rcvPhone.getVisibility()==View.VISIBLE?R.string.list_expand:R.string.close_list));
                rcvPhone.setVisibility(rcvPhone.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
            });
        }else {
            tvTitle.setText(R.string.new_buy_device);
        }

        tvSure.setOnClickListener(view -> {
            // availableCount is assigned further down in initViews, so by the time a click arrives
            // it holds the final count for the current mode.
            if (availableCount == 0) {
                StringUtils.makeToast(this,getString(R.string.no_avalible_code),Toast.LENGTH_LONG).show();
                return;
            }
            presenter.activateLicences(lisenceData,!devices.isEmpty());
        });

        // 处理授权码列表
        availableCount = 0;
        invalidCount = 0;
        for (LisenceInfo info : lisenceData) {
            lisenceList.add(info);
            // A code is unusable when its invalid flag or its activated flag equals "1"; null
            // flags count as usable. Example: 5 codes with 2 flagged give invalidCount 2 and 3
            // available.
            if ((info.getInvalid() != null && info.getInvalid().equals("1"))||(info.getActiwated() != null && info.getActiwated().equals("1"))) {
                invalidCount++;
            }
        }
        tvNumber.setText(getString(R.string.avalible_code)+(lisenceList.size()-invalidCount));
        availableCount=lisenceList.size()-invalidCount;
        if (!devices.isEmpty()){
            int number=1;
            int matchNum=0;
            for (int j=0;j<devices.size();j++) {
                // Each device takes at most one license: the first valid code with the same module
                // name and no match number yet. Setting the match number marks the code as taken,
                // so a later device skips it. Example: devices D1 and D2 of module M with codes C1
                // (M), C2 (invalid), C3 (M) give C1 number 1 for D1 and C3 number 2 for D2.
                for (int i = 0; i < lisenceData.size(); i++) {
                    if (!TextUtils.isEmpty(lisenceData.get(i).getActiwated())&&lisenceData.get(i).getActiwated().equals("1")){
                        continue;
                    }
                    if (!TextUtils.isEmpty(lisenceData.get(i).getInvalid())&&lisenceData.get(i).getInvalid().equals("1")){
                        continue;
                    }
                    if (!TextUtils.isEmpty(lisenceData.get(i).getModule_name())&&TextUtils.isEmpty(lisenceData.get(i).getMatchNumber()) && lisenceData.get(i).getModule_name().equals(devices.get(j).getModule_name())) {
                        // The same number goes on the license and the device, and the license also
                        // records the device's guest uuid, tying the pair together.
                        lisenceData.get(i).setMatchNumber(String.valueOf(number));
                        lisenceData.get(i).setUuid(devices.get(j).getGuestuuid());
                        devices.get(j).setNumber(String.valueOf(number));
                        number++;
                        matchNum=matchNum+1;
                        break;
                    }
                }
            }
            // Valid codes left over after matching; with 3 valid codes and 2 matches this shows 1.
            tvUnuse.setText(getString(R.string.un_use)+(lisenceList.size()-invalidCount-matchNum));
            tvNumber.setText(getString(R.string.match_success)+(matchNum));
            availableCount=matchNum;
        }
        lisenceAdapter=new LicenseAdapter(lisenceList);
        rcvLisence.setAdapter(lisenceAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        rcvLisence.setLayoutManager(layoutManager);

        tvInvalidNumber.setText(getString(R.string.unavailable_code)+invalidCount);
        // The total includes invalid and already activated codes.
        tvCodeNumber.setText(lisenceData.size()+getString(R.string.code_numbers));
        // The phone list is filled from devices even when it is empty, as in new-buy mode.
        LicensePhoneAdapter guestAdapter=new LicensePhoneAdapter(devices);
        rcvPhone.setAdapter(guestAdapter);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        rcvPhone.setLayoutManager(layoutManager2);


        ivQuestion.setOnClickListener(view -> {
            showInvalidTips();
        });
        tvInvalidNumber.setOnClickListener(view -> {
            showInvalidTips();
        });
    }
    /**
     * 显示无效的授权码
     */
    public final void showInvalidTips() {
        TipsDialog dialog = new TipsDialog(activity);
        dialog.setTitle(getString(R.string.unavailable_code));
        dialog.setMessage(getString(R.string.code_error_tips_content));
        String buttonText = getString(R.string.i_knew_it);
        // The button text must be non-empty; an empty resource string throws
        // IllegalArgumentException before the dialog is shown.
        if (TextUtils.isEmpty(buttonText)) {
            throw new IllegalArgumentException("text is null");
        }
        dialog.buttonText = buttonText;
        dialog.show();
    }
    @Override
    public void showLicenses(List<LisenceInfo> licenses) {

    }

    @Override
    public void showLicenseRecords(List<LisenceRecordBean> records) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int code, String message) {
        // Presenter errors are only shown as a long toast; the screen stays as it is.
        StringUtils.makeToast(this,message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showActivateResult(LisenceActivateInfo result) {
        lisenceData =(List<LisenceInfo>) getIntent().getSerializableExtra("data");
        //提交成功 跳转到提交结果页
        Intent intent = new Intent(this, LisenceActivationResultActivity.class);
        intent.putExtra("result", result);
        // The lists are copied into ArrayLists so the extras are Serializable whatever list types
        // the fields hold; devices are sent only in recharge mode.
        intent.putExtra("data", new ArrayList<>(lisenceData));
        if (!devices.isEmpty()) intent.putExtra("devices", new ArrayList<>(devices));
        startActivity(intent);
        // finish removes this screen, so going back from the result page does not return to the
        // confirmation.
        finish();
    }
}
