package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.dialog.SubAccountAddDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.SubAccount;

import app.adapter.SubAccountAdapter;
import app.api.AccountService;
import app.api.ApiClient;
import app.listeners.SubAccountAddListener;
import app.mvp.view.SubAccountView;
import app.session.Hasher;
import app.session.SessionState;
import app.session.StringUtils;
import app.telribex.callback.AuthPresenter;
import app.ui.base.MvpActivity;
import app.util.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Sub-accounts of the signed-in main account: lists them (accessctrl.php authList), adds one
 * through SubAccountAddDialog, and opens SubAccountAuthActivity for the tapped one.
 */
public class SubAccountActivity extends MvpActivity<AuthPresenter> implements SubAccountView {

    public ImageView ivBack;
    public TextView tvTitle;
    public ImageView ivFunction;
    public RecyclerView subAccountRv;
    public View emptyView;

    public final List<SubAccount> accounts = new ArrayList<>();
    public SubAccountAdapter adapter;
    public String progressContent = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_sub_account;
    }

    @Override
    public void initViews() {
        presenter = new AuthPresenter();
        synchronized (presenter) {
            presenter.view = this;
        }
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivFunction = findViewById(R.id.iv_title_function);
        subAccountRv = findViewById(R.id.sub_account_rv);
        emptyView = findViewById(R.id.empty_view);

        tvTitle.setText(R.string.sub_account);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> onBackPressed());
        ivFunction.setVisibility(View.VISIBLE);
        ivFunction.setOnClickListener(v -> {
            SubAccountAddDialog dialog = new SubAccountAddDialog(this);
            dialog.listener = new SubAccountAddListener(this);
            dialog.show();
        });

        adapter = new SubAccountAdapter(accounts, this, (position, subPosition, view, account) -> openAuth(account));
        subAccountRv.setLayoutManager(new LinearLayoutManager(this));
        subAccountRv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so changes made in SubAccountAuthActivity show up.
        progressContent = getString(R.string.common_loading);
        presenter.loadAuthList(SessionState.username, SessionState.userToken);
    }

    public final void openAuth(SubAccount account) {
        Intent intent = new Intent(this, SubAccountAuthActivity.class);
        intent.putExtra("ramname", account.getRamname());
        intent.putExtra("name", TextUtils.isEmpty(account.getAlias()) ? account.getRamname() : account.getAlias());
        intent.putExtra("authlist", account.getList() == null ? "" : TextUtils.join("-", account.getList()));
        intent.putExtra("ctrl", account.getRamctrl());
        startActivity(intent);
    }

    /**
     * Creates the sub-account username under the signed-in account (accessctrl.php addRam). The
     * password goes out hashed the same way as in SubAccountAuthActivity.changeRamPassword.
     */
    public static void registerSubAccount(SubAccountActivity activity, String username, boolean allowCtrl, String pwd) {
        activity.progressContent = activity.getString(R.string.common_loading);
        String hashedPwd = new Hasher("md5").hash(pwd + "77781102");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("action", "addRam");
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("system", "android");
        map.put("accesstoken", SessionState.userToken);
        map.put("username", SessionState.username);
        map.put("ramname", username);
        map.put("rampassword", hashedPwd);
        map.put("ramctrl", allowCtrl ? "1" : "0");
        map.put("sign", StringUtils.getSign(map));
        ApiClient.getInstance().getApi().setAccessControl(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(activity.bindUntilDestroy())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        activity.showLoading(activity.progressContent);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        int rc = response.getRc();
                        if (rc == 0) {
                            activity.showSubAccountResult(response);
                        } else {
                            if (rc == -36 || rc == -37) {
                                SessionState.logout(rc == -36 ? 1 : 2);
                            }
                            activity.showError(rc, AppUtils.errorCodeMessage(rc));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        activity.hideLoading3();
                        activity.showError(-999, "error");
                    }

                    @Override
                    public void onComplete() {
                        activity.hideLoading3();
                    }
                });
    }

    @Override
    public void showSubAccounts(NetResponse<List<SubAccount>> data) {
        accounts.clear();
        if (data.getData() != null) {
            accounts.addAll(data.getData());
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(accounts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSubAccountResult(BaseResponse data) {
        StringUtils.makeToast(this, getString(R.string.add_success), Toast.LENGTH_SHORT).show();
        presenter.loadAuthList(SessionState.username, SessionState.userToken);
    }

    @Override
    public void showSubAccountUpdate(BaseResponse data) {
    }

    @Override
    public void showSubAccountDelete(BaseResponse data) {
    }

    @Override
    public void showSubAccountCount(int count) {
    }

    @Override
    public void onSubAccountEmpty() {
        accounts.clear();
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // AuthPresenter calls hideLoading when a request starts and showLoading when it ends
        // (the same pairing SubAccountAuthActivity answers), so showLoading closes the progress.
        hideLoading3();
    }

    @Override
    public void hideLoading() {
        showLoading(progressContent);
    }

    @Override
    public void showError(int code, String msg) {
        if (code == -36 || code == -37) {
            finish();
            return;
        }
        if (code == -21) {
            onSessionTimeout();
            return;
        }
        StringUtils.makeToast(this, msg, Toast.LENGTH_SHORT).show();
    }
}
