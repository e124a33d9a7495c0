/*
 * Main login screen. It holds a phone field, an agreement view, phone login, two third-party
 * buttons, an account-login link and a more-options sheet. Each action reports to the presenter
 * through onError with a numeric code: 2 for phone, 15 and 14 for the third-party buttons, 5 for
 * account login and 7 for more options. Phone and third-party login need agreement first. Without
 * it they open LoginAgreementDialog, which on agree sets the view to agreed and runs the same
 * action again. Agreement state is shared through the static Login2Activity.loginInProgress:
 * initViews reads it, and the account-login path writes it.
 */
package com.example.webrtccloudgame.ui;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.microvirt.telribex.R;

import app.ui.base.BaseFragment;
import app.telribex.device.dialog.LoginMoreBottomSheetDialog;
import app.listener.AuthCallback;
import app.session.PhoneTextWatcher;
import app.session.StringUtils;
import app.widget.DrawableTouchHandler;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.login_phone_number_et)
    public EditText phoneText;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.login_btn)
    public TextView loginBtn;
    @BindView(R.id.login_user_tips_uav)
    public UserAgreementView userAgreement;
    @BindView(R.id.login_sms)
    public View loginSms;

    public AuthCallback presenter;

    /**
     * Set by the two-argument constructor. initViews writes it into the field after the listeners
     * are attached, so a non-empty preset also enables the login button.
     */
    public String presetPhone;

    /**
     * Holds the most recent agreement dialog. Each showAgreementDialog call replaces it.
     */
    public LoginAgreementDialog agreementDialog;

    public LoginFragment() {
        super();
        new ArrayList<>();
    }

    public LoginFragment(AuthCallback presenter) {
        super();
        new ArrayList<>();
        this.presenter = presenter;
    }

    public LoginFragment(AuthCallback presenter, String phone) {
        super();
        new ArrayList<>();
        this.presenter = presenter;
        this.presetPhone = phone;
    }


    @OnClick({R.id.login_btn, R.id.login_third_wx, R.id.login_third_qq, R.id.login_account_login_tv, R.id.login_by_more})
    public void onViewClicked(View view) {
        hideKeyboard(view);
        int type = 0;
        switch (view.getId()) {
            case R.id.login_btn:
                loginByPhone();
                return;
            case R.id.login_third_wx:
                // Code 15 for login_third_wx and code 14 for login_third_qq below, both sent
                // through loginByType.
                type = 15;
                loginByType(type);
                return;
            case R.id.login_third_qq:
                type = 14;
                loginByType(type);
                return;
            case R.id.login_account_login_tv:
                if (presenter == null) {
                    return;
                }
                // Saves the agreement state into the shared static that initViews reads, so a
                // LoginFragment whose views are built later starts with this state.
                Login2Activity.loginInProgress = userAgreement.isAgreed();
                String phoneTx = phoneText.getText().toString().replaceAll("\\s", "");
                // Code 5 sends the stripped number as typed, with no format check and no agreement
                // check.
                presenter.onError(5, phoneTx);
                return;
            case R.id.login_by_more:
                if (presenter == null) {
                    return;
                }
                LoginMoreBottomSheetDialog dialog = new LoginMoreBottomSheetDialog(getActivity());
                // The sheet's callback reports code 7 with no payload.
                dialog.callback = () -> presenter.onError(7, null);
                dialog.show();
                return;
            default:
                return;
        }
    }

    /**
     * Runs the third-party login only once agreement is given. Otherwise the dialog calls this
     * method again, after setting the agreement to true, so the retry passes the check instead of
     * opening another dialog.
     */
    public final void loginByType(int type) {
        if (!userAgreement.isAgreed()) {
            showAgreementDialog(() -> loginByType(type));
            return;
        }
        if (presenter != null) {
            presenter.onError(type, null);
        }
    }

    /**
     * Agreement is checked before the number is checked, so a format toast appears only after the
     * user has agreed. A valid number goes to the presenter as code 2.
     */
    public final void loginByPhone() {
        if (!userAgreement.isAgreed()) {
            showAgreementDialog(this::loginByPhone);
            return;
        }

        hideKeyboard(phoneText);

        String phoneRegex = phoneText.getText().toString().replaceAll("\\s", "");
        boolean isPhoneNumber = StringUtils.isPhoneNumber(phoneRegex);
        if (!isPhoneNumber) {
            String errorTips = AppUtils.getResString(getActivity(), R.string.error_tips_phone_format);
            StringUtils.showToast(getActivity(), errorTips, Toast.LENGTH_SHORT).show();
            return;
        }

        if (presenter != null) {
            presenter.onError(2, phoneRegex);
        }
    }

    public final void showAgreementDialog(Runnable runnable) {
        agreementDialog = new LoginAgreementDialog(getContext());
        // setAgreement(true) must run before the retry. Otherwise the retried action would see no
        // agreement and open a new dialog.
        agreementDialog.agreeCallback = () -> {
            userAgreement.setAgreement(true);
            runnable.run();
        };
        agreementDialog.show();
    }

    @Override
    public void initViews() {
        loginSms.setVisibility(View.GONE);
        loginBtn.setEnabled(false);
        phoneText.addTextChangedListener(new PhoneTextWatcher(phoneText));
        // Restores the agreement state that the account-login path last saved.
        userAgreement.setAgreement(Login2Activity.loginInProgress);

        // Pixel size used for both the width and the height of the remove icon set on focus.
        int REMOVE_ICON_SIZE = getResources().getDimensionPixelSize(R.dimen.remove_icon_size);

        // Tapping the right-hand drawable clears the field. The focus listener below shows that
        // drawable only while the field has focus.
        new DrawableTouchHandler(phoneText, new DrawableTouchHandler.DrawableClickListener() {

            @Override
            public void onRightDrawableClick(View v, Drawable drawable) {
                phoneText.setText("");
            }

            @Override
            public void onLeftDrawableClick(View v, Drawable drawable) {

            }
        });

        phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts any character, including inserted spaces, so the button is enabled as
                // soon as the field is not empty.
                loginBtn.setEnabled(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        phoneText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View mView, boolean hasFocus) {
                // phoneText is nulled when bindings are cleared, and a focus change can still
                // arrive after that.
                if (phoneText == null) {
                    return;
                }

                if (!hasFocus) {
                    phoneText.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_remove);
                    // setCompoundDrawables draws using the drawable's own bounds, so they must be
                    // set here or the icon has no size.
                    drawable.setBounds(0, 0, REMOVE_ICON_SIZE, REMOVE_ICON_SIZE);
                    phoneText.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });

        if (presetPhone != null) {
            phoneText.setText(presetPhone);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initData() {

    }
}
