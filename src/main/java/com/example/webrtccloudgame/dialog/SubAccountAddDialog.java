/*
 * Collects a sub-account name, a password typed twice and a permission choice, then registers the
 * sub-account through SubAccountActivity once every check passes. onViewCreated shows "@" plus the
 * parent username, and hides the group-permission rows when SessionState.ramControl is empty or
 * "-1". submit checks the fields in order and toasts the first problem. When the allow option is
 * checked, it first shows a CtrlTipsDialog, whose confirm calls submit again with that check
 * turned off.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.ui.SubAccountActivity;
import com.microvirt.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;
import com.zalverio.telribex.view.UsernameEdiText;

import app.session.SessionState;
import app.session.StringUtils;
import app.telribex.device.dialog.ButterKnifeAlertDialog;
import app.telribex.device.dialog.CtrlTipsDialog;
import app.listeners.SubAccountAddListener;

import java.util.regex.Pattern;

public class SubAccountAddDialog extends ButterKnifeAlertDialog {


    @BindView(R.id.tv_sub)
    public TextView tvSub;
    @BindView(R.id.sub_username_uet)
    public UsernameEdiText usernameEdiText;
    @BindView(R.id.sub_pwd_pet)
    public PwdEdiText pwd1;
    @BindView(R.id.sub_pwd_ensure_pet)
    public PwdEdiText pwd2;
    @BindView(R.id.rb_allow)
    public RadioButton rbAllow;
    @BindView(R.id.tv_group_permission)
    public View tvGroup;
    @BindView(R.id.ll_group)
    public View llGroup;
    @BindView(R.id.ll_question)
    public View questionView;

    /**
     * Has no methods; submit casts listener to SubAccountAddListener to reach its activity.
     */
    public interface Callback {
    }

    /**
     * When null, a valid submit only closes the dialog and registers nothing.
     */
    public Callback listener;


    public SubAccountAddDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_sub_account_add, null);
    }

    @Override
    public void onViewCreated(View view) {
        setCanceledOnTouchOutside(true);
        tvSub.setText(new StringBuilder().append("@").append(SessionState.username).toString());
        // An empty ramControl or "-1" hides the permission label, the choice group and the help
        // icon.
        if (TextUtils.isEmpty(SessionState.ramControl) ||SessionState.ramControl.equals("-1")){
            tvGroup.setVisibility(View.GONE);
            llGroup.setVisibility(View.GONE);
            questionView.setVisibility(View.GONE);
        }
        // The help icon shows both group-control descriptions, one per line, in a TipsDialog.
        questionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipsDialog tipsDialog = new TipsDialog(getContext());
                tipsDialog.setTitle(getContext().getString(R.string.modify_group_permission));
                String message = getContext().getString(R.string.modify_group_ctrl_1_desc)
                        + "\n" + getContext().getString(R.string.modify_group_ctrl_2_desc);
                tipsDialog.setMessage(message);
                tipsDialog.show();
            }
        });
    }

    @OnClick({R.id.sub_cancel, R.id.sub_add_mb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sub_cancel:
                dismiss();
                break;
            case R.id.sub_add_mb:
                submit(true);
                break;
        }
    }

    /**
     * checkTips is true on the normal click path; false comes from the tips dialog's confirm and
     * skips straight to registration.
     */
    public final void submit(boolean checkTips) {
        String username = usernameEdiText.getEditText().getText().toString();
        Context context = getContext();
        String tips;
        if (StringUtils.isEmpty(username)) {
            tips = usernameEdiText.getContext().getString(R.string.account_empty_tips);
        } else if (username.length() < 3 || !Pattern.compile("^[A-Za-z0-9]{0,64}$").matcher(username).matches()) {
            tips = getContext().getString(R.string.sub_account_name_error_tips);
        } else {
            String password = pwd1.getEditText().getText().toString();
            if (StringUtils.isEmpty(password)) {
                tips = getContext().getString(R.string.pwd_empty_tips);
            } else if (password.trim().length() < 6) {
                tips = getContext().getString(R.string.error_tips_pwd);
            } else {
                String confirmPassword = pwd2.getEditText().getText().toString();
                if (StringUtils.isEmpty(confirmPassword)) {
                    tips = getContext().getString(R.string.pwd_empty_tips);
                } else if (!password.equals(confirmPassword)) {
                    tips = getContext().getString(R.string.error_tips_pwd_different);
                } else {
                    if (checkTips){
                        // Reads the "cp_config" preferences in private mode; "show ram tips"
                        // counts as true when it was never stored.
                        SharedPreferences sharedPreferences = getContext().getSharedPreferences("cp_config", 0);
                        if (sharedPreferences.getBoolean("show ram tips", true)){
                            // Only the allow choice triggers the warning; with it unchecked,
                            // registration goes ahead directly.
                            if (rbAllow.isChecked()){
                                CtrlTipsDialog ctrlTipsDialog = new CtrlTipsDialog(getContext());
                                ctrlTipsDialog.listener = new CtrlTipsDialog.ActionListener() {
                                    @Override
                                    public void onConfirm() {
                                        submit(false);
                                    }

                                    @Override
                                    public void cancel() {

                                    }
                                };
                                ctrlTipsDialog.show();
                                // Returns without dismissing, so the form stays open if the tips
                                // dialog is cancelled.
                                return;
                            }
                        }
                    }

                    if (listener != null) {
                        boolean checked = rbAllow.isChecked();
                        // Passes the confirmation password, which equals the first one here, and
                        // the allow choice as a boolean.
                        SubAccountActivity.registerSubAccount(((SubAccountAddListener) listener).activity, username, checked, confirmPassword);
                    }
                    dismiss();
                    return;
                }

            }
        }
        // Reached only when a check has set tips; every successful path returns earlier.
        StringUtils.makeToast(context, tips, Toast.LENGTH_SHORT).show();
    }

}
