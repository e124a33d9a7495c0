/*
 * Sub-account login screen where an account field and a password field gate a login button, and
 * pressing it sends both strings to an AuthCallback. initViews must run after binding, since it
 * attaches text watchers to the bound views. submitLogin first requires the user agreement: when
 * it is unchecked, it opens LoginAgreementDialog and runs itself again once the user agrees. The
 * callback comes from the constructor or, when the fragment was built without one, from the host
 * activity at submit time.
 */
package com.example.webrtccloudgame.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

import app.ui.base.BaseFragment;
import app.listener.AuthCallback;

/**
 * 子账号登陆
 */
public class LoginSubAccountFragment extends BaseFragment {
    @BindView(R.id.login_account_et)
    public TextView subText;
    @BindView(R.id.login_pwd_et)
    public PwdEdiText pwdText;
    @BindView(R.id.login_btn)
    public TextView loginBtn;
    @BindView(R.id.login_user_tips_uav)
    public UserAgreementView userAgreement;

    public AuthCallback loginPresenter;
    public LoginAgreementDialog agreementDialog;

    public LoginSubAccountFragment(AuthCallback loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    /**
     * Used when the system recreates the fragment; loginPresenter then stays null until
     * submitLogin looks it up on the activity.
     */
    public LoginSubAccountFragment() {
        super();
    }

    @Override
    public void initViews() {
        loginBtn.setEnabled(false);
        subText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when both fields hold text, so account "a" with an
                // empty password keeps it disabled. The early returns skip setEnabled when the
                // state would not change.
                if (s.length() > 0 && pwdText.getText().toString().length() > 0) {
                    if (loginBtn.isEnabled()) {
                        return;
                    }
                    loginBtn.setEnabled(true);
                } else {
                    if (!loginBtn.isEnabled()) {
                        return;
                    }
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Watches the inner editText of PwdEdiText and mirrors the account watcher with the roles
        // of the two fields swapped.
        pwdText.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && subText.getText().toString().length() > 0) {
                    if (loginBtn.isEnabled()) {
                        return;
                    }
                    loginBtn.setEnabled(true);
                } else {
                    if (!loginBtn.isEnabled()) {
                        return;
                    }
                    loginBtn.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void submitLogin() {
        // When the agreement is unchecked, no login happens now; the dialog's agree action checks
        // the box and calls submitLogin again, which then passes this test.
        if (!userAgreement.isAgreed()) {
            Runnable success = new Runnable() {
                @Override
                public void run() {
                    submitLogin();
                }
            };
            agreementDialog = new LoginAgreementDialog(getContext());
            agreementDialog.agreeCallback = new Runnable() {
                @Override
                public void run() {
                    userAgreement.setAgreement(true);
                    success.run();
                }
            };
            agreementDialog.show();
            return;
        }
        String account = subText.getText().toString();
        String pwd = pwdText.getText().toString();
        // If no callback was passed in and the activity is not an AuthCallback, the submit is
        // dropped without any message.
        if (loginPresenter == null) {
            if (getActivity() instanceof AuthCallback) {
                loginPresenter = (AuthCallback) getActivity();
            } else {
                return;
            }
        }
        loginPresenter.onUpdate(8, account, pwd);
    }

    @OnClick(R.id.login_btn)
    public void onViewClicked(View view) {
        // The keyboard is hidden before any dialog opens or login request is sent.
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.login_btn:
                submitLogin();
                break;
        }
    }

    @Override
    public void initData() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_sub_account;
    }
}
