/*
 * Full-screen dialog for changing the bound phone number, with fields for the old and new phone
 * and their verification codes. All clicks go through onViewClicked: back closes, confirm closes
 * only when both codes are six characters, the third-party row toggles its activated state, and
 * each send button runs sendCode. show resets the title and clears pendingPhone each time the
 * dialog opens.
 */
package com.example.webrtccloudgame.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.view.UsernameEdiText;

import app.telribex.device.dialog.ButterKnifeAlertDialog;
import app.session.StringUtils;

/**
 * 换绑手机
 */
public class RebindPhoneDialog extends ButterKnifeAlertDialog {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.rebind_old_phone_uet)
    public UsernameEdiText rebindOldPhoneEt;
    @BindView(R.id.rebind_new_phone_uet)
    public UsernameEdiText rebindNewPhoneEt;
    @BindView(R.id.rebind_old_code_uet)
    public UsernameEdiText rebindOldCodeEt;
    @BindView(R.id.rebind_new_code_et)
    public UsernameEdiText rebindNewCodeEt;
    @BindView(R.id.rebind_send_old_btn)
    public TextView rebindSendOldBtn;
    @BindView(R.id.rebind_send_new_btn)
    public TextView rebindSendNewBtn;
    @BindView(R.id.rebind_unbind_third_cb_qq)
    public View reBindUnbindThirdCb;
    /**
     * Phone checked by the send-new button; show sets it to null on every open.
     */
    public String pendingPhone;

    @Override
    public View createView() {
        return View.inflate(getContext(), R.layout.rebind_phone_dialog_layout, null);
    }

    @Override
    public void onViewCreated(View view) {
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.rebind_sure_mb,
            R.id.rebind_unbind_third_ll,
            R.id.iv_back,
            R.id.rebind_send_old_btn,
            R.id.rebind_send_new_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.rebind_sure_mb:
                // Both codes must be non-empty and exactly six characters; any other case falls
                // through to the format toast, e.g. codes "123456" and "12345" show the toast.
                String oldVerCode = rebindOldCodeEt.getEditText().getText().toString();
                if (!StringUtils.isEmpty(oldVerCode) && oldVerCode.length() == 6) {
                    String newVerCode = rebindNewCodeEt.getEditText().getText().toString();
                    if (!StringUtils.isEmpty(newVerCode) && newVerCode.length() == 6) {
                        //确定
                        dismiss();
                        return;
                    }
                }
                StringUtils.makeToast(getContext(), "验证码格式不对", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rebind_unbind_third_ll:
                // Flips the activated state on each tap, so the view acts as a checkbox without a
                // checked state.
                reBindUnbindThirdCb.setActivated(!reBindUnbindThirdCb.isActivated());
                break;
            case R.id.rebind_send_new_btn:
                //点击获取验证码
                sendCode(pendingPhone, false);
                break;
            case R.id.rebind_send_old_btn:
                //点击获取验证码
                sendCode(null, true);
                break;
            default:
                break;
        }
    }

    /**
     * Returns silently when phone is non-empty and passes isPhoneNumber; otherwise, including the
     * null passed by the send-old button, it shows the check-number toast.
     */
    public void sendCode(String phone, boolean oldOrNew) {
        if (!TextUtils.isEmpty(phone) && StringUtils.isPhoneNumber(phone)) {
            return;
        }
        StringUtils.makeToast(getContext(), "请检测手机号", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void show() {
        super.show();
        String getVerCodeHint = getContext().getResources().getString(R.string.rebind_get_code);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("换绑手机");
        pendingPhone = null;
    }

    protected RebindPhoneDialog() {
        super(null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs after requestWindowFeature because Android only accepts window feature requests
        // before the content view is set.
        super.onCreate(savedInstanceState);
        // The white background, MATCH_PARENT size and layout flags make the dialog cover the whole
        // screen, drawing behind the system bars with a white status bar.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.white));
    }
}
