/*
 * Builds the account page: a header with the user's alias and masked phone number, plus entries
 * that open settings, sub-accounts, licence activation, payment records and web help pages. Login
 * state lives in static SessionState fields. The header is redrawn from them on the first data
 * load, whenever the fragment is shown again, and on each session listener callback. initViews
 * creates the presenter that refreshInfo and onSubmit rely on, and a licence-key request runs on
 * an IO thread with its result handled on the main thread.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.view.CornerImageView;
import com.microvirt.telribex.R;

import app.util.AppUtils;
import app.api.ApiClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.mvp.view.ToggleView;
import app.listener.SubmitCallback;
import app.listener.CallbackUtils;
import app.telribex.callback.MyFragmentPresenter;
import app.telribex.callback.ResultCallback;
import app.session.SessionState;
import app.session.StringUtils;
import app.session.DeviceIdProvider;
import app.ui.base.MvpFragment;

public class MyFragment extends MvpFragment<MyFragmentPresenter> implements ToggleView,
    SessionState.SessionListener, SubmitCallback {
    /**
     * Filled by MyFragment_ViewBinding, which also routes clicks on this view and the other listed
     * ids to onViewClicked.
     */
    @BindView(R.id.nav_head_icon)
    public CornerImageView navHeadIcon;
    @BindView(R.id.nav_head_name)
    public TextView navHeadName;
    @BindView(R.id.nav_head_id)
    public TextView navHeadId;
    @BindView(R.id.my_sub_account_dtv)
    public View accounts;
    @BindView(R.id.nav_head_account_settings_iv)
    public ImageView myAccountSettings;

    @Override
    public void initData() {
        // When a session exists, refreshInfo calls into presenter, so initViews must have set it
        // before this runs.
        refreshInfo();
    }

    @OnClick({R.id.my_helper_center_dtv, R.id.my_contact_dtv, R.id.my_code_use, R.id.ll_pay_record,
        R.id.my_sub_account_dtv, R.id.my_about_dtv, R.id.nav_head_account_settings_iv, R.id.nav_head_icon,
        R.id.nav_head_name, R.id.nav_head_id})
    public void onViewClicked(View view) {
        // Every case either assigns intent or returns early, so the single startActivity call at
        // the end serves all targets.
        Intent intent;
        switch (view.getId()) {
            default:
                return;
            case R.id.nav_head_icon:
            case R.id.nav_head_name:
            case R.id.nav_head_id:
                // Header taps by a logged-in user do nothing; only a logged-out tap opens the
                // login screen.
                if (SessionState.isLoggedIn()) {
                    return;
                }
                intent = new Intent(getActivity(), Login2Activity.class);
                break;
            case R.id.nav_head_account_settings_iv:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.my_sub_account_dtv:
                if (SessionState.isLoggedIn()) {
                    intent = new Intent(getActivity(), SubAccountActivity.class);
                } else {
                    intent = new Intent(getActivity(), Login2Activity.class);
                }
                break;
            case R.id.my_code_use:
                intent = new Intent(getActivity(), LisenceActivationActivity.class);
                break;
            case R.id.my_contact_dtv:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", StringUtils.getServiceUrl(getContext()));
                intent.putExtra("title", getString(R.string.title_cloud_service));
                // Only the contact page gets the direct extra, set to 1; the help pages pass just
                // url and title.
                intent.putExtra("direct", 1);
                break;
            case R.id.ll_pay_record:
                intent = new Intent(getActivity(), PayRecordActivity.class);
                break;
            case R.id.my_about_dtv:
                intent = new Intent(getActivity(), WebViewActivity.class);
                // The device id is sent as the channel query value and the app version name as
                // version, both concatenated straight into the query string.
                intent.putExtra("url", "https://www.help.example/help/about.html?channel=" + DeviceIdProvider.getDeviceId(getContext()) + "&version=" + AppUtils.getAppVersionName());
                intent.putExtra("title", getString(R.string.about_us));
                break;
            case R.id.my_helper_center_dtv:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "https://www.help.example/help/faq2.html?channel=" + DeviceIdProvider.getDeviceId(getContext()) + "&version=" + AppUtils.getAppVersionName());
                intent.putExtra("title", getString(R.string.normal_question));
                break;
        }
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initViews() {
        // Each call replaces any earlier presenter with a new one, and the view is attached while
        // holding the presenter's lock.
        presenter = new MyFragmentPresenter();
        synchronized (presenter) {
            presenter.view = this;
        }
        AppUtils.getPackageVersionName(context, context.getPackageName());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int errorCode, String msg) {
        StringUtils.makeToast(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setButtonEnabled(boolean success) {
        StringUtils.makeToast(getActivity(), getString(R.string.rebind_success), Toast.LENGTH_SHORT).show();
        // After the rebind toast, the stored username and token are sent to login again so that
        // the account data refreshes.
        presenter.login(SessionState.username, SessionState.userToken);
    }

    @Override
    public void onRetry() {
        // All three session callbacks ignore their cause, including onLogout's argument, and
        // redraw the header from SessionState.
        updateAccountView();
    }

    @Override
    public void onUserChanged() {
        updateAccountView();
    }

    @Override
    public void onLogout(int i) {
        updateAccountView();
    }

    /**
     * 刷新信息
     */
    public final void refreshInfo() {
        // With a session, the stored credentials go back through presenter.login instead of
        // redrawing here; without one, the logged-out header is drawn at once.
        if (SessionState.isLoggedIn()) {
            presenter.login(SessionState.username, SessionState.userToken);
        } else {
            updateAccountView();
        }
    }

    public final void updateAccountView() {
        if (SessionState.isLoggedIn()) {
            // The sub-account entry is hidden when isRamEnabled returns true and is shown
            // otherwise, including when logged out.
            accounts.setVisibility(SessionState.isRamEnabled() ? View.GONE : View.VISIBLE);
            navHeadName.setText(SessionState.alias);
            // Keeps the first three characters and everything from index 7 on, with four asterisks
            // in between: "12345678901" becomes "123****8901". A number shorter than 7 characters
            // makes substring throw.
            navHeadId.setText(SessionState.phoneNumber.substring(0, 3)
                + "****"
                + SessionState.phoneNumber.substring(7)
            );
            // Clickability follows the login state, matching onViewClicked, which opens the login
            // screen only for a logged-out tap.
            navHeadId.setClickable(false);
            myAccountSettings.setVisibility(View.VISIBLE);
        } else {
            accounts.setVisibility(View.VISIBLE);
            navHeadName.setText(R.string.no_login);
            navHeadId.setText(R.string.click_to_login);
            navHeadId.setClickable(true);
            myAccountSettings.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSubmit(String code, String channel, String appPkgName, String appUserId, String recommendId) {
        //使用激活码
        MyFragmentPresenter presenter = this.presenter;
        String token = SessionState.userToken;
        String username = SessionState.username;
        // If the presenter has no attached view, nothing is sent and no callback follows.
        if (presenter.isViewAttached()) {
            // The request runs on an IO thread and delivers on the main thread. It is disposed
            // when the view is destroyed, and its outcome goes to a ResultCallback over the
            // presenter.
            ApiClient.getInstance().getApi().useLicenseKey(username, token, channel, appPkgName, appUserId, recommendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(presenter.view.bindUntilDestroy())
                .subscribe(new ResultCallback(presenter));
        }
    }

    @Override
    public void onFinish(final String message, boolean success) {
        CallbackUtils.dispatch(this, message, success);
    }

    @Override
    public void onHiddenChanged(boolean hd) {
        // hd is false when a hidden fragment is shown again, so becoming visible reloads the
        // account data.
        if (!hd) {
            refreshInfo();
        }
    }
}
