/*
 * Lets the user choose which cloud devices a sub-account may use. onCreate reads the sub-account
 * name, display name, dash-separated granted uuids and a ctrl number from the launching intent. It
 * then groups the cached guests by module into an expandable list and pre-selects the granted
 * ones. Selection changes reach onValue, which rebuilds the dash-joined selection and enables
 * saving only when it differs from the starting set. Saving, removal and password changes go to
 * the server with the session credentials, and the answers come back through the SubAccountView
 * callbacks below.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.SubAccount;


import app.adapter.DeviceGroupAdapter;
import app.ui.base.MvpActivity;
import app.ui.base.BasePresenter;
import app.list.decoration.OrientationSpacingDecoration;
import app.listeners.SubAccountMenuListener;
import app.listener.ValueIndexCallback;
import app.api.ApiClient;
import app.api.AccountService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import ui.popup.GroupModifyPopup;
import app.telribex.callback.AuthPresenter;
import cloud.phone.app.presenter.ChangeRamPassObserver;
import cloud.phone.app.presenter.RemoveRamObserver;
import app.session.CloudStateCache;
import app.session.Hasher;
import app.session.SessionState;
import app.session.StringUtils;
import app.mvp.view.SubAccountView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

public class SubAccountAuthActivity extends MvpActivity<AuthPresenter> implements
        SubAccountView, ValueIndexCallback {

    /**
     * Sub-account identifier from the "ramname" extra, sent as "ramname" in every request; when it
     * is null a toast asks the user to re-enter, but the screen is still built.
     */
    public String ramName;
    public String name;
    /**
     * Dash-separated guest uuids already granted, from the "authlist" extra; split into lists at
     * creation and searched again by refreshCanPurchase to spot newly chosen guests.
     */
    public String authList;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    //标题
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    //标题栏
    @BindView(R.id.iv_title_function)
    public ImageView ivFunction;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    //设备组列表界面
    @BindView(R.id.device_group_rv)
    public RecyclerView deviceGroupRv;

    public DeviceGroupAdapter adapter;

    public final List<DataTree<String, GuestListBean>> guests = new ArrayList<>();
    public final List<String> guestList = new ArrayList<>();
    /**
     * Label for the operation in progress, set just before each request is sent.
     */
    public String progressContent = "";

    /**
     * Number read from the "ctrl" extra; stays 0 when the extra is absent or not numeric, and
     * showSubAccountCount overwrites it.
     */
    public int ctrl = 0;
    /**
     * Dash-joined uuids of the guests selected right now, rebuilt by refreshCanPurchase and sent
     * by saveAuthorization; selecting "a" and "b" gives "a-b".
     */
    public String selectResult = "";

    /**
     * Starting set of granted uuids; drives the pre-selection and the count check that decides
     * whether saving is allowed.
     */
    public final List<String> lists = new ArrayList<>();

    /**
     * One group per cached module that owns at least one cached guest, in the order of
     * CloudStateCache.modules; this is the list handed to the adapter.
     */
    public final List<DataTree<ListKeyBean, GuestListBean>> moduleGroups = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_group_modify;
    }

    @Override
    public void initViews() {

    }

    /**
     * Ignores the value and index it receives and only recomputes the selection string and the
     * save button state.
     */
    @Override
    public void onValue(Object value, int i) {
        refreshCanPurchase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and given this view before anything can send a request through
        // it.
        presenter = new AuthPresenter();
        synchronized (presenter) {
            presenter.view = this;
        }
        Intent intent = getIntent();
        ramName = intent.getStringExtra("ramname");
        name = intent.getStringExtra("name");
        authList = intent.getStringExtra("authlist");

        // parseInt throws on a null or non-numeric extra; the catch leaves ctrl at 0.
        try {
            ctrl = Integer.parseInt(intent.getStringExtra("ctrl"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Splitting "u1-u2" yields [u1, u2]; a null or empty extra leaves lists empty, so nothing
        // is pre-selected.
        if (authList != null && authList.length()>0) {
            String[] str = authList.split("-");
            if (str != null) {
                lists.clear();
                lists.addAll(Arrays.asList(str));
            }
        }

        if (ramName == null) {
            StringUtils.makeToast(activity, getString(R.string.pls_re_enter), Toast.LENGTH_SHORT).show();
        }

        guests.clear();
        guestList.clear();

        // Every guest's selected flag is cleared here and modules without guests are left out, so
        // a guest whose module is not in the cache never appears.
        for (ModuleBean module: CloudStateCache.modules) {
            DataTree<ListKeyBean, GuestListBean> guess = new DataTree<ListKeyBean, GuestListBean>(new ListKeyBean(module.getModule(), module.getModule_name()), new ArrayList<>());
            for (GuestListBean guest : CloudStateCache.guests) {
                guest.setSelected(false);
                if (guess.getGroup().getModule().equals(guest.getModule())) {
                    guess.getSubItems().add(guest);
                }
            }
            if (!guess.getSubItems().isEmpty()) {
                moduleGroups.add(guess);
            }
        }

        // Runs after the clearing loop, so only guests whose uuid is an exact entry of lists end
        // up selected.
        for(DataTree<ListKeyBean, GuestListBean> dataTree: moduleGroups) {
            for(GuestListBean guest : dataTree.getSubItems()) {
                if (lists.contains(guest.getGuestuuid())) {
                    guest.setSelected(true);
                }
            }
        }

        adapter = new DeviceGroupAdapter(moduleGroups, context);
        // Registers this activity as the adapter's selection listener, the ValueIndexCallback
        // whose onValue refreshes the save state.
        adapter.selectionListener = this;
        adapter.expandable = true;
        deviceGroupRv.setAdapter(adapter);
        deviceGroupRv.setLayoutManager(new LinearLayoutManager(context));
        // 10 dp converted to pixels for the spacing between rows.
        int space = StringUtils.dp2px(this, 10);
        deviceGroupRv.addItemDecoration(new OrientationSpacingDecoration(1, space));
        adapter.notifyDataSetChanged();

        // Sets the save button for the pre-selected state before the user changes anything.
        refreshCanPurchase();

        tvSave.setOnClickListener(v -> saveAuthorization());

        tvTitle.setText(name);
        ivFunction.setVisibility(View.VISIBLE);
        // The title icon opens a drop-down menu set up for sub-accounts, handled by
        // SubAccountMenuListener and shifted up by a dimension resource.
        ivFunction.setOnClickListener(v -> {

            GroupModifyPopup popup = new GroupModifyPopup(this);
            popup.setSubAccount(true);
            popup.setListener(new SubAccountMenuListener(this, popup));
            popup.showAsDropDown(ivFunction, 0, -getResources().getDimensionPixelSize(R.dimen.home_popupwindow_adjust_margin2));
        });


        //返回
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });

    }

    /**
     * Static helper that hashes the new password and sends a changeRamPass request for the
     * activity's sub-account with the current session credentials; ChangeRamPassObserver on the
     * activity's presenter handles the answer.
     */
    public static void changeRamPassword(SubAccountAuthActivity activity, String pwd) {
        activity.progressContent = activity.getString(R.string.during_modify);
        AuthPresenter presenter = activity.presenter;
        String username = SessionState.username;
        String token = SessionState.token;
        String ramName = activity.ramName;
        // the server expects the salted MD5 of the new password
        String hashedPwd = new Hasher("md5").hash(pwd + "77781102");
        // The TreeMap holds the parameters in key order, and sign is computed from every other
        // entry, so it has to be put last.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("action", "changeRamPass");
        map.put("channel", AccountService.channel);
        map.put("client_version", AccountService.clientVersion);
        map.put("system", "android");
        map.put("accesstoken", token);
        map.put("ramname", ramName);
        map.put("username", username);
        map.put("rampassword", hashedPwd);
        map.put("sign", StringUtils.getSign(map));
        // The request runs on the io scheduler, its result arrives on the main thread, and the
        // subscription is bound to the view through bindUntilDestroy.
        ApiClient.getInstance().getApi().changeRamPass(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(presenter.view.bindUntilDestroy())
                .subscribe(new ChangeRamPassObserver(presenter));
    }

    /**
     * Sends a removeRam request only while the presenter reports an attached view; otherwise only
     * progressContent changes.
     */
    public final void removeRam() {
        progressContent = getString(R.string.during_remove);
        String username = SessionState.username;
        String token = SessionState.token;
        if (presenter.isViewAttached()) {
            // Same parameters and signing order as changeRamPassword, without the password and
            // with action removeRam.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("accesstoken", token);
            map.put("system", "android");
            map.put("ramname", ramName);
            map.put("channel", AccountService.channel);
            map.put("client_version", AccountService.clientVersion);
            map.put("username", username);
            map.put("action", "removeRam");
            map.put("sign", StringUtils.getSign(map));
            ApiClient.getInstance().getApi().removeRam(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(presenter.view.bindUntilDestroy())
                    .subscribe(new RemoveRamObserver(presenter));
        }
    }

    /**
     * Exposes the activity's presenter to static callers.
     */
    public static BasePresenter presenterOf(SubAccountAuthActivity activity) {
        return activity.presenter;
    }

    /**
     * selectResult starts as "" and is only rebuilt from a StringBuilder, so it is never null and
     * the request goes out even with no guest selected, carrying an empty list.
     */
    public final void saveAuthorization() {
        if (selectResult != null) {
            progressContent = getString(R.string.during_auth);
            presenter.authorizeDevice(SessionState.username, SessionState.token, ramName, selectResult);
        }
    }

    public void deleteSubAccount() {
        removeRam();
    }

    //设置保存是否可用
    public final void refreshCanPurchase() {
        StringBuilder builder = new StringBuilder();
        int count = 0;
        boolean modified = false;
        for(DataTree<ListKeyBean, GuestListBean> dataTree: moduleGroups) {
            for(GuestListBean guest : dataTree.getSubItems()) {
                if (guest.isSelected()) {
                    builder.append(guest.getGuestuuid() + "-");
                    count++;

                    if (!authList.contains(guest.getGuestuuid()))
                        modified = true;
                }
            }
        }
        if (builder.length() > 0) {
            // Drops the trailing dash, turning "a-b-" into "a-b".
            builder.deleteCharAt(builder.lastIndexOf("-"));
        }
        selectResult = builder.toString();
        boolean isPurchase = count == lists.size() ? modified : true;
        tvSave.setEnabled(isPurchase);

    }

    @Override
    public void showSubAccountUpdate(BaseResponse data) {

    }

    @Override
    public void showSubAccountResult(BaseResponse data) {
        StringUtils.showToast(this, getString(R.string.modify_success));
    }

    @Override
    public void showSubAccounts(NetResponse<List<SubAccount>> data) {
    }

    /**
     * After a successful removal the screen closes.
     */
    @Override
    public void showSubAccountDelete(BaseResponse data) {
        StringUtils.showToast(this, getString(R.string.remove_success));
        finish();
    }

    @Override
    public void showLoading() {
        hideLoading3();
    }

    @Override
    public void hideLoading() {
        showLoading(progressContent);
    }

    /**
     * Codes -36 and -37 close the screen without a message, -21 goes to the session-timeout
     * handling, and any other code shows errormsg as a toast.
     */
    @Override
    public void showError(int code, String errormsg) {
        if (code == -36 || code == -37) {
            SubAccountAuthActivity.this.finish();
        }

        if (code == -21) {
            onSessionTimeout();
        } else if (code != -36 && code != -37) {
            StringUtils.makeToast(this, errormsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubAccountEmpty() {
        hideLoading3();
        StringUtils.showToast(this, getString(R.string.auth_success));
    }

    /**
     * Stores the returned count in ctrl before confirming the change.
     */
    @Override
    public void showSubAccountCount(int count) {
        ctrl = count;
        StringUtils.showToast(this, getString(R.string.modify_success));
    }
}
