package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.view.UsernameEdiText;

import app.api.AccountService;
import app.session.SessionState;
import app.session.StringUtils;
import app.ui.base.BaseFragment;
import app.util.AppUtils;
import app.widget.CountDownSmsTimer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Changes the bound phone: a code to the current phone, a code to the new phone, then rebind.
 * The code requests go through SettingActivity, whose updateAccountState starts the countdowns
 * on rebindSendOldBtn / rebindSendNewBtn.
 */
public class RebindPhongFragment extends BaseFragment {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rebind_old_phone_uet)
    public UsernameEdiText oldPhoneEt;
    @BindView(R.id.rebind_old_code_uet)
    public UsernameEdiText oldCodeEt;
    @BindView(R.id.rebind_send_old_btn)
    public TextView rebindSendOldBtn;
    @BindView(R.id.rebind_new_phone_uet)
    public UsernameEdiText newPhoneEt;
    @BindView(R.id.rebind_new_code_uet)
    public UsernameEdiText newCodeEt;
    @BindView(R.id.rebind_send_new_btn)
    public TextView rebindSendNewBtn;

    public final SettingActivity host;
    public String getCodeText;
    public CountDownSmsTimer smsTask;
    public CountDownSmsTimer bindTask;

    public RebindPhongFragment(SettingActivity host) {
        this.host = host;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rebind_phone;
    }

    @Override
    public void initViews() {
        getCodeText = getString(R.string.rebind_get_code);
        String mobilePhone = SessionState.phoneNumber;
        if (mobilePhone != null && mobilePhone.length() >= 7) {
            mobilePhone = mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7);
        }
        oldPhoneEt.getEditText().setText(mobilePhone);
        oldPhoneEt.getEditText().setFocusableInTouchMode(false);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.info_rebind_str);
    }

    @Override
    public void initData() {
    }

    /**
     * Turns a send button on (idle) or off (while its countdown runs).
     */
    public void setCountdownState(TextView button, boolean enabled) {
        button.setEnabled(enabled);
    }

    @OnClick({R.id.rebind_send_old_btn, R.id.rebind_send_new_btn, R.id.rebind_sure_mb, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rebind_send_old_btn:
                host.onFinish(SessionState.phoneNumber, true);
                break;
            case R.id.rebind_send_new_btn: {
                String phone = newPhoneEt.getEditText().getText().toString().replaceAll("\\s", "");
                if (!StringUtils.isPhoneNumber(phone)) {
                    StringUtils.showToast(getActivity(), getString(R.string.pls_check_phone_number), Toast.LENGTH_SHORT).show();
                    break;
                }
                host.onError(3, phone);
                break;
            }
            case R.id.rebind_sure_mb: {
                String oldCode = oldCodeEt.getEditText().getText().toString();
                String phone = newPhoneEt.getEditText().getText().toString().replaceAll("\\s", "");
                String code = newCodeEt.getEditText().getText().toString();
                if (oldCode.length() != 6 || code.length() != 6) {
                    StringUtils.showToast(getActivity(), getString(R.string.tips_code_wrong), Toast.LENGTH_SHORT).show();
                    break;
                }
                rebind(oldCode, phone, code);
                break;
            }
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    public final void rebind(String oldCode, String phone, String code) {
        AccountService.getInstance().rebindPhone(SessionState.username, SessionState.userToken, oldCode, phone, code, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(host.<BaseResponse>bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        int rc = response.getRc();
                        if (rc == 0) {
                            host.setAccountLoading(true);
                            host.onError(0, null);
                        } else {
                            StringUtils.showToast(getActivity(), AppUtils.errorCodeMessage(rc), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        StringUtils.showToast(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (smsTask != null) {
            smsTask.cancel();
        }
        if (bindTask != null) {
            bindTask.cancel();
        }
        super.onDestroyView();
    }
}
