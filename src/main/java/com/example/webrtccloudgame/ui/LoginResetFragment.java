/*
 * Shows two password fields for setting a new password for a given phone, and sends the result to
 * an AuthCallback. The confirm button is enabled only while both fields contain text. On tap, the
 * first password must be at least 6 characters after trimming and must equal the second; otherwise
 * a toast says which check failed. The phone is also stored in the fragment arguments, so a
 * fragment rebuilt without it can recover it in initViews.
 */
package com.example.webrtccloudgame.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

import app.ui.base.BaseFragment;
import app.listener.AuthCallback;
import app.session.StringUtils;

/**
 * Description 修改密码
 */
public class LoginResetFragment extends BaseFragment {
    @BindView(R.id.input_text1)
    public PwdEdiText pwd1;
    @BindView(R.id.input_text2)
    public PwdEdiText pwd2;
    @BindView(R.id.xy_login_btn)
    public TextView loginBtn;

    /**
     * Phone the new password is for; it is set by the constructor or, after a rebuild, read from
     * the arguments.
     */
    public String phone;
    public AuthCallback presenter;

    public LoginResetFragment() {
    }

    /**
     * Storing the phone in the arguments lets it survive re-creation, which uses the no-argument
     * constructor and leaves both fields null.
     */
    public LoginResetFragment(String phone, AuthCallback presenter) {
        this.presenter = presenter;
        this.phone = phone;
        Bundle args = new Bundle();
        args.putString("phone", phone);
        setArguments(args);
    }

    @OnClick({
            R.id.xy_login_btn,
    })
    public void onViewClicked(View view) {
        hideKeyboard(view);
        switch (view.getId()) {
            case R.id.xy_login_btn:
                String pwd = pwd1.getEditText().getText().toString();
                // Length is checked on the trimmed text, but the untrimmed text is compared and
                // sent. So ' abcdef' passes and is sent with its leading space, while 'ab    ' is
                // rejected.
                if (pwd.trim().length() < 6) {
                    StringUtils.makeToast(getActivity(), getString(R.string.error_tips_pwd), Toast.LENGTH_SHORT).show();
                } else if (pwd.equals(pwd2.getEditText().getText().toString())) {
                    presenter.onUpdate(13, phone, pwd);// modify
                } else {
                    StringUtils.makeToast(getActivity(), getString(R.string.error_tips_pwd_different), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_reset_pwd;
    }

    @Override
    public void initViews() {
        if (presenter == null) {
            // Rebuilt by the system: the arguments keep the phone and the host screen is the callback.
            presenter = (AuthCallback) activity;
            // Expects the arguments set by the two-argument constructor.
            phone = getArguments().getString("phone");
        }
        loginBtn.setEnabled(false);
        pwd1.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks the other field, so the button turns on only once both
                // fields are non-empty, whichever field is typed in last.
                if (s.length() > 0 && pwd2.getEditText().getText().toString().length() > 0) {
                    if (!loginBtn.isEnabled()) {
                        loginBtn.setEnabled(true);
                    }
                } else {
                    if (loginBtn.isEnabled()) {
                        loginBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        pwd2.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && pwd1.getEditText().getText().toString().length() > 0) {
                    if (!loginBtn.isEnabled()) {
                        loginBtn.setEnabled(true);
                    }
                } else {
                    if (loginBtn.isEnabled()) {
                        loginBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void initData() {
    }
}
