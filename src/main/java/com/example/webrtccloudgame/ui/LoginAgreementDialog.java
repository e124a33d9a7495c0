package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;

import app.session.StringUtils;
import app.telribex.device.dialog.BaseDialog;
import app.text.ActivityLinkSpan;

/**
 * Asks the user to accept the user agreement and privacy policy before logging in. Confirming
 * runs agreeCallback; cancelling only closes the dialog.
 */
public class LoginAgreementDialog extends BaseDialog {

    @BindView(R.id.tv_agreement)
    public TextView userAgreementView;

    public Runnable agreeCallback;

    public LoginAgreementDialog(Context context) {
        super(context, R.style.standardDialog_adjustpan);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_agreement;
    }

    @Override
    public void initViews() {
        userAgreementView.setText(R.string.login_agreement_tips);
        SpannableString agreement = new SpannableString("《用户协议》");
        agreement.setSpan(new ActivityLinkSpan(getContext(),
                "《用户协议》", StringUtils.getUserAgreementUrl(getContext()), WebViewActivity.class), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementView.append(agreement);
        userAgreementView.append("及");
        SpannableString privacy = new SpannableString("《隐私政策》");
        privacy.setSpan(new ActivityLinkSpan(getContext(),
                "《隐私政策》", StringUtils.getPrivacyPolicyUrl(getContext()), WebViewActivity.class), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementView.append(privacy);
        userAgreementView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.submit_sure, R.id.submit_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_sure:
                dismiss();
                if (agreeCallback != null) {
                    agreeCallback.run();
                }
                break;
            case R.id.submit_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
