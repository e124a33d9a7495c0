/*
 * Change-password screen for a logged-in user. It shows the session phone number masked and
 * read-only. The send button asks the presenter for a code with onError(10, phone). The confirm
 * button checks the code and the new password, then calls presenter.onUpdate(13, code, password).
 * The back arrow hands off to the activity's back press.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

import app.ui.base.BaseFragment;
import app.listener.AuthCallback;
import app.session.SessionState;
import app.session.StringUtils;
import app.widget.CountDownSmsTimer;

/**
 * 输入验证码和更换密码界面
 */
public class LoginMyResetFragment extends BaseFragment {

  @BindView(R.id.rebind_old_phone_uet)
  public UsernameEdiText rebindOldPhoneEt;
  @BindView(R.id.rebind_old_code_uet)
  public UsernameEdiText smsCode;
  @BindView(R.id.rebind_send_old_btn)
  public TextView tvSms;
  @BindView(R.id.rebind_new_phone_uet)
  public UsernameEdiText password1;

  @BindView(R.id.iv_back)
  public ImageView ivBack;
  @BindView(R.id.tv_title)
  public TextView tvTitle;

  public CountDownSmsTimer clearIconHelper;

  public AuthCallback presenter;

  public LoginMyResetFragment() {
    super();
  }

  public LoginMyResetFragment(AuthCallback presenter) {
    super();
    this.presenter = presenter;
  }


  @OnClick({R.id.rebind_send_old_btn, R.id.rebind_sure_mb, R.id.iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rebind_send_old_btn:
        // Reads the session number rather than the displayed field, because the field holds the
        // masked text, which would fail the format check.
        String mobilePhone = SessionState.phoneNumber;
        boolean isPhoneNumber = StringUtils.isPhoneNumber(mobilePhone);
        if (!isPhoneNumber) {
          StringUtils.showToast(getActivity(), getString(R.string.pls_check_phone_number), Toast.LENGTH_SHORT).show();
          break;
        }
        if (presenter != null) {
          presenter.onError(10, mobilePhone);
        }
        break;
      case R.id.rebind_sure_mb:
        String smsCodeStr = smsCode.getEditText().getText().toString();
        // The code must be exactly six characters. For example, "12345" and "1234567" both show
        // the wrong-code toast.
        if (StringUtils.isEmpty(smsCodeStr) || smsCodeStr.length() != 6) {
          StringUtils.showToast(getContext(), getString(R.string.tips_code_wrong), Toast.LENGTH_SHORT).show();
          return;
        }
        String password1Str = password1.getEditText().getText().toString();
        // trim is used only for the length test, and the untrimmed text is what gets sent. "  abc
        // " is rejected with three characters, while " abcdef " passes and is sent with its
        // spaces.
        if (password1Str.trim().length() < 6) {
          StringUtils.showToast(getActivity(), getString(R.string.error_tips_pwd), Toast.LENGTH_SHORT).show();
          return;
        }
        if (presenter != null) {
          presenter.onUpdate(13, smsCodeStr, password1Str);
        }
        break;
      case R.id.iv_back:
        getActivity().onBackPressed();
        break;
      default:
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_reset_pwd;
  }

  @Override
  public void initViews() {
    String mobilePhone = SessionState.phoneNumber;
    // Masks the middle four digits, so 13812345678 becomes "138****5678". It expects
    // SessionState.phoneNumber to hold at least seven characters.
    mobilePhone = mobilePhone.substring(0, 3) + "****" + mobilePhone.substring(7);
    rebindOldPhoneEt.getEditText().setText(mobilePhone);
    // Touches can no longer give the field focus, so the masked number cannot be edited.
    rebindOldPhoneEt.getEditText().setFocusableInTouchMode(false);

    ivBack.setVisibility(View.VISIBLE);
    tvTitle.setText(R.string.change_pwd);
  }

  @Override
  public void initData() {
  }
}
