/*
 * Runs the phone-and-password login form and hands each action to an AuthCallback as an integer
 * code. The login button stays enabled only while both fields have text, and a dropdown of saved
 * accounts is filtered by phone prefix. initViews wires the text watchers and focus handling, then
 * prefills the form from the first saved account or from the phone passed in. Password login and
 * the third-party buttons first require the user agreement to be checked; if it is not, they show
 * a dialog that reruns the action after consent. Deleting a saved account rewrites the stored
 * history slots and drops the entry from the in-memory list.
 */
package com.example.webrtccloudgame.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.HistoryBean;
import com.zalverio.telribex.view.PwdEdiText;

import app.adapter.HistoryUnameAdapter;
import app.ui.base.BaseFragment;
import app.telribex.device.dialog.LoginMoreBottomSheetDialog;
import app.listener.AuthCallback;
import app.listener.ItemCallback;
import app.session.PhoneTextWatcher;
import app.session.StringUtils;
import app.widget.DrawableTouchHandler;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginPwdFragment extends BaseFragment implements ItemCallback, HistoryUnameAdapter.HistoryDeleteCallback {
    @BindView(R.id.login_account_et)
    public EditText phoneText;
    @BindView(R.id.login_pwd_et)
    public PwdEdiText pwdText;
    @BindView(R.id.login_btn)
    public TextView loginBtn;
    @BindView(R.id.login_user_tips_uav)
    public UserAgreementView userAgreement;
    @BindView(R.id.login_account_login_tv)
    public View loginPwd;
    @BindView(R.id.login_record_list_rv)
    public RecyclerView historyRv;
    @BindView(R.id.login_account_history_view)
    public View historyBtn;

    /**
     * Receives every action; with the no-argument constructor it stays null, and onViewClicked
     * then ignores all clicks.
     */
    public AuthCallback presenter = null;
    /**
     * Time in milliseconds of the last accepted login tap; zero means no tap has been accepted
     * yet.
     */
    public long lastClickTime = 0;
    public List<HistoryBean> historyList; // 全部历史番号列表
    public List<HistoryBean> filteredHistory; // 过滤后的历史番号列表（用于显示）
    /**
     * Holds a reference to filteredHistory, so that list is only cleared and refilled, never
     * replaced, and notifyDataSetChanged shows its new contents.
     */
    public HistoryUnameAdapter historyAdapter;

    /**
     * Phone to show instead of the saved account; it is ignored when empty or when it equals the
     * phone already prefilled from history.
     */
    public String initialPhone;

    public LoginPwdFragment() {
    }

    public LoginPwdFragment(AuthCallback presenter) {
        this.presenter = presenter;
    }

    /**
     * 带初始手机号的构造函数
     */
    public LoginPwdFragment(AuthCallback callback, String phone) {
        this.presenter = callback;
        this.initialPhone = phone;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    public void initViews() {
        // Starts disabled; the text watchers below enable it once both the phone and the password
        // have text.
        loginBtn.setEnabled(false);
        loginPwd.setVisibility(View.GONE);

        // 初始化历史账号列表
        historyList = new ArrayList<>();
        filteredHistory = new ArrayList<>();
        historyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new HistoryUnameAdapter(filteredHistory, this);
        historyRv.setAdapter(historyAdapter);
        historyRv.setVisibility(View.GONE);
        historyBtn.setVisibility(View.GONE);

        // The checkbox takes its state from a static flag on Login2Activity, which the SMS button
        // also writes, so consent carries over between the screens that read that flag.
        userAgreement.setAgreement(Login2Activity.inited);

        phoneText.addTextChangedListener(new PhoneTextWatcher(phoneText));

        // 手机号变化时清除密码框
        phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit to the phone clears the password, which is why every prefill in this
                // class sets the phone before the password.
                pwdText.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The clear icon and its size are read once here; onPhoneFocusChanged shows the icon only
        // while the phone field has focus.
        final int iconSize = getResources().getDimensionPixelSize(R.dimen.remove_icon_size);
        Drawable dele = getResources().getDrawable(R.drawable.ic_remove);

        // 为右侧图标添加点击监听器
        new DrawableTouchHandler(
                phoneText,
                new DrawableTouchHandler.DrawableClickListener() {
                    @Override
                    public void onRightDrawableClick(View view, Drawable drawable) {
                        // 用户点击了右侧的叉号图标
                        phoneText.setText(""); // 清空输入框
                    }

                    @Override
                    public void onLeftDrawableClick(View view, Drawable drawable) {
                    }
                }
        );

        phoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace is stripped before filtering, so typing '138 0' matches saved names
                // that start with '1380'.
                String input = s.toString().replaceAll("\\s", "");

                // 过滤历史账号
                filterHistory(input);

                // This check uses the raw text with spaces included, while the password watcher
                // below checks the stripped phone number.
                if (s.length() > 0 && pwdText.getText().toString().length() > 0) {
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

        // 当用户点击电话输入框时显示全部历史记录
        phoneText.setOnFocusChangeListener((view, hasFocus) -> onPhoneFocusChanged(dele, iconSize, view, hasFocus));

        pwdText.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0 && getPhoneNumber().toString().length() > 0) {
                    if (!loginBtn.isEnabled()) {
                        loginBtn.setEnabled(true);
                    }
                } else {
                    // An emptied password, or an empty phone, switches the field back to hidden
                    // mode and undoes the visible mode set when a saved account is filled in.
                    pwdText.setHideMode(true);
                    if (loginBtn.isEnabled()) {
                        loginBtn.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 加载历史记录并填充
        historyList.clear();
        historyList.addAll(AppUtils.loadHistoryList(activity));
        historyAdapter.historyDeleteCallback = this;
        if (!historyList.isEmpty()) {
            // Setting the phone runs the watchers: the password is cleared and filterHistory shows
            // the list, because this entry matches its own name. So the password is set next and
            // the list is hidden last.
            phoneText.setText(historyList.get(0).getUuname());
            pwdText.setText(historyList.get(0).getUuvalue());
            pwdText.setHideMode(false);
            hideHistoryList(); // 填充后隐藏
        }

        // 如果有初始手机号，设置到手机号输入框
        if (!TextUtils.isEmpty(initialPhone) && !initialPhone.equals(getPhoneNumber().toString())) {
            phoneText.setText(initialPhone);
            pwdText.setText("");
            pwdText.setHideMode(true);
            hideHistoryList();
        }
    }

    @Override
    public void initData() {
    }

    @OnClick({
            R.id.login_by_more,
            R.id.login_btn,
            R.id.login_forget,
            R.id.login_sms,
            R.id.login_third_wx,
            R.id.login_third_qq,
            R.id.login_account_history_view,
    })
    public void onViewClicked(View view) {
        // With no callback there is nowhere to send the action, so every click is ignored.
        if (presenter == null) {
            return;
        }
        int type;
        switch (view.getId()) {
            case R.id.login_by_more:
                LoginMoreBottomSheetDialog moreDialog = new LoginMoreBottomSheetDialog(getActivity());
                moreDialog.callback = () -> presenter.onError(7, null);
                moreDialog.show();
                break;
            case R.id.login_forget:
                presenter.onError(9, null);
                break;
            case R.id.login_sms:
                // Saves the checkbox state into the shared static flag before handing off; only
                // this action passes the stripped phone to the callback.
                Login2Activity.inited = userAgreement.isAgreement();
                presenter.onError(17, getPhoneNumber());
                break;
            case R.id.login_btn:
                // Taps within 2000 ms of the last accepted one are ignored. For example, with a
                // tap accepted at 10000, a tap at 11500 is dropped and a tap at 12000 goes
                // through.
                if (lastClickTime == 0 || (System.currentTimeMillis() - lastClickTime) >= 2000) {
                    lastClickTime = System.currentTimeMillis();
                    loginByPassword();
                }
                break;
            case R.id.login_third_wx:
                type = 15;
                loginByThirdParty(type);
                break;
            case R.id.login_third_qq:
                type = 14;
                loginByThirdParty(type);
                break;
        }
    }

    public final void loginByThirdParty(int type) {
        if (!userAgreement.isAgreement()) {
            // The retry goes through this method again; once the dialog has ticked the checkbox,
            // the check passes and the code is sent.
            requireAgreement(() -> loginByThirdParty(type));
            return;
        }
        if (presenter != null) {
            presenter.onError(type, null);
        }
    }

    /**
     * Holds the most recent agreement dialog; each call to requireAgreement replaces it.
     */
    public LoginAgreementDialog agreementDialog;

    public final void requireAgreement(Runnable callback) {
        agreementDialog = new LoginAgreementDialog(getContext());
        // Agreeing ticks the checkbox first, so the rerun action passes its agreement check
        // instead of opening another dialog.
        agreementDialog.agreeCallback = () -> {
            userAgreement.setAgreement(true);
            callback.run();
        };
        agreementDialog.show();
    }

    public String getPhoneNumber() {
        String text = phoneText.getText().toString();
        //android 中replaceAll 中的特殊字符.$|()[]{}^?*+\   需要使用转移字符，或者使用字符类（字符类不识别.$*?  ）
        String toMatch = "\\s";
        // For example, '138 0000 1111' becomes '13800001111'.
        return text.replaceAll(toMatch, ""); //实际是去除空格
    }

    public final void loginByPassword() {
        if (!userAgreement.isAgreement()) {
            requireAgreement(this::loginByPassword);
            return;
        }
        String phone = getPhoneNumber();
        // The phone format is checked before the password length of at least 6, so a bad phone is
        // reported even when the password is also too short.
        if (!StringUtils.isPhoneNumber(phone)) {
            String tips = AppUtils.getStringRes(getActivity(), R.string.error_tips_phone_format);
            StringUtils.makeToast(getActivity(), tips, Toast.LENGTH_SHORT).show();
        } else {
            String password = pwdText.getText().toString();
            if (password.length() < 6) {
                String tips = AppUtils.getStringRes(getActivity(), R.string.error_tips_pwd);
                StringUtils.makeToast(getActivity(), tips, Toast.LENGTH_SHORT).show();
                return;
            }
            presenter.onAuthResult(6, phone, password, true);
        }
    }

    @Override
    public void onItemChanged(int position, Object mode, int viewType) {
        // The adapter reports the chosen entry as mode, which must be a HistoryBean for this cast.
        fillFromHistory((HistoryBean) mode);
    }

    /**
     * Gaining focus toggles the dropdown: if it is hidden and saved accounts exist, it refilters
     * on the current phone and shows the list only on a match; otherwise it hides the list. Losing
     * focus hides it. The clear icon is sized and shown only while the field is focused.
     */
    public void onPhoneFocusChanged(Drawable rightDrawable, int iconSize, View v, boolean hasFocus) {
        // 隐藏历史账号按钮
        if (historyBtn != null) {
            historyBtn.setVisibility(View.GONE);
        }

        if (hasFocus) {
            if (historyRv != null) {
                if (historyRv.getVisibility() == View.GONE && historyList.size() > 0) {
                    filterHistory(getPhoneNumber());
                } else {
                    historyRv.setVisibility(View.GONE);
                }
            }
        } else {
            hideHistoryList();
        }
        // phoneText is null once the views are unbound, and the icon step is skipped in that case.
        if (phoneText == null) {
            return;
        }
        if (!hasFocus) {
            phoneText.setCompoundDrawables(null, null, null, null);
        } else {
            rightDrawable.setBounds(0, 0, iconSize, iconSize);
            phoneText.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    public final void hideHistoryList() {
        if (historyRv != null && historyRv.getVisibility() == View.VISIBLE) {
            historyRv.setVisibility(View.GONE);
        }
    }

    // 过滤历史账号列表
    public final void filterHistory(String input) {
        if (historyRv == null) {
            return;
        }
        // With no saved accounts, the filtered list and the list's visibility are left as they
        // are.
        if (historyList.size() == 0) {
            return;
        }
        filteredHistory.clear();

        for (int i = 0; i < historyList.size(); i++) {
            // 根据输入内容过滤：如果输入为空，显示全部；否则只显示以输入内容开头的历史账号
            String uname = historyList.get(i).getUuname();
            // With saved names '13800001111' and '13900002222', input '138' keeps only the first,
            // and an empty input keeps both.
            if (TextUtils.isEmpty(input) ||
                    uname.startsWith(input)) {
                filteredHistory.add(historyList.get(i));
            }
        }

        // An empty result hides the list instead of showing an empty box.
        if (filteredHistory.size() > 0) {
            historyRv.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();
        } else {
            hideHistoryList();
        }
    }

    /**
     * Rewrites the persisted history without the deleted entry. It finds the entry's index in
     * historyList, reloads the stored list, blanks five name/secret slot pairs, and writes the
     * remaining entries back starting at slot 0.
     */
    @Override
    public void remove(int position) {
        Context context = getContext();
        // The adapter has already taken the entry out of filteredHistory, so it is the entry of
        // historyList that the filter matches and filteredHistory no longer holds.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getUuname().startsWith(getPhoneNumber())
                    && !filteredHistory.contains(historyList.get(i))) {
                // If no entry qualifies, the position passed in by the adapter is used unchanged
                // as the index.
                position = i;
                break;
            }
        }
        // The index is applied to a fresh load of the stored list, the same source that initViews
        // filled historyList from.
        ArrayList<HistoryBean> list = (ArrayList<HistoryBean>) AppUtils.loadHistoryList(context);
        if (list.size() > position) {
            // All five slots are blanked first, so the old last slot does not keep a leftover
            // copy. For example, with three entries and the second removed, slots 0 and 1 are
            // rewritten and slot 2 stays blank.
            for (int i = 0; i < 5; i++) {
                StringUtils.putString(context, "hisusername" + i, "");
                StringUtils.putString(context, "hisusersec" + i, "");
            }
            list.remove(position);
            for (int i = 0; i < list.size(); i++) {
                StringUtils.putString(context,
                        "hisusername" + i,
                        list.get(i).getUuname());
                StringUtils.putString(context,
                        "hisusersec" + i,
                        list.get(i).getUuvalue());
            }
        }
        // The in-memory list is updated even when the stored list was too short to be changed.
        historyList.remove(position);
    }

    /**
     * 填充历史账号信息到表单
     */
    public void fillFromHistory(HistoryBean historyBean) {
        // The phone is set before the password because the phone watcher clears the password.
        // Clearing focus then hides the dropdown and the clear icon through onPhoneFocusChanged.
        phoneText.setText(historyBean.getUuname());
        pwdText.setText(historyBean.getUuvalue());
        pwdText.setHideMode(false);
        phoneText.clearFocus();
        hideHistoryList();
    }

}
