/*
 * Connects a LoginPwdFragment to its inflated layout. The constructor finds each required view by
 * id and assigns the typed views to the fragment's fields. Clicks on seven buttons all go to the
 * fragment's single onViewClicked, which tells them apart by id. The clickable views are kept in
 * this object's own fields, so unbind can remove their listeners even for buttons the fragment
 * holds no field for. unbind may run only once; afterwards the fragment's view fields are null, a
 * state that the fragment's null checks on historyRv and phoneText cover.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.webrtccloudgame.view.UserAgreementView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.view.PwdEdiText;

public class LoginPwdFragment_ViewBinding implements Unbinder {

    /**
     * Non-null between construction and unbind; unbind uses null to detect a repeated call.
     */
    public LoginPwdFragment target;

    public View loginBtnView;
    public View smsLoginView;
    public View historyBtnView;
    public View wxLoginView;
    public View qqLoginView;
    public View forgetView;
    public View moreLoginView;

    public LoginPwdFragment_ViewBinding(final LoginPwdFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both locates and casts the view. A missing id or a wrong view
        // type throws at bind time, with the quoted field name in the message.
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.login_account_et, "field 'phoneText'", EditText.class);
        target.pwdText = Utils.findRequiredViewAsType(source, R.id.login_pwd_et, "field 'pwdText'", PwdEdiText.class);
        // For a view that is both a field and a click target, the view is fetched once, cast into
        // the field, and also kept here for unbind.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The SMS button only gets a listener; no fragment field is assigned here.
        view = Utils.findRequiredView(source, R.id.login_sms, "field 'smsLoginBtn' and method 'onViewClicked'");
        smsLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.userAgreement = Utils.findRequiredViewAsType(source, R.id.login_user_tips_uav, "field 'userAgreement'", UserAgreementView.class);
        // Assigned as a plain View without a cast, matching the field's type.
        target.loginPwd = Utils.findRequiredView(source, R.id.login_account_login_tv, "field 'loginPwd'");
        target.historyRv = Utils.findRequiredViewAsType(source, R.id.login_record_list_rv, "field 'historyRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.login_account_history_view, "field 'historyBtn' and method 'onViewClicked'");
        target.historyBtn = view;
        historyBtnView = view;
        // Every listener here is debouncing, so taps that arrive before the main thread's next
        // pass are dropped. The login button also has its own 2000 ms guard inside the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_third_wx, "method 'onViewClicked'");
        wxLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_third_qq, "method 'onViewClicked'");
        qqLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_forget, "method 'onViewClicked'");
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_by_more, "method 'onViewClicked'");
        moreLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginPwdFragment target = this.target;
        // Calling unbind twice throws instead of dereferencing listener fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneText = null;
        target.pwdText = null;
        target.loginBtn = null;
        target.userAgreement = null;
        target.loginPwd = null;
        target.historyRv = null;
        target.historyBtn = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes.
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        smsLoginView.setOnClickListener(null);
        smsLoginView = null;
        historyBtnView.setOnClickListener(null);
        historyBtnView = null;
        wxLoginView.setOnClickListener(null);
        wxLoginView = null;
        qqLoginView.setOnClickListener(null);
        qqLoginView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;
        moreLoginView.setOnClickListener(null);
        moreLoginView = null;
    }
}
