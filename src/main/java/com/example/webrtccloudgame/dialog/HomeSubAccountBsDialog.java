/*
 * Bottom sheet that lets the user grant or revoke the currently selected devices for each
 * sub-account. The constructor snapshots selected guest UUIDs from HomeFragment.allGuests, and
 * initViews wires the adapter and an AuthPresenter, which calls back showSubAccounts or
 * onSubAccountEmpty. The adapter and this class share the subAccounts and selectedUuids lists, so
 * the callback refills subAccounts in place and then notifies the adapter. On OK, onSureClicked
 * sends one authorizeDevice request per account whose checkbox differs from its loaded state.
 */
package com.example.webrtccloudgame.dialog;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.ui.HomeFragment;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.BaseResponse;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NetResponse;
import com.zalverio.telribex.bean.SubAccount;

import app.adapter.SubAccountSelectAdapter;
import app.telribex.callback.AuthPresenter;
import app.telribex.device.dialog.BaseBottomSheetDialog;
import app.session.SessionState;
import app.mvp.view.SubAccountView;

import androidx.appcompat.app.AppCompatActivity;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import java.util.LinkedList;
import java.util.List;

public class HomeSubAccountBsDialog extends BaseBottomSheetDialog implements SubAccountView {
    /**
     * Kept as AppCompatActivity because bindUntilDestroy scopes presenter subscriptions to its
     * ON_DESTROY; the constructor cast fails for any other Activity type.
     */
    public AppCompatActivity hostActivity;
    @BindView(R.id.btn_plugin_cancel)
    public View btnCancel;
    @BindView(R.id.btn_plugin_ok)
    public View btnSure;

    @BindView(R.id.rcv_sub_account)
    public RecyclerView rcvSubAccount;

    /**
     * Both lists are handed to the adapter by reference in initViews, so they are mutated in place
     * rather than reassigned.
     */
    public List<String> selectedUuids = new LinkedList<>();
    public List<SubAccount> subAccounts = new LinkedList<>();
    public SubAccountSelectAdapter adapter;
    public AuthPresenter presenter;

    public HomeSubAccountBsDialog(Activity activity) {
        super(activity);
        hostActivity = (AppCompatActivity) activity;

        // Snapshot taken once at construction; later selection changes in allGuests are not seen
        // by this dialog.
        for (GuestListBean b : HomeFragment.allGuests) {
            if (b.isSelected()) {
                selectedUuids.add(b.getGuestuuid());
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_child_account_bottom_sheet;
    }

    @Override
    public void initViews() {
        adapter = new SubAccountSelectAdapter(subAccounts, getContext(), selectedUuids);
        rcvSubAccount.setAdapter(adapter);
        rcvSubAccount.setLayoutManager(new LinearLayoutManager(getContext()));

        presenter = new AuthPresenter();
        synchronized (presenter) {
            presenter.view = this;
        }
        presenter.loadAuthList(SessionState.username, SessionState.userToken);
        btnCancel.setOnClickListener(v -> dismiss());
        btnSure.setOnClickListener(this::onSureClicked);
    }

    public void onSureClicked(View view) {
        for (SubAccount account : subAccounts) {
            // Only accounts whose selection changed are sent. Example: account list [a, b],
            // selected devices [b, c]; checking it gives [a, b, c] and sends "a-b-c", while
            // unchecking gives [a] and sends "a".
            if (account.isSelected() != account.isOldStatus()) {
                if (account.isSelected()) {
                    addMissing(account.getList(), selectedUuids);
                } else {
                    account.getList().removeAll(selectedUuids);
                }
                presenter.authorizeDevice(SessionState.username,
                        SessionState.userToken,
                        account.getRamname(),
                        joinWithDash(account.getList()));
            }
        }
    }

    /**
     * Appends each entry of contains that is absent from to, keeping order; because to grows as it
     * goes, an entry repeated in contains is added once.
     */
    public void addMissing(List<String> to, List<String> contains) {
        for (String s : contains) {
            if (!to.contains(s)) {
                to.add(s);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void onSubAccountEmpty() {
        this.dismiss();
    }

    @Override
    public void showSubAccounts(NetResponse<List<SubAccount>> netResponse) {
        subAccounts.clear();
        subAccounts.addAll(netResponse.getData());
        // 已拥有全部所选设备的子账号标记为选中
        for (SubAccount subAccount : subAccounts) {
            // containsAll is true for an empty selectedUuids, so with no devices selected every
            // account starts checked and marked as previously granted.
            if (subAccount.getList().containsAll(selectedUuids)) {
                subAccount.setSelected(true);
                subAccount.setOldStatus(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSubAccountResult(BaseResponse baseResponse) {
    }

    @Override
    public void showSubAccountUpdate(BaseResponse baseResponse) {
    }

    @Override
    public void showSubAccountDelete(BaseResponse baseResponse) {
    }

    @Override
    public void showSubAccountCount(int i) {

    }

    @Override
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(hostActivity, Lifecycle.Event.ON_DESTROY));
    }


    /**
     * Joins with '-' by appending a dash after each item and deleting the last one; ["a","b"]
     * gives "a-b", and an empty list gives an empty string.
     */
    public final String joinWithDash(List<String> list) {
        StringBuilder s = new StringBuilder();
        for (String ss : list) {
            s.append(ss + "-");
        }
        if (s.length() > 0)
            s.deleteCharAt(s.lastIndexOf("-"));
        return s.toString();
    }
}
