/*
 * Lists the user's device groups from CloudStateCache.newGuests and lets the user add a group,
 * open one for editing, or move selected guests into another group. Most presenter callbacks (load
 * start, refresh, complete, new group) respond by calling bindGuest again. onGuestsEmpty instead
 * rebuilds the list from the cache and sets modified, which the back key turns into RESULT_OK. The
 * presenter is created in getLayoutId, and every later presenter call relies on that having run.
 */
package com.example.webrtccloudgame.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NewguestListBean;

import app.cloud.ui.OnItemClickListener;
import app.adapter.GroupManagerAdapter;
import app.ui.base.BasePresenter;
import app.ui.base.MvpActivity;
import app.listener.MessageCallback;
import app.telribex.device.dialog.OrderPopup;
import app.telribex.callback.GuestGroupPresenter;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.session.StringUtils;
import app.mvp.view.GuestView;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupManagerActivity extends MvpActivity<GuestGroupPresenter> implements OnItemClickListener, GuestView, MessageCallback {
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_title_function)
    public TextView tvFunction;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.device_group_rv)
    public RecyclerView rcvHide;
    @BindView(R.id.margin_rv)
    public RecyclerView deviceGroupRv;
    /**
     * Set to true by onGuestsEmpty and reset to false in initViews; only onKeyDown reads it, to
     * decide whether to report RESULT_OK.
     */
    public boolean modified;
    /**
     * Working copy of the cached groups; refreshGroups refills it in place, so the list object
     * handed to the adapter in initViews stays the same one.
     */
    public List<NewguestListBean> groups = new ArrayList<>();
    public GroupManagerAdapter groupAdapter;
    public NewguestListBean currentGroup = null;
    /**
     * Guests chosen for a move; moveSelectedTo empties it after each transfer, and the options
     * menu shows a toast instead of the popup while it is empty.
     */
    public final List<GuestListBean> selectedGuests = new ArrayList<>();
    public OrderPopup groupPopup;
    /**
     * Copies the cached groups into groups and clears each group's select flag; addAll copies
     * references, so the flags are also cleared on the beans held in CloudStateCache.newGuests.
     */
    public void refreshGroups() {
        groups.clear();
        groups.addAll(CloudStateCache.newGuests);
        for (int i = 0; i < groups.size(); i++)
            groups.get(i).setSelect(false);
        groupAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_title_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_function: {
                // Adding a group is allowed when RAM control is off, or when ramControl is empty,
                // "-1" or "1"; any other value only shows the modify_group_permission_no toast.
                if (!SessionState.isRamEnabled() || TextUtils.isEmpty(SessionState.ramControl) || SessionState.ramControl.equals("-1") || SessionState.ramControl.equals("1")) {
                    GroupAddDialog dialog = new GroupAddDialog(context);
                    // This activity is the dialog's listener; as a MessageCallback, its onMessage
                    // sends addGroup with the string it receives.
                    dialog.listener = this;
                    dialog.show();
                } else {
                    StringUtils.showToast(context, getString(R.string.modify_group_permission_no));
                }

                break;
            }
        }
    }

    @Override
    public void showError(int code, String message) {

        // Only code -21 is acted on, by calling onSessionTimeout; every other error is ignored
        // here.
        if (code == -21) {

            onSessionTimeout();
        }
    }

    @Override
    public void onGuestLoadStart() {

        presenter.bindGuest(SessionState.username, SessionState.userToken);
    }

    /**
     * Moves every selected guest from currentGroup to targetGroup in the local lists, then sends
     * one modifyGroup request whose guest argument joins the uuids with "-". For example, uuids a,
     * b and c give "a-b-c", with no dash after the last one. Returns at once when nothing is
     * selected, and the selection is cleared before the request is sent.
     */
    public final void moveSelectedTo(NewguestListBean targetGroup) {
        if (selectedGuests.size() <= 0) return;
        String guests = "";
        for (int i = 0; i < selectedGuests.size(); i++) {
            guests += selectedGuests.get(i).getGuestuuid();
            if (i != selectedGuests.size() - 1)
                guests += "-";
            targetGroup.getList().add(selectedGuests.get(i));
            currentGroup.getList().remove(selectedGuests.get(i));
        }
        groupAdapter.notifyDataSetChanged();
        selectedGuests.clear();
        presenter.modifyGroup(SessionState.username, SessionState.userToken, guests, targetGroup.getGroupid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back reports RESULT_OK only if modified is set, then finishes; false is returned
                // after finish has already been called.
                if (modified) setResult(Activity.RESULT_OK);
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes the chosen group as the "data" extra, which DeviceGroupModifyActivity reads with
     * getSerializableExtra in its initViews.
     */
    public void openGroupModify(NewguestListBean group) {
        Intent intent = new Intent(this, DeviceGroupModifyActivity.class);
        intent.putExtra("data", group);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Besides returning the layout id, this builds the GuestGroupPresenter and attaches this
        // activity as its view; every presenter call in this class depends on that.
        GuestGroupPresenter basePresenter = new GuestGroupPresenter();
        presenter = basePresenter;
        // attach this activity as the presenter's view
        synchronized (basePresenter) {
            basePresenter.view = this;
        }
        return R.layout.activity_device_group_modify;
    }

    @Override
    public void initViews() {

        modified = false;
        tvTitle.setText(R.string.modify_group);
        tvFunction.setText(R.string.add_group);
        tvFunction.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> {

            onBackPressed();
        });
        groupAdapter = new GroupManagerAdapter(groups, context, this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The visible list is the RecyclerView with id margin_rv; the one with id device_group_rv
        // (rcvHide) is hidden below, as is the save button.
        deviceGroupRv.setLayoutManager(manager);
        deviceGroupRv.setAdapter(groupAdapter);
        deviceGroupRv.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        rcvHide.setVisibility(View.GONE);
        refreshGroups();
    }

    @Override
    public void onGuestRefresh() {

        presenter.bindGuest(SessionState.username, SessionState.userToken);
    }

    @Override
    public void onGuestsEmpty() {

        // Rebuilds the list from the cache rather than requesting it again, and marks the screen
        // modified so that back returns RESULT_OK.
        modified = true;
        refreshGroups();
    }

    @Override
    public void onGuestComplete() {

        presenter.bindGuest(SessionState.username, SessionState.userToken);
    }

    @Override
    public void showNewGuests(NewguestListBean bean) {

        // A newly created group is appended both to the shared cache and to the local list, then
        // the guests are bound again.
        CloudStateCache.newGuests.add(bean);
        groups.add(bean);
        groupAdapter.notifyDataSetChanged();
        presenter.bindGuest(SessionState.username, SessionState.userToken);
    }

    @Override
    public void showGuestError(int code, String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemClick(int position, int id, View view, Object data) {

        // Expects data to be a NewguestListBean; the cast fails for any other type.
        openGroupModify((NewguestListBean) data);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Rebinds on every resume, but only when groups already has entries; if the cache was
        // empty when initViews ran, no request is made here.
        if (!groups.isEmpty())
            presenter.bindGuest(SessionState.username, SessionState.userToken);
    }

    @Override
    public void onMessage(String message) {

        presenter.addGroup(message, SessionState.username, SessionState.userToken);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        this.getMenuInflater().inflate(R.menu.menu_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.group_trans:
                if (selectedGuests.size() <= 0) {
                    StringUtils.makeText(context, getString(R.string.common_pls_select), Toast.LENGTH_SHORT).show();
                    break;
                }
                if (groupPopup == null) {
                    // The popup is built once and reused; its pick callback ignores the position
                    // and moves the selection into the chosen group.
                    groupPopup = new OrderPopup(context, (group, position) -> moveSelectedTo(group));
                }
                // A second tap on the menu item closes an open popup instead of refilling it.
                if (groupPopup.popup.isShowing()) {
                    if (groupPopup.popup.isShowing()) groupPopup.popup.dismiss();
                } else {
                    // The popup is shown before its items are rebuilt; notifyDataSetChanged
                    // afterwards refreshes the rows it displays.
                    groupPopup.popup.showAnchored(tvTitle, 2, 4, -3, 5);
                    // offer every group except the current one as a target
                    groupPopup.items.clear();
                    for (int i = 0; i < groups.size(); i++) {
                        // Groups are matched by group id, so the group whose id equals
                        // currentGroup's is the one left out.
                        if (!groups.get(i).getGroupid().equals(currentGroup.getGroupid())) {
                            groupPopup.items.add(groups.get(i));
                        }
                    }
                    groupPopup.adapter.notifyDataSetChanged();
                }
                break;
        }
        // super is still called for every item, including group_trans.
        return super.onOptionsItemSelected(item);
    }

}
