/*
 * Edits a single device group that arrives as the "data" intent extra. refreshView swaps that
 * group for the CloudStateCache entry with the same id and drives the list, empty view, title and
 * function icon from it. Checking guests updates the select-all box and the colour of the move
 * control. The move control opens GroupPopup to pick a target, after which moveSelectedGuests
 * updates both lists and calls modifyGroup. Most presenter callbacks respond with bindGuest;
 * onGuestsEmpty sets changed and redraws, and back turns changed into RESULT_OK.
 */
package com.example.webrtccloudgame.ui;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.view.SVGImageView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.NewguestListBean;

import app.cloud.ui.OnItemClickListener;
import app.adapter.BatchRenewAdapter;
import app.ui.base.BasePresenter;
import app.ui.base.MvpActivity;
import app.listener.MessageCallback;
import app.listeners.GroupMenuListener;
import ui.popup.GroupModifyPopup;
import ui.popup.GroupPopup;
import app.telribex.callback.GuestGroupPresenter;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.session.StringUtils;
import app.mvp.view.GuestView;

import app.util.AppUtils;

public class DeviceGroupModifyActivity extends MvpActivity<GuestGroupPresenter> implements OnItemClickListener, GuestView, MessageCallback {

    /**
     * The group on screen; it starts as the intent extra and refreshView replaces it with the
     * cached bean that has the same group id, so the listeners below act on the cache's list.
     */
    public NewguestListBean group = null;
    public TextView groupNameView, moveText, selectAllBox;
    public ImageView showSubIcon, moveIcon;
    public LinearLayout moveLayout;
    public LinearLayout moveFunctionLayout;
    public SVGImageView selectCheck;
    public View selectorLayout;
    public RecyclerView deviceList;
    public BatchRenewAdapter guestAdapter;
    public GroupPopup movePopup;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_title_function)
    public ImageView ivFunction;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.xy_group_cl)
    public View topView;
    @BindView(R.id.empty_view)
    public View emptyView;

    /**
     * Creates the presenter and attaches this activity as its view before returning the layout;
     * all presenter calls in this class rely on it.
     */
    @Override
    public int getLayoutId() {

        GuestGroupPresenter basePresenter = new GuestGroupPresenter();
        presenter = basePresenter;
        // attach this activity as the presenter's view
        synchronized (basePresenter) {
            basePresenter.view = this;
        }
        return R.layout.activity_device_group_modify_new;
    }

    @Override
    public void initViews() {

        findViewById(R.id.sp_line);
        showSubIcon = (ImageView) findViewById(R.id.xy_show_sub);
        groupNameView = (TextView) findViewById(R.id.xy_group_name);
        deviceList = (RecyclerView) findViewById(R.id.xy_device_list);
        selectAllBox = (TextView) findViewById(R.id.device_select_cb);
        selectorLayout = findViewById(R.id.ll_selector);
        selectCheck = (SVGImageView) findViewById(R.id.iv_cb);
        moveLayout = (LinearLayout) findViewById(R.id.ll_move);
        moveFunctionLayout = (LinearLayout) findViewById(R.id.ll_move_function);
        moveIcon = (ImageView) findViewById(R.id.iv_move);
        moveText = (TextView) findViewById(R.id.tv_move);

        groupNameView.setVisibility(View.GONE);
        showSubIcon.setVisibility(View.GONE);
        moveLayout.setVisibility(View.VISIBLE);
        // Must be read before the adapter is built, because the adapter is created over this
        // group's guest list; DeviceGroupManagerActivity.openGroupModify fills this extra.
        group = (NewguestListBean) getIntent().getSerializableExtra("data");
        // Reset on each initViews; only onGuestsEmpty sets it to true.
        changed = false;

        guestAdapter = new BatchRenewAdapter(group.getList(), context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        deviceList.setLayoutManager(manager);
        deviceList.setAdapter(guestAdapter);
        tvSave.setVisibility(View.GONE);
        // Runs before the listeners below are attached; since it may replace group, those
        // listeners read the field at click time rather than a captured copy.
        refreshView();

        moveFunctionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A move needs at least one selected guest; otherwise only a toast appears.
                boolean hasSelected = false;
                for (GuestListBean guest : group.getList()) {

                    if (guest.isSelected()) {
                        hasSelected = true;
                        break;
                    }
                }
                if (!hasSelected) {
                    StringUtils.showToast(DeviceGroupModifyActivity.this.context, getString(R.string.common_pls_select));
                    return;
                }

                // Same RAM permission rule as adding a group: allowed when RAM control is off, or
                // when ramControl is empty, "-1" or "1".
                if (!SessionState.isRamEnabled() || TextUtils.isEmpty(SessionState.ramControl) || SessionState.ramControl.equals("-1") || SessionState.ramControl.equals("1")) {
                    movePopup = new GroupPopup(DeviceGroupModifyActivity.this,
                            CloudStateCache.newGuests, group, (groupDest, position) -> {
                        // Groups are compared by id; picking the group already on screen does
                        // nothing except close the popup.
                        if (!groupDest.getGroupid().equals(group.getGroupid()))
                            moveSelectedGuests(DeviceGroupModifyActivity.this, groupDest);
                        movePopup.dismiss();
                    }, true);
                    // Shown under the move control, raised by the home_popupwindow_adjust_margin3
                    // dimension.
                    movePopup.showAsDropDown(v, 0, -getResources().getDimensionPixelSize(R.dimen.home_popupwindow_adjust_margin3));
                } else {
                    StringUtils.showToast(context, getString(R.string.modify_group_permission_no));
                }
            }
        });

        guestAdapter.listener = new BatchRenewAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(GuestListBean guest, boolean selected) {

                // The select-all box turns on only when the guest just checked is selected and
                // every guest is selected; any other change turns it off. The move text and icon
                // are drawn black while any guest is selected and gray otherwise.
                if (guest.isSelected() && AppUtils.allSelected(group.getList())) {
                    selectAllBox.setActivated(true);
                } else if (selectAllBox.isActivated())
                    selectAllBox.setActivated(false);
                selectCheck.setActivated(selectAllBox.isActivated());

                if (AppUtils.anySelected(group.getList())) {
                    moveText.setTextColor(moveText.getResources().getColor(R.color.common_black_txt_color));
                    moveIcon.getDrawable().setColorFilter(moveText.getResources().getColor(R.color.common_black_txt_color), PorterDuff.Mode.SRC_IN);
                } else {
                    moveText.setTextColor(moveText.getResources().getColor(R.color.common_text_gray));
                    moveIcon.getDrawable().setColorFilter(moveText.getResources().getColor(R.color.common_text_gray), PorterDuff.Mode.SRC_IN);
                }
            }
        };

        // Initial state of the select-all box, set before any tap.
        selectAllBox.setActivated(AppUtils.allSelected(group.getList()));
        selectorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggling goes by the box's own activated state, not by the guests' flags, and
                // then selects or clears every guest to match. The adapter is refreshed last, so
                // the rows show the new flags.
                boolean val = selectAllBox.isActivated();
                selectAllBox.setActivated(!val);
                if (!val) {
                    selectCheck.setActivated(true);
                    AppUtils.selectAll(group.getList());
                } else {
                    selectCheck.setActivated(false);
                    AppUtils.deselectAll(group.getList());
                }

                if (AppUtils.anySelected(group.getList())) {
                    moveText.setTextColor(moveText.getResources().getColor(R.color.common_black_txt_color));
                    moveIcon.getDrawable().setColorFilter(moveText.getResources().getColor(R.color.common_black_txt_color), PorterDuff.Mode.SRC_IN);
                } else {
                    moveText.setTextColor(moveText.getResources().getColor(R.color.common_text_gray));
                    moveIcon.getDrawable().setColorFilter(moveText.getResources().getColor(R.color.common_text_gray), PorterDuff.Mode.SRC_IN);
                }
                guestAdapter.notifyDataSetChanged();
            }
        });
    }

    public void removeGroup(final NewguestListBean group) {

        // Deletes the group on the server by its id; the local lists are not changed here.
        presenter.deleteGroup(SessionState.username, SessionState.userToken, group.getGroupid());
    }

    /**
     * Static accessor that returns the given activity's presenter, typed as BasePresenter.
     */
    public static BasePresenter presenterOf(DeviceGroupModifyActivity activity) {
        return activity.presenter;
    }

    /**
     * Returns at once when no group was passed. Otherwise the cache is scanned for entries with
     * the same group id: the last match wins, and if there is no match the current group is kept.
     * The adapter is then pointed at that group's list.
     */
    public void refreshView() {
        if (null == group)
            return;

        for (NewguestListBean tmpGroup : CloudStateCache.newGuests) {

            if (tmpGroup.getGroupid().equals(group.getGroupid())) {
                group = tmpGroup;
            }
        }

        guestAdapter.guestList = group.getList();
        guestAdapter.notifyDataSetChanged();

        // hide the header when the group is empty, otherwise hide the empty view
        View hiddenView;
        if (group.getList().isEmpty()) {
            deviceList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            hiddenView = topView;
        } else {
            deviceList.setVisibility(View.VISIBLE);
            topView.setVisibility(View.VISIBLE);
            hiddenView = emptyView;
        }
        hiddenView.setVisibility(View.GONE);
        ivFunction.setVisibility(View.VISIBLE);
        ivFunction.setOnClickListener(view -> {

            // The default group (isdefault "1") and a group whose id is null or the text "null"
            // cannot be changed; for them, this click only shows cant_modify_default_group.
            if ("1".equals(group.getIsdefault()) || (group.getGroupid() == null) || (group.getGroupid().equals("null"))) {
                StringUtils.showToast(DeviceGroupModifyActivity.this, getString(R.string.cant_modify_default_group));
            } else {
                if (!SessionState.isRamEnabled() || TextUtils.isEmpty(SessionState.ramControl) || SessionState.ramControl.equals("-1") || SessionState.ramControl.equals("1")) {
                    GroupModifyPopup mGroupModifyDialog = new GroupModifyPopup(DeviceGroupModifyActivity.this);
                    mGroupModifyDialog.setListener(new GroupMenuListener(DeviceGroupModifyActivity.this, mGroupModifyDialog));
                    mGroupModifyDialog.showAsDropDown(ivFunction, 0, -getResources().getDimensionPixelSize(R.dimen.home_popupwindow_adjust_margin3));
                } else {
                    StringUtils.showToast(context, getString(R.string.modify_group_permission_no));
                }
            }
        });

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        // For the default group, the title uses the default_group string, and the function icon
        // made visible above is hidden again.
        if ("1".equals(group.getIsdefault())) {
            tvTitle.setText(R.string.default_group);
            ivFunction.setVisibility(View.GONE);
        } else {
            tvTitle.setText(group.getGroupname());
        }
    }

    @Override
    public void onMessage(String groupname) {

        // Sends the string as a new group name to addGroup, together with the session username and
        // token.
        presenter.addGroup(groupname, SessionState.username, SessionState.userToken);
    }

    @Override
    public void showError(int code, String message) {

        // Only code -21 is handled, by calling onSessionTimeout.
        if (code == -21) {

            onSessionTimeout();
        }
    }

    /**
     * Works only through the passed activity. Each selected guest is appended to the destination
     * list, and "uuid-" is added to guestIDs. The trailing dash is then dropped: selecting a and b
     * gives "a-b-", which becomes "a-b". With nothing selected, guestIDs stays empty, so no
     * request is sent and the adapter is not notified.
     */
    public static void moveSelectedGuests(DeviceGroupModifyActivity activity, NewguestListBean groupDest) {
        StringBuilder guestIDs = new StringBuilder();

        for (GuestListBean guest : activity.group.getList()) {

            if (!guest.isSelected())
                continue;
            guestIDs.append(guest.getGuestuuid() + "-");
            groupDest.getList().add(guest);
        }

        // Done after the loop because removing from the list inside the for-each would break the
        // iteration; it drops every guest of the current group that now appears in the destination
        // list.
        activity.group.getList().removeAll(groupDest.getList());
        if (!TextUtils.isEmpty(guestIDs)) {

            guestIDs.deleteCharAt(guestIDs.length() - 1);
            activity.guestAdapter.notifyDataSetChanged();
            activity.presenter.modifyGroup(SessionState.username, SessionState.userToken, guestIDs.toString(), groupDest.getGroupid());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        this.getMenuInflater().inflate(R.menu.menu_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        // No menu item is handled here; every selection goes to super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNewGuests(NewguestListBean bean) {

        // Adds the new group to the shared cache and rebinds; the guest list on this screen is
        // only redrawn.
        CloudStateCache.newGuests.add(bean);
        guestAdapter.notifyDataSetChanged();
        presenter.bindGuest(SessionState.username, SessionState.userToken);
    }

    @Override
    public void onGuestRefresh() {

        // Unlike the other callbacks, this one also closes the screen after asking for a new bind.
        presenter.bindGuest(SessionState.username, SessionState.userToken);
        finish();
    }

    public void onGroupClicked() {
    }

    @Override
    public void onGuestsEmpty() {

        // Marks the screen changed so back returns RESULT_OK, then redraws from the cache.
        changed = true;
        refreshView();
    }

    @Override
    public void onGuestComplete() {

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
    public void onGuestLoadStart() {

        presenter.bindGuest(SessionState.username, SessionState.userToken);
    }

    @Override
    public void onItemClick(int position, int id, View view, Object data) {
        NewguestListBean g = (NewguestListBean) data;
        onGroupClicked();
    }

    /**
     * Read only by onKeyDown, to decide whether to report RESULT_OK.
     */
    public boolean changed;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the screen and reports RESULT_OK only when changed is set; false
                // is returned after finish.
                if (changed) setResult(Activity.RESULT_OK);
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_title_function})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_function:
                GroupAddDialog dialog = new GroupAddDialog(context);
                // This activity, a MessageCallback, becomes the dialog's listener, and its
                // onMessage sends addGroup.
                dialog.listener = this;
                dialog.show();
                break;
        }
    }
}
