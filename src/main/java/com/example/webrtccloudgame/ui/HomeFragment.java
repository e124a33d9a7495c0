/*
 * Shows the logged-in user's cloud devices (guests) in one of three layouts and runs single-device
 * and batch actions on them. CloudStateCache.state picks the layout: 0 is a horizontal carousel, 1
 * a three-column grid and 2 a four-column list, and the choice is saved under "device_list_mode".
 * Loaded data lands in CloudStateCache.guests and newGuests. reloadGroups turns these into
 * groupList, switchGroup copies one group into the static allGuests list with a blank placeholder
 * appended, and all three adapters are pointed at it. Adapter callbacks return through onGuestList
 * as integer type codes, and EventBus MessageEvents drive screenshot refreshes and batch commands
 * on selected guests. Those commands go through the presenters and TaskDispatcher. selectedGuest,
 * the static lists and the two scroll-reset flags are the state these paths share.
 */
package com.example.webrtccloudgame.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.dravefen.customview.view.DrawableTextView;
import com.example.webrtccloudgame.dialog.HomeCloneBsDialog;
import com.example.webrtccloudgame.dialog.HomeSubAccountBsDialog;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.example.webrtccloudgame.dialog.TipsDialog;
import com.example.webrtccloudgame.dialog.WarnDialog;
import com.example.webrtccloudgame.view.HomeCardLinerLayout;
import com.example.webrtccloudgame.view.SearchLayoutView;
import com.example.webrtccloudgame.view.ZalverioRefreshHeader;
import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.zalverio.telribex.bean.DeviceInfo;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.InstalledFileBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.NewguestListBean;
import com.zalverio.telribex.bean.PositionInfo;
import com.zalverio.telribex.bean.RegularFileBean;
import com.zalverio.telribex.bean.ScriptBean;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import app.cloud.ui.ExitDialog;
import app.adapter.GuestDeviceAdapter;
import app.api.AccountService;
import app.ui.base.MvpFragment;
import app.mvp.view.DeviceView;
import app.mvp.view.GuestFileView;
import app.list.decoration.SideMarginDecoration;
import app.cloud.phone.dialog.DeviceMenuDialog;
import app.telribex.device.dialog.GlobalSettingsDialog;
import app.telribex.device.dialog.InstalledFileBatchDialog;
import app.telribex.device.dialog.InstalledFileListDialog;
import app.telribex.device.dialog.LayoutPickerPopup;
import app.telribex.device.dialog.NewPhoneDialog;
import app.telribex.device.dialog.RegularFileBatchDialog;
import app.telribex.device.dialog.RemoteAuthDialog;
import app.listeners.AssistanceAcceptConsumer;
import app.listeners.ChangeProfileConfirm;
import app.listeners.DeviceLayoutListener;
import app.listeners.ForceStopCallback;
import app.listeners.GuestSelectionListener;
import app.listeners.GuestRemoveConfirmListener;
import app.listeners.HomeFragmentDelayedTask;
import app.listeners.HomeFragmentRefreshTask;
import app.listeners.HomeFragmentRetryTask;
import app.listeners.HomeMenuListener;
import app.listeners.InstallCallback;
import app.listeners.LaunchCommandCallback;
import app.listeners.NameEditCallback;
import app.listeners.UninstallCallback;
import app.listener.GuestListCallback;
import app.listener.ItemCallback;
import app.listener.ResultPairCallback;
import ui.popup.GroupPopup;
import ui.popup.MenuPopup;
import app.cloud.phone.presenter.GuestListObserver;
import app.telribex.callback.GuestPresenter;
import app.telribex.callback.GuestScriptPresenter;
import app.telribex.callback.RegularFileListCallback;
import app.telribex.callback.ShakeCommandCallback;
import app.cloud.phone.presenter.ShellCommandCallback;
import app.telribex.callback.UserInfoObserver;
import app.session.ClipboardHelper;
import app.session.CloudStateCache;
import app.session.FeatureCatalog;
import app.session.ModuleIconLoader;
import app.session.SessionState;
import app.session.StringUtils;
import app.model.FileType;
import app.model.SelectableItem;
import app.model.CountDownTimer;

import app.input.PeerClient;
import app.hostcmd.ClipboardClient;
import app.upload.TaskDispatcher;
import app.packet.SessionPacket;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter callback (GuestListCallback), both presenter view interfaces and the
 * session listener, so the same instance is handed to adapters, presenters and dialogs as their
 * listener.
 */
public class HomeFragment extends MvpFragment<GuestPresenter> implements GuestFileView, DeviceView, View.OnClickListener, GuestListCallback, SessionState.SessionListener {
    public static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Static, so it outlives any one fragment instance; initViews and onLogout clear it. After
     * switchGroup or initData it holds the current group's guests followed by one empty
     * placeholder bean, and carousel positions are looked up in it by index.
     */
    public static final List<GuestListBean> allGuests = new ArrayList<>();

    /**
     * Rebuilt by reloadGroups with a synthetic "all devices" group at index 0; groupIndex indexes
     * into it and GroupPopup is built over it.
     */
    public static final List<NewguestListBean> groupList = new ArrayList<>();
    /**
     * Created anew on each group-name click; the popup's item callback reads this field to dismiss
     * itself.
     */
    public GroupPopup groupPopup;
    @BindView(R.id.refresh_view)
    public XRefreshView refreshView;
    @BindView(R.id.refresh_view_2)
    public XRefreshView refreshView2;
    @BindView(R.id.home_container)
    public DiscreteScrollView deviceContainer;
    @BindView(R.id.home_container_grid)
    public RecyclerView deviceContainerGrid;
    /**
     * Carousel adapter (mode argument 0), shown when CloudStateCache.state is 0; it is the only
     * adapter that always gets the trailing placeholder.
     */
    public GuestDeviceAdapter mainAdapter;
    /**
     * Grid adapter (mode argument 1), set on deviceContainerGrid by updateListMode when state is
     * 1.
     */
    public GuestDeviceAdapter gridAdapter;
    /**
     * List adapter (mode argument 2), set on deviceContainerGrid with four spans when state is 2.
     */
    public GuestDeviceAdapter listAdapter;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;

    @BindView(R.id.search_view)
    public SearchLayoutView searchView;
    @BindView(R.id.big_card)
    public HomeCardLinerLayout homeCardView;
    @BindView(R.id.home_refresh)
    public ImageView homeRefresh;
    @BindView(R.id.home_counter)
    public AppCompatTextView homeCounter;
    @BindView(R.id.home_group_name)
    public DrawableTextView currGroupName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ll_multi)
    public LinearLayout llMulti;
    @BindView(R.id.ll_normal)
    public LinearLayout llNormal;
    @BindView(R.id.tv_check_all)
    public DrawableTextView tvCheckAll;
    @BindView(R.id.tv_exit)
    public TextView tvExit;
    @BindView(R.id.ll_time)
    public LinearLayout llTime;
    @BindView(R.id.home_bar)
    public View homeBar;
    @BindView(R.id.top_shadow)
    public View topShadow;
    @BindView(R.id.tv_bottom_recharge)
    public View tvBottomRecharge;
    @BindView(R.id.ll_bottom_recharge_view)
    public View bottomRechargeView;
    @BindView(R.id.home_order)
    public DrawableTextView homeOrder;
    @BindView(R.id.home_search)
    public DrawableTextView homeSearch;
    /**
     * Shared by grid and list modes; updateListMode only changes its span count, 3 or 4.
     */
    public GridLayoutManager gridLayoutManager;
    /**
     * Cached visible range of deviceContainerGrid, recomputed by the scroll listener, by the
     * screen-refresh event and by onGuestList type 5 before screenshot requests are filtered
     * against it.
     */
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    /**
     * Kept so showDeviceMenu can act as a toggle: a showing menu is dismissed, otherwise a new one
     * is built.
     */
    public DeviceMenuDialog deviceMenu;
    public LayoutPickerPopup orderPopup;


    /**
     * Temporary status overrides keyed by guest uuid (100 after a reboot event, 200 after a clone
     * event). switchGroup reapplies them after rebuilding allGuests, so a reload inside the
     * timeout keeps the interim status. The delayed runnables in onMessageEvent remove each entry.
     */
    public HashMap<String, Integer> pendingStatusByUuid = new LinkedHashMap<>();


    /**
     * Filled from resources in initViews and reused by showLoading.
     */
    public String loadingText = "";

    /**
     * A non-empty value means a filter is active. switchGroup then refilters after a rebuild, and
     * onSuccess looks up items in the adapter's own list by uuid instead of by allGuests index.
     */
    public String searchKeyword = "";

    /**
     * Notified with type 9 and the selected count when the selection changes, and with type 10
     * when batch mode ends; each call is skipped while it is null.
     */
    public GuestListCallback deviceListener;

    /**
     * Target of the single-device actions (menu, rename, migrate, reset, recharge). onGuestList
     * sets it for every accepted callback, and updateTimeBar sets it when the centred guest is
     * close to expiry. It may be null, which openRechargePage, openUpgradePage, the clone button
     * and destroy check.
     */
    public GuestListBean selectedGuest = null;

    /**
     * Name applied to selectedGuest by showFileName; while it is null, showFileName reloads the
     * whole list instead.
     */
    public String pendingNametag = null;

    /**
     * Either this flag or needRefresh makes the next refreshCurrentAdapter scroll to position 0
     * once and then clears both.
     */
    public boolean needScrollReset = true;

    public boolean needRefresh = true;

    /**
     * Index into groupList of the group on screen; reloadGroups and switchGroup reset it to 0 when
     * it is past the end.
     */
    public volatile int groupIndex = 0;


    /**
     * Sends script commands (list, run, stop, rename) and receives showScripts results through
     * this view.
     */
    public GuestScriptPresenter deviceCommander;


    /**
     * Created once and reused; showControlAskDialog swaps its callback for each guest asking for
     * assistance.
     */
    public RemoteAuthDialog controlDialog;

    /**
     * Backing list that installDialog is constructed with; showRegularFileList refills it in place
     * so the dialog's adapter sees the change after notifyDataSetChanged.
     */
    public final List<RegularFileBean> regularFiles = new ArrayList<>();

    /**
     * Backing list shared by uninstallDialog and appSelectDialog; it is cleared before each
     * installed-app load and filled by showInstalledFiles without duplicates.
     */
    public final List<InstalledFileBean> installedFiles = new ArrayList<>();

    /**
     * Each batch dialog field is created on first use; the event handler then replaces its
     * callback every time it is shown.
     */
    public RegularFileBatchDialog installDialog;

    public InstalledFileBatchDialog uninstallDialog;

    public InstalledFileListDialog appSelectDialog;

    public GlobalSettingsDialog modeDialog;

    public ScriptExecDialog scriptDialog;

    /**
     * The fragment does no other setup here; views and presenters are created in initViews.
     */
    public HomeFragment() {
        new Handler();
    }


    /**
     * Order matters here: EventBus registration, clearing allGuests and creating both presenters
     * come before any view is wired, because the adapters built below are given allGuests and
     * callbacks may reach the presenters.
     */
    @Override
    public void initViews() {
        loadingText = getString(R.string.common_loading);
        EventBus.getDefault().register(this);
        allGuests.clear();
        presenter = new GuestPresenter();
        deviceCommander = new GuestScriptPresenter();
        // Each view reference is assigned while holding that presenter's monitor, which orders the
        // write with any code that synchronizes on the same presenter.
        synchronized (deviceCommander) {
            deviceCommander.view = this;
        }
        synchronized (presenter) {
            presenter.view = this;
        }
        needScrollReset = true;
        homeRefresh.setEnabled(true);
        homeRefresh.setVisibility(View.VISIBLE);
        homeRefresh.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN);
        homeCounter.setVisibility(View.GONE);
        // allGuests was just cleared, so this shows "(0)" until switchGroup writes the real group
        // name and count.
        currGroupName.setText(getString(R.string.common_all_device) + "(" + allGuests.size() + ") ");
        groupIndex = 0;
        deviceContainer.setListener(new DiscreteScrollView.Listener() {
        });
        deviceContainer.addItemDecoration(new SideMarginDecoration());
        // refreshView wraps the carousel and refreshView2 wraps the grid/list container;
        // setDeviceListMode keeps exactly one of them visible.
        refreshView.setPullRefreshEnable(true);
        refreshView.setPullLoadEnable(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setMoveHeadWhenDisablePullRefresh(false);
        refreshView.setCustomHeaderView(new ZalverioRefreshHeader(getContext()));
        // The carousel scrolls sideways, so the pull header must still move while the drag has a
        // horizontal component.
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
            }

            @Override
            public void onRefresh() {
                // The pull gesture reloads data through refreshDevices, and the spinner is stopped
                // after a fixed 2000 ms whether or not data has arrived.
                refreshDevices();
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The bound view can be cleared before the delayed runnable runs,
                                // hence the null check.
                                if (refreshView != null) {
                                    refreshView.stopRefresh();
                                }
                            }
                        },
                        2000);
            }

            @Override
            public void onHeaderMove(double dragorscale, int flag) {
            }

            @Override
            public void onRefresh(boolean isSafe) {
            }
        });
        // Same behaviour as refreshView, for the grid/list container.
        refreshView2.setPullRefreshEnable(true);
        refreshView2.setPullLoadEnable(false);
        refreshView2.setCustomHeaderView(new ZalverioRefreshHeader(getContext()));
        refreshView2.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {

            @Override
            public void onLoadMore(boolean isSilence) {
            }

            @Override
            public void onRefresh() {
                refreshDevices();
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (refreshView2 != null) {
                                    refreshView2.stopRefresh();
                                }
                            }
                        },
                        2000);
            }

            @Override
            public void onHeaderMove(double dragorscale, int flag) {
            }

            @Override
            public void onRefresh(boolean isSafe) {
            }
        });
        // Stable ids let the RecyclerView keep item views across the frequent notifyDataSetChanged
        // calls from switchGroup and refreshCurrentAdapter.
        mainAdapter = new GuestDeviceAdapter(allGuests, 0);
        mainAdapter.listener = this;
        mainAdapter.setHasStableIds(true);

        deviceContainer.setNeedResize(true);
        deviceContainer.setOrientation(DSVOrientation.HORIZONTAL);

        // Keeps up to 20 off-screen carousel cards cached instead of rebinding them while swiping.
        deviceContainer.setItemViewCacheSize(20);
        deviceContainer.setAdapter(mainAdapter);
        deviceContainer.setItemTransitionTimeMillis(150);
        // maxMinDiff is derived from minScale (1.0 − 0.85 = 0.15), so the two must be changed
        // together.
        ScaleTransformer transformer = new ScaleTransformer();
        transformer.minScale = 0.85F;
        transformer.scaleFactor = 1.65F;
        transformer.reverse = true;
        transformer.maxMinDiff = 1.0F - 0.85F;
        deviceContainer.setItemTransformer(transformer);
        // Each time a new card settles in the centre, the expiry bar is recomputed for it.
        deviceContainer.addOnItemChangedListener(
                (holder, position) -> updateTimeBar());


        // Filtering is delegated to the presenter over allGuests; cancelling goes through
        // closeSearch, which clears the keyword and hides the search row.
        searchView.setListener(
                new SearchLayoutView.SearchListener() {
                    @Override
                    public void onSearch(String s) {
                        searchKeyword = s;

                        presenter.filterGuests(s, allGuests);
                    }

                    @Override
                    public void onCancel() {
                        closeSearch();
                    }
                });

        ((SimpleItemAnimator) deviceContainer.getItemAnimator()).setSupportsChangeAnimations(false);
        // Removing the item animator means payload updates such as "refresh_screen" rebind in
        // place with no cross-fade.
        deviceContainer.setItemAnimator(null);
        // Posts EVENT_RESET_GLOBAL_TIMER when the centred guest has both ip and port, and
        // EVENT_CANCEL_GLOBAL_TIMER otherwise, for example when the blank placeholder card is
        // centred. Nothing is posted while allGuests is empty.
        deviceContainer.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

                GuestDeviceAdapter.ItemViewHolder holder = (GuestDeviceAdapter.ItemViewHolder) currentItemHolder;


                MessageEvent messageEvent = new MessageEvent(MessageEvent.EVENT_RESET_GLOBAL_TIMER);
                // Reads the current item from the view rather than the adapterPosition argument,
                // then indexes allGuests with it.
                int currentItem = deviceContainer.getCurrentItem();
                if (!allGuests.isEmpty()) {
                    GuestListBean guestsBean = allGuests.get(currentItem);
                    if (guestsBean == null || TextUtils.isEmpty(guestsBean.getIp()) || TextUtils.isEmpty(guestsBean.getPort())) {
                        messageEvent.setEventType(MessageEvent.EVENT_CANCEL_GLOBAL_TIMER);
                    }
                    EventBus.getDefault().post(messageEvent);
                }
            }
        });


        // The grid and list adapters share the same list and callback as the carousel; only the
        // mode argument differs.
        gridAdapter = new GuestDeviceAdapter(allGuests, 1);


        gridAdapter.listener = this;
        gridAdapter.setHasStableIds(true);

        listAdapter = new GuestDeviceAdapter(allGuests, 2);
        listAdapter.listener = this;
        listAdapter.setHasStableIds(true);


        // Starts with three spans; updateListMode switches to four for list mode.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        deviceContainerGrid.setLayoutManager(gridLayoutManager);
        getResources().getDimensionPixelSize(R.dimen.home_rcv_top_margin);
        getResources().getDimensionPixelSize(R.dimen.home_rcv_bottom_margin);
        // Item count changes do not resize the RecyclerView, so the layout pass after
        // notifyDataSetChanged stays cheaper.
        deviceContainerGrid.setHasFixedSize(true);
        ((DefaultItemAnimator) deviceContainerGrid
                .getItemAnimator())
                .setSupportsChangeAnimations(false);

        // While the grid or list scrolls, this requests a screenshot for every visible guest that
        // has ip and port and status 0. Each request is delayed 1 s and throttled per guest to one
        // every 5 s. It also toggles the top shadow.
        deviceContainerGrid.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        RecyclerView.LayoutManager layoutManager = deviceContainerGrid.getLayoutManager();
                        // GridLayoutManager extends LinearLayoutManager, so this branch runs in
                        // both grid and list modes.
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                            firstVisiblePosition = manager.findFirstVisibleItemPosition();
                            lastVisiblePosition = manager.findLastVisibleItemPosition();

                            int spanCount = gridLayoutManager.getSpanCount();
                            // 尚未布局时按每屏行数估算可见范围
                            if (lastVisiblePosition == 0) {
                                // Worked numbers with firstVisiblePosition 0: grid mode with 3
                                // spans estimates 0 + 3×3 = 9, and list mode with 4 spans
                                // estimates 0 + 4×4 = 16.
                                if (CloudStateCache.state == 1) {
                                    lastVisiblePosition = firstVisiblePosition + spanCount * 3;
                                } else {

                                    lastVisiblePosition = firstVisiblePosition + spanCount * 4;
                                }
                            }


                            // The upper bound is capped at allGuests.size(). The lower bound can
                            // be −1 (no visible position), which the check below skips.
                            for (int i = firstVisiblePosition; i < Math.min(lastVisiblePosition + 1, allGuests.size()); i++) {
                                if (i < 0 || i >= allGuests.size()) {
                                    continue;
                                }

                                if (!allGuests.isEmpty()) {

                                    GuestListBean guestsBean = allGuests.get(i);
                                    final int position = i;
                                    if (guestsBean != null && !TextUtils.isEmpty(guestsBean.getIp()) && !TextUtils.isEmpty(guestsBean.getPort()) && guestsBean.getStatus() == 0) {

                                        // 同一设备 5 秒内不重复请求截图
                                        if (GuestPresenter.lastRequestTimes.containsKey(StringUtils.encodeToken(guestsBean.getGuestuuid()))) {
                                            // lastRequestTimes is keyed by the encoded token of
                                            // the uuid, not the raw uuid, so lookups here must use
                                            // the same encoding.
                                            long interval = System.currentTimeMillis() - GuestPresenter.lastRequestTimes.get(StringUtils.encodeToken(guestsBean.getGuestuuid()));
                                            if (interval > 5000) {
                                                // The delay runs through onGuestList type 5, which
                                                // rechecks the visible window in grid modes, so a
                                                // guest scrolled away within the second gets no
                                                // request.
                                                tvTime.postDelayed(() -> {

                                                    onGuestList(5, guestsBean, position);

                                                }, 1000);
                                            }
                                        } else if (!GuestPresenter.lastRequestTimes.containsKey(StringUtils.encodeToken(guestsBean.getGuestuuid()))) {
                                            tvTime.postDelayed(() -> {

                                                onGuestList(5, guestsBean, position);

                                            }, 1000);
                                        }
                                    }
                                }
                            }
                        }

                        // "Top" means either no children or position 0 first with its top edge at
                        // 0; only then is the shadow hidden.
                        boolean isTop = deviceContainerGrid.getChildCount() == 0 || (((LinearLayoutManager) deviceContainerGrid.getLayoutManager()).findFirstVisibleItemPosition() == 0 && deviceContainerGrid.getChildAt(0).getTop() == 0);
                        if (isTop) {
                            topShadow.setVisibility(View.GONE);
                        } else {
                            topShadow.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }
                });
        // INVISIBLE rather than GONE keeps the bar's space in the layout when logged out.
        homeBar.setVisibility(SessionState.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);

        // CloudStateCache.state was already set from preferences in getLayoutId, so this shows the
        // matching container.
        updateListMode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, matching the registration in initViews.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Runs before the layout is inflated, so the refresh views are still null and
     * setDeviceListMode only sets CloudStateCache.state. A logged-out user always gets mode 0,
     * whatever is saved.
     */
    @Override
    public int getLayoutId() {
        //初始化显示方式
        int temp = StringUtils.getIntPref(getActivity(), "device_list_mode", 0);
        setDeviceListMode(temp);
        if (!SessionState.isLoggedIn()) {
            setDeviceListMode(0);
        }
        return R.layout.fragment_home;
    }


    /**
     * Only swaps the bars and reports the count. The adapter's select mode is set beforehand by
     * startBatchSelect; type 8 in onGuestList calls this directly.
     */
    public final void enterBatchMode() {
        llNormal.setVisibility(View.GONE);
        llTime.setVisibility(View.GONE);

        llMulti.setVisibility(View.VISIBLE);
        // The check-all icon reflects isAllSelected, which ignores the trailing placeholder.
        if (isAllSelected()) {
            tvCheckAll.setDrawable(getResources().getDrawable(R.drawable.ic_common_checked));
        } else {
            tvCheckAll.setDrawable(getResources().getDrawable(R.drawable.ic_common_uncheck));
        }
        int number = AppUtils.countSelected(allGuests);

        // Type 9 carries the number of selected guests in the position argument.
        if (deviceListener != null) {
            deviceListener.onGuestList(9, null, number);
        }
    }

    /**
     * Leaves batch mode: notifies the listener with type 10, clears the select mode of the adapter
     * in use, restores the normal bar and posts event 1101 with id 0.
     */
    public final void exitBatchMode() {

        if (deviceListener != null) {
            deviceListener.onGuestList(10, null, 0);
        }
        if (CloudStateCache.state == 0) {
            mainAdapter.setSelectMode(0);
            // INVISIBLE rather than GONE lets updateTimeBar run, because it does nothing while
            // llTime is GONE.
            llTime.setVisibility(View.INVISIBLE);
            updateTimeBar();
        } else {
            GuestDeviceAdapter guestDeviceAdapter = (GuestDeviceAdapter) deviceContainerGrid.getAdapter();
            guestDeviceAdapter.setSelectMode(0);

        }

        llNormal.setVisibility(View.VISIBLE);
        llMulti.setVisibility(View.GONE);

        postMessageEvent(1101, 0);
    }


    /**
     * Returns false, changing nothing, while any adapter is in select mode. A null group means
     * "reuse groupList[groupIndex]". Synchronized on the fragment, the same lock reloadGroups
     * holds when it calls in.
     */
    public final synchronized boolean switchGroup(NewguestListBean group) {
        if (mainAdapter != null && mainAdapter.selectMode != 0) {
            return false;
        }
        GuestDeviceAdapter guestDeviceAdapter = (GuestDeviceAdapter) deviceContainerGrid.getAdapter();
        if (guestDeviceAdapter != null && guestDeviceAdapter.selectMode != 0) {
            return false;
        }

        if (group == null) {
            if (groupIndex >= groupList.size()) {
                groupIndex = 0;
            }
            group = groupList.get(groupIndex);
        }
        allGuests.clear();
        if (group.getList() != null) {

            allGuests.addAll(group.getList());
            // Ascending by name letter. Collections.sort is stable, so guests with equal letters
            // keep the order they came in.
            Collections.sort(allGuests, new Comparator<GuestListBean>() {
                @Override
                public int compare(GuestListBean o1, GuestListBean o2) {

                    return o1.getNameLetter().compareTo(o2.getNameLetter());
                }
            });
            // Reapplies interim reboot/clone statuses to the fresh beans. setGuestStatus also
            // notifies the adapter in use for each item.
            if (!pendingStatusByUuid.isEmpty()) {
                for (int i = 0; i < allGuests.size(); i++) {
                    if (pendingStatusByUuid.containsKey(allGuests.get(i).getGuestuuid())) {
                        int pendingStatus = pendingStatusByUuid.get(allGuests.get(i).getGuestuuid());
                        setGuestStatus(i, pendingStatus);
                    }
                }
            }
            // Appended after sorting so the placeholder is always last; isAllSelected skips it,
            // and the carousel shows it as its final card.
            allGuests.add(new GuestListBean());
            // All three adapters are rebound to allGuests, which also drops any filtered list
            // bound during a search before it is refiltered below.
            listAdapter.guestList = allGuests;
            listAdapter.notifyDataSetChanged();
            gridAdapter.guestList = allGuests;
            gridAdapter.notifyDataSetChanged();
            mainAdapter.guestList = allGuests;
            mainAdapter.notifyDataSetChanged();
            refreshCurrentAdapter();
        }
        // Refilters after a rebuild so an open search stays applied to the new group.
        if (searchKeyword != null && !searchKeyword.isEmpty()) {
            presenter.filterGuests(searchKeyword, allGuests);
        }
        // Groups flagged "1" show the localized default-group name; the synthetic all-devices
        // group is flagged "0" and shows its own name. The count excludes the placeholder, so a
        // group of 5 guests shows "(5)" while allGuests holds 6.
        if ("1".equals(group.getIsdefault())) {
            currGroupName.setText(getString(R.string.default_group) + "(" + (group.getList() == null ? 0 : group.getList().size()) + ") ");
        } else {
            currGroupName.setText(group.getGroupname() + "(" + (group.getList() == null ? 0 : group.getList().size()) + ") ");
        }
        return true;
    }

    /**
     * Closes the search row and relayouts the carousel. After 100 ms every carousel child is
     * forced to measure and redraw again, since hiding rlSearch changes the space the card gets.
     */
    public void closeSearch() {
        if (searchKeyword != null && !searchKeyword.isEmpty()) {
            // Cleared as typed text is, so the listener drops the keyword and shows the whole list.
            searchView.getEditText().setText("");
        }
        // Always clears the view's query, even when no keyword was set.
        searchView.setQuery("");
        searchView.getEditText().clearFocus();
        rlSearch.setVisibility(View.GONE);
        homeCardView.requestLayout();
        rlSearch.postDelayed(() -> {
            if (deviceContainer == null) {
                return;
            }
            for (int i = 0; i < deviceContainer.getChildCount(); i++) {
                View v = deviceContainer.getChildAt(i);
                v.requestLayout();
                v.invalidate();
            }
        }, 100);
        // Also clears focus from the search field, so the keyboard does not come back.
        hideKeyboard();
    }


    /**
     * Logged-out users are sent to the login screen instead. Otherwise the refresh icon is greyed
     * and disabled while data reloads.
     */
    public void refreshDevices() {
        if (!SessionState.isLoggedIn()) {
            startActivity(new Intent(getActivity(), Login2Activity.class));
            return;
        }

        homeRefresh.setEnabled(false);
        homeRefresh.setColorFilter(Color.parseColor("#999999"), PorterDuff.Mode.SRC_IN);

        ObjectAnimator homeRefreshAnimation = ObjectAnimator.ofFloat(homeRefresh, "rotation", 0f, 360f);

        homeRefreshAnimation.setDuration(700);

        // Two repeats after the first run give 3 × 700 ms = 2100 ms of spinning, matching the 2100
        // ms timer that re-enables the button.
        homeRefreshAnimation.setRepeatCount(2);

        homeRefreshAnimation.setRepeatMode(ValueAnimator.RESTART);

        homeRefreshAnimation.start();

        new CountDownTimer(2100, 700) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The view may be unbound before the timer ends, so it is checked before
                // re-enabling.
                if (homeRefresh != null) {
                    homeRefresh.setEnabled(true);
                    homeRefresh.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN);
                }
            }
        }
                .start();
        // Passes false here, while EVENT_REFRESH_DEVICE_LIST passes true for the same load.
        presenter.loadUserData(SessionState.username, SessionState.userToken, false);
    }


    /**
     * Works as a toggle: if the menu is showing it is dismissed, otherwise a new menu is built for
     * selectedGuest. onClick relies on this to close the menu after an action; called with no menu
     * showing, it opens one.
     */
    public final void showDeviceMenu() {
        Dialog menu = deviceMenu;
        if (menu != null && menu.isShowing()) {
            deviceMenu.dismiss();
        } else {
            // Menu item clicks are routed back to this fragment's onClick.
            deviceMenu = new DeviceMenuDialog(getContext(), (View v) -> onClick(v));
            deviceMenu.show();
            DeviceMenuDialog dialog = deviceMenu;
            GuestListBean guest = selectedGuest;
            dialog.guest = guest;
            dialog.actionRow.setVisibility(View.VISIBLE);
            String name = StringUtils.formatName(guest.getNametag());
            dialog.idText.setText(dialog.getContext().getString(R.string.deviceid) + dialog.guest.getGuestuuid());
            dialog.nameText.setText(name);
            TextView endTimeText = dialog.endTimeText;
            endTimeText.setText(StringUtils.formatEndTime(endTimeText.getContext(), dialog.guest.getEndtime()));
            ModuleIconLoader.loadModuleIcon(dialog.moduleIcon, guest.getModule());
            // Supported modules just show the upgrade item. For others, the upgrade and new-phone
            // items are detached from their parents and re-added to the two rows.
            if (FeatureCatalog.isSupported(dialog.guest.getModule())) {
                AppUtils.showView(dialog.upgradeItem);
            } else {
                // 不支持时把升级项挪到第一行，换机项挪到第二行
                View upgradeItem = dialog.upgradeItem;
                if (upgradeItem.getVisibility() == View.VISIBLE) {
                    upgradeItem.setVisibility(View.INVISIBLE);
                }
                ((ViewGroup) dialog.upgradeItem.getParent()).removeView(dialog.upgradeItem);
                ((ViewGroup) dialog.newPhoneItem.getParent()).removeView(dialog.newPhoneItem);
                dialog.actionRow.addView(dialog.upgradeItem);
                dialog.secondRow.addView(dialog.newPhoneItem);
            }
            boolean expired;
            if (dialog.guest != null) {
                try {
                    // Endtime is read as seconds and compared with the current time in seconds. A
                    // difference of 0 or less counts as expired, and an unparsable value counts as
                    // not expired.
                    long endTime = Long.parseLong(dialog.guest.getEndtime());
                    long now = System.currentTimeMillis() / 1000L;
                    expired = endTime - now <= 0L;
                } catch (NumberFormatException e) {
                    expired = false;
                }
            } else {
                expired = false;
            }
            // An expired guest hides both action rows and shows only the expired row with the end
            // text replaced.
            if (expired) {
                dialog.actionRow.setVisibility(View.GONE);
                dialog.endTimeText.setText(R.string.expired);
                dialog.secondRow.setVisibility(View.GONE);
                dialog.expiredRow.setVisibility(View.VISIBLE);
            } else {
                dialog.actionRow.setVisibility(View.VISIBLE);
                dialog.secondRow.setVisibility(View.VISIBLE);
                dialog.expiredRow.setVisibility(View.GONE);
            }
            // Any non-zero status disables the six device actions and greys their icons and
            // labels; the copy and renew entries stay usable.
            if (dialog.guest.getStatus() != 0) {
                dialog.restartItem.setEnabled(false);
                dialog.upgradeItem.setEnabled(false);
                dialog.newPhoneItem.setEnabled(false);
                dialog.migrateItem.setEnabled(false);
                dialog.restoreItem.setEnabled(false);
                dialog.renameItem.setEnabled(false);
                dialog.grayOut(dialog.restartIcon);
                dialog.grayOut(dialog.upgradeIcon);
                dialog.grayOut(dialog.newPhoneIcon);
                dialog.grayOut(dialog.migrateIcon);
                dialog.grayOut(dialog.restoreIcon);
                dialog.grayOut(dialog.renameIcon);
                dialog.restartLabel.setTextColor(dialog.getContext().getResources()
                        .getColor(R.color.common_feature_unsupport));
                dialog.upgradeLabel.setTextColor(dialog.getContext().getResources()
                        .getColor(R.color.common_feature_unsupport));
                dialog.newPhoneLabel.setTextColor(dialog.getContext().getResources()
                        .getColor(R.color.common_feature_unsupport));
                dialog.migrateLabel.setTextColor(dialog.getContext().getResources()
                        .getColor(R.color.common_feature_unsupport));
                dialog.restoreLabel.setTextColor(dialog.getContext().getResources()
                        .getColor(R.color.common_feature_unsupport));
                dialog.renameLabel.setTextColor(dialog.getContext().getResources()
                        .getColor(R.color.common_feature_unsupport));
            }
        }
    }

    /**
     * Looks for the first cached guest whose assistance flag is 1 and asks about remote control
     * for that guest only. The single dialog is reused and gets a fresh callback for that guest
     * each time.
     */
    public final void showControlAskDialog() {
        GuestListBean guestUnder = null;
        for (int i = 0; i < CloudStateCache.guests.size(); i++) {
            if (CloudStateCache.guests.get(i).getAssistance() == 1) {
                guestUnder = CloudStateCache.guests.get(i);
                break;
            }
        }
        if (guestUnder != null) {
            if (controlDialog == null) {
                controlDialog = new RemoteAuthDialog(getActivity());
            }
            if (!controlDialog.isShowing()) {
                controlDialog.show();
            }
            // The callback is replaced even when the dialog was already showing, so a later call
            // retargets the open dialog.
            controlDialog.callback = new AssistanceAcceptConsumer(HomeFragment.this, guestUnder);

            String ask = getString(R.string.manager_control_ask, guestUnder.getNametag());
            RemoteAuthDialog dialog = controlDialog;
            if (ask != null) {
                dialog.message.setText(ask);
            }
        }
    }


    /**
     * Routes top-bar and batch-bar clicks; the device menu's own clicks go to onClick instead.
     */
    @OnClick({
            R.id.home_refresh,
            R.id.tv_op,
            R.id.home_search,
            R.id.tv_message,
            R.id.home_settings,
            R.id.device_batch_select_complete_tv,
            R.id.device_batch_select_status_tv,
            R.id.home_group_name,
            R.id.home_order,
            R.id.tv_check_all,
            R.id.tv_exit,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The search entry has no action here.
            case R.id.home_search:
                return;

            case R.id.tv_check_all:

            case R.id.device_batch_select_status_tv:

                // In carousel mode the selection lives in mainAdapter; otherwise it lives in
                // whichever adapter the grid container holds.
                GuestDeviceAdapter adapter = null;
                if (CloudStateCache.state == 0) {
                    adapter = mainAdapter;
                } else {
                    adapter = (GuestDeviceAdapter) deviceContainerGrid.getAdapter();
                }
                // Toggles: if every real guest is selected, all are cleared, otherwise all are
                // selected.
                if (isAllSelected()) {
                    adapter.selectAll(false);
                    tvCheckAll.setDrawable(getResources().getDrawable(R.drawable.ic_common_uncheck));
                } else {
                    tvCheckAll.setDrawable(getResources().getDrawable(R.drawable.ic_common_checked));
                    adapter.selectAll(true);
                }
                // The count is taken from allGuests, so it matches the adapters only while they
                // are bound to that list.
                int number = AppUtils.countSelected(allGuests);
                if (deviceListener != null) {
                    deviceListener.onGuestList(9, null, number);
                }
                break;

            case R.id.tv_exit:
            case R.id.device_batch_select_complete_tv:
                exitBatchMode();
                break;

            // In carousel mode with the pull view showing, startRefresh goes through the
            // XRefreshView listener, which calls refreshDevices and stops the header after 2 s;
            // otherwise the reload is started directly.
            case R.id.home_refresh:
                if (CloudStateCache.state == 0 && refreshView.getVisibility() == View.VISIBLE) {
                    refreshView.startRefresh();
                } else {
                    refreshDevices();
                }
                break;

            case R.id.home_group_name:
                // A negative index only closes the popup. A valid one stores the index and sets
                // needRefresh so the list scrolls to the top. groupIndex is updated even when
                // switchGroup refuses because batch mode is on.
                groupPopup = new GroupPopup(getActivity(), groupList, (newBean, i) -> {
                    if (i >= 0) {
                        groupIndex = i;
                        needRefresh = true;
                        switchGroup(newBean);
                        refreshCurrentAdapter();
                    }
                    if (groupPopup != null && groupPopup.isShowing()) {
                        groupPopup.dismiss();
                    }
                });
                int dp15 = getResources().getDimensionPixelSize(R.dimen.home_popupwindow_adjust_margin);
                groupPopup.showAsDropDown(currGroupName, 0, -dp15);
                break;

            case R.id.home_settings:
                if (modeDialog == null) {
                    modeDialog = new GlobalSettingsDialog((mode) -> {
                        // Acts only when the chosen mode differs from the current one. It applies
                        // the mode, saves it, swaps containers, refreshes with a scroll to the top
                        // and resets the global timer.
                        if (mode != CloudStateCache.state) {
                            setDeviceListMode(mode);

                            needRefresh = true;
                            StringUtils.saveIntPref(getActivity(), "device_list_mode", CloudStateCache.state);
                            updateListMode();
                            refreshCurrentAdapter();
                            MessageEvent messageEvent = new MessageEvent(MessageEvent.EVENT_RESET_GLOBAL_TIMER);
                            EventBus.getDefault().post(messageEvent);
                        }
                    });
                }
                // The settings dialog is built once and reused; its callback always reads the
                // latest state.
                modeDialog.showFragment(getActivity().getSupportFragmentManager());
                break;
            case R.id.tv_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_op:

                // A new menu popup is built per click, with its listener bound to this fragment.
                MenuPopup popup = new MenuPopup(getActivity());
                popup.listener = new HomeMenuListener(HomeFragment.this, popup);
                int moveX = getResources().getDimensionPixelSize(R.dimen.home_popupwindow_adjust_margin);
                popup.showAsDropDown(view, 0, -moveX);
                break;
            case R.id.home_order:
                if (orderPopup == null) {
                    orderPopup = new LayoutPickerPopup(getActivity(), new DeviceLayoutListener(this));
                }
                // The order popup is built once and toggles between shown and dismissed.
                if (orderPopup.popupWindow.isShowing()) {
                    orderPopup.popupWindow.dismiss();

                } else {
                    orderPopup.popupWindow.showAnchored(homeOrder, 2, 4, 0, 10);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Searches the adapter's own list by uuid, which during a search is not allGuests, then
     * updates and notifies the first match only.
     */
    public void updateAdapterStatus(String uuid, final int status, GuestDeviceAdapter adapter) {
        if (adapter != null && adapter.guestList != null) {
            for (int i = 0; i < adapter.guestList.size(); i++) {
                if (adapter.guestList.get(i).getGuestuuid() != null && adapter.guestList.get(i).getGuestuuid().equals(uuid)) {
                    adapter.guestList.get(i).setStatus(status);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Returns the index in allGuests, or −1 when the uuid is absent. The adapters' own lists are
     * updated as well, in case a filtered list is bound.
     */
    public int updateDeviceStatus(final int status, String uuid) {

        int position = -1;

        for (int i = 0; i < allGuests.size(); i++) {
            if (allGuests.get(i).getGuestuuid() != null && allGuests.get(i).getGuestuuid().equals(uuid)) {
                position = i;
                setGuestStatus(position, status);
                break;
            }
        }
        if (gridAdapter != null && gridAdapter.guestList != null) {
            updateAdapterStatus(uuid, status, gridAdapter);
        }
        if (listAdapter != null && listAdapter.guestList != null) {
            updateAdapterStatus(uuid, status, listAdapter);
        }
        if (mainAdapter != null && mainAdapter.guestList != null) {
            updateAdapterStatus(uuid, status, mainAdapter);
        }
        return position;
    }


    /**
     * Delivered on the main thread, so every branch may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int eventType = event.getEventType();

        // Carousel mode: when the centred guest has ip and port and status 0, screenshots are
        // requested for it and for its left and right neighbours.
        if (eventType == MessageEvent.EVENT_REFRESH_SCREEN) {

            if (CloudStateCache.state == 0) {
                int currentItem = deviceContainer.getCurrentItem();
                // Assumes allGuests is non-empty and indexed like the carousel.
                GuestListBean guestUnder = allGuests.get(currentItem);
                if (guestUnder != null && !TextUtils.isEmpty(guestUnder.getIp()) && !TextUtils.isEmpty(guestUnder.getPort())) {
                    if (guestUnder.getStatus() == 0) {

                        presenter.takeScreenshot(guestUnder.getIp(), Integer.parseInt(guestUnder.getPort()), guestUnder.getGuestuuid(), StringUtils.encodeKey(guestUnder.getGuestuuid()), StringUtils.encodeToken(guestUnder.getGuestuuid()));

                        // Neighbours are not checked before parsing. For the placeholder after the
                        // last real guest, the port parse throws and the catch skips it.
                        try {
                            if (currentItem > 0) {
                                guestUnder = allGuests.get(currentItem - 1);
                                presenter.takeScreenshot(guestUnder.getIp(), Integer.parseInt(guestUnder.getPort()), guestUnder.getGuestuuid(), StringUtils.encodeKey(guestUnder.getGuestuuid()), StringUtils.encodeToken(guestUnder.getGuestuuid()));

                            }
                            if (currentItem < allGuests.size() - 1) {
                                guestUnder = allGuests.get(currentItem + 1);
                                presenter.takeScreenshot(guestUnder.getIp(), Integer.parseInt(guestUnder.getPort()), guestUnder.getGuestuuid(), StringUtils.encodeKey(guestUnder.getGuestuuid()), StringUtils.encodeToken(guestUnder.getGuestuuid()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // Grid modes use the same visible-window estimate as the scroll listener but
                // without the 5-second throttle.
                int spanCount = gridLayoutManager.getSpanCount();
                RecyclerView.LayoutManager layoutManager = deviceContainerGrid.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    firstVisiblePosition = manager.findFirstVisibleItemPosition();
                    lastVisiblePosition = manager.findLastVisibleItemPosition();
                }
                if (lastVisiblePosition == 0) {
                    if (CloudStateCache.state == 1) {
                        lastVisiblePosition = firstVisiblePosition + spanCount * 3;

                    } else {
                        lastVisiblePosition = firstVisiblePosition + spanCount * 4;

                    }
                }

                // Math.max clamps a −1 first position to 0.
                for (int i = Math.max(firstVisiblePosition, 0); i < Math.min(lastVisiblePosition + 1, allGuests.size()); i++) {

                    GuestListBean bean = allGuests.get(i);
                    if (bean != null && !TextUtils.isEmpty(bean.getIp()) && !TextUtils.isEmpty(bean.getPort()) && bean.getStatus() == 0) {

                        presenter.takeScreenshot(bean.getIp(), Integer.parseInt(bean.getPort()), bean.getGuestuuid(), StringUtils.encodeKey(bean.getGuestuuid()), StringUtils.encodeToken(bean.getGuestuuid()));
                    }
                }
            }
        } else if (eventType == MessageEvent.EVENT_BATCH_GROUP_SCRIPT) {
            // Built once, with the run/stop callback bound to onScriptAction and the rename
            // callback to sendScriptToDevices. Each event toggles the dialog; on show the script
            // list is requested and comes back through showScripts.
            if (scriptDialog == null) {
                ScriptExecDialog dialog = new ScriptExecDialog(activity, true);
                scriptDialog = dialog;
                ItemCallback<ScriptBean> scriptCallback = this::onScriptAction;
                ResultPairCallback renameCallback = this::sendScriptToDevices;
                dialog.callback = scriptCallback;
                dialog.helper = renameCallback;
            }
            if (scriptDialog.isShowing()) {
                scriptDialog.dismiss();
            } else {
                scriptDialog.show();

                String title = getString(R.string.bsd_script_play);

                TextView tvTitleList = scriptDialog.tvTitleList;
                if (tvTitleList != null) {
                    tvTitleList.setText(title);
                }
                deviceCommander.loadScriptList();
            }
        } else if (eventType == MessageEvent.EVENT_REFRESH_DEVICE_LIST) {
            // Same load as refreshDevices but with the flag set to true and without the button
            // animation.
            presenter.loadUserData(SessionState.username, SessionState.userToken, true);
        } else if (eventType == MessageEvent.EVENT_BATCH_RENAME_DEVICE) {

            // Rename is refused when the sub-account flag is on and ramControl is non-empty and
            // neither "-1" nor "1". For example, "0" is refused, while "1" or an empty value is
            // allowed. The single-device rename in onClick uses the same test.
            if (SessionState.isRamEnabled() && !TextUtils.isEmpty(SessionState.ramControl) && !SessionState.ramControl.equals("-1") && !SessionState.ramControl.equals("1")) {
                StringUtils.showWarningToast(context, getString(R.string.modify_group_permission_no));
            } else {
                RenameDialog renameDialog = new RenameDialog(getContext(), true);
                renameDialog.listener = new GuestSelectionListener(this);
                renameDialog.show();
            }
        } else if (eventType == MessageEvent.EVENT_BATCH_GROUP_SHAKE) {
            // Sends "get_device_type\n" to each selected guest whose status is not 3;
            // ShakeCommandCallback handles each reply.
            GuestPresenter commandSender = presenter;
            List<GuestListBean> guests = allGuests;

            for (int i = 0; i < guests.size(); i++) {
                GuestListBean bean = guests.get(i);
                if (bean.isSelected() && bean.getStatus() != 3) {
                    int guestPort = Integer.parseInt(bean.getPort());
                    TaskDispatcher client = TaskDispatcher.getInstance();

                    client.submitChunked(bean.getIp(), guestPort, bean.getGuestuuid(), "get_device_type\n", new ShakeCommandCallback(commandSender, bean, guestPort));
                }
            }
            // The toast appears at once, before any reply and even when nothing was selected.
            StringUtils.makeToast(activity, getString(R.string.shake_cmd_success), Toast.LENGTH_SHORT).show();
        } else if (eventType == MessageEvent.EVENT_BATCH_COPY_UUID) {
            // Joins the selected uuids with newlines and strips the last one, for example "a\nb\n"
            // becomes "a\nb". Nothing is copied when none is selected.
            StringBuilder stringBuilder = new StringBuilder();
            for (GuestListBean bean : allGuests) {
                if (bean.isSelected()) {
                    stringBuilder.append(bean.getGuestuuid() + "\n");
                }
            }
            if (stringBuilder.length() > 0) {

                String string = stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("\n")).toString();
                String toastText = getActivity().getResources().getString(R.string.home_copy_success_id);
                ClipboardHelper.copyToClipboard(getActivity(), string, toastText);
            }
        } else if (eventType == MessageEvent.EVENT_BATCH_SUB_ACCOUNT) {
            new HomeSubAccountBsDialog(getActivity()).show();
        } else if (eventType == MessageEvent.EVENT_BATCH_REBOOT) {

            // Runs only after the warning is confirmed: reboot is sent to the selected guests,
            // event 1101 is posted with id 1 and batch mode ends.
            showWarnDialog(R.string.home_batch_reboot_tips, () -> {
                presenter.runCommandOnSelected(allGuests, "reboot\n");

                StringUtils.makeToast(activity, getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();

                postMessageEvent(1101, 1);
                exitBatchMode();
            });
        } else if (eventType == MessageEvent.EVENT_BATCH_FACTORY_RESET) {
            // Same confirm-then-send pattern as reboot, with a factory reset of the selected
            // guests.
            showWarnDialog(R.string.home_batch_factory_reset_tips, () -> {
                presenter.factoryResetSelected(allGuests);
                StringUtils.makeToast(activity, getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();

                postMessageEvent(1101, 1);
                exitBatchMode();
            });
        } else if (eventType == MessageEvent.EVENT_BATCH_APP_INSTALL) {

            // The callback is replaced on every show. The file list is requested only while the
            // presenter has its view, the user is logged in and a cloud disk is known, and the
            // result arrives in showRegularFileList.
            if (installDialog == null) {
                installDialog = new RegularFileBatchDialog(regularFiles);
            }
            installDialog.callback = new InstallCallback(HomeFragment.this);
            installDialog.show(getActivity().getSupportFragmentManager(), "tag");
            GuestPresenter guestPresenter = presenter;
            if (guestPresenter.isViewAttached() && SessionState.isLoggedIn() && CloudStateCache.cloudDisk != null) {
                TaskDispatcher.getInstance();
                RegularFileListCallback fileListCallback = new RegularFileListCallback(guestPresenter);
                TaskDispatcher.getInstance().sendCommand(0, 0, "", fileListCallback);
            }
        } else if (eventType == MessageEvent.EVENT_BATCH_APP_UNINSTALL) {
            // The shared list is cleared after show and filled per guest by showInstalledFiles as
            // results arrive.
            if (uninstallDialog == null) {
                uninstallDialog = new InstalledFileBatchDialog(installedFiles);
            }
            uninstallDialog.callback = new UninstallCallback(HomeFragment.this);
            uninstallDialog.show(getActivity().getSupportFragmentManager(), "tag");
            installedFiles.clear();
            presenter.loadInstalledApps(allGuests);
        } else if (eventType == MessageEvent.EVENT_BATCH_APP_KILL) {
            // Kill and start share one dialog and its list, only swapping the callback and title.
            if (appSelectDialog == null) {
                appSelectDialog = new InstalledFileListDialog(installedFiles);
            }
            appSelectDialog.callback = new ForceStopCallback(HomeFragment.this);
            appSelectDialog.show(getActivity().getSupportFragmentManager(), "tag");
            // DialogFragment.show commits asynchronously, so title_tv may not exist yet. The
            // delayed tip sets the title once it does, and its null check skips otherwise.
            tvExit.postDelayed(this::showSelectAppToKillTip, 500);
            installedFiles.clear();
            presenter.loadInstalledApps(allGuests);
        } else if (eventType == MessageEvent.EVENT_BATCH_APP_START) {
            if (appSelectDialog == null) {
                appSelectDialog = new InstalledFileListDialog(installedFiles);
            }
            appSelectDialog.callback = new LaunchCommandCallback(HomeFragment.this);
            appSelectDialog.show(getActivity().getSupportFragmentManager(), "tag");
            tvExit.postDelayed(this::showSelectAppToStartTip, 1000);
            installedFiles.clear();
            presenter.loadInstalledApps(allGuests);
        } else if (eventType == MessageEvent.EVENT_BATCH_HOME) {
            String command = "am start -a android.intent.action.MAIN -c android.intent.category.HOME\n";

            // This goes to the selected guests and asks for no confirmation.
            presenter.runCommandOnSelected(allGuests, command);

            StringUtils.makeToast(activity, getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();

            // Unlike reboot, this neither asks for confirmation nor leaves batch mode.
            postMessageEvent(1101, 1);
        } else if (eventType == MessageEvent.EVENT_BATCH_CLEAR_PROCESS) {
            // Kills processes on the selected guests after confirmation but, unlike reboot, leaves
            // batch mode on.
            showWarnDialog(R.string.home_batch_clear_tips, () -> {
                presenter.killSelectedProcesses(allGuests);
                StringUtils.makeToast(activity, getString(R.string.common_cmd_success1), Toast.LENGTH_SHORT).show();
            });
        } else if (eventType == MessageEvent.EVENT_BATCH_CHANGE_PHONE) {
            // The confirmation logic lives in ChangeProfileConfirm, bound to this fragment.
            showWarnDialog(R.string.home_batch_change_phone_tips, new ChangeProfileConfirm(HomeFragment.this));
        } else if (eventType == MessageEvent.EVENT_BATCH_OVERDUE_DESTROY) {
            showWarnDialog(R.string.home_batch_destroy_overdue_tips, () -> {
                // Only selected guests with status 3 are collected. An empty result gets a toast
                // and keeps batch mode; otherwise the delete request is sent and batch mode ends.
                String uuids = collectSelectedUuids();
                if (TextUtils.isEmpty(uuids)) {
                    StringUtils.makeToast(activity, getString(R.string.tips_no_phone_can_destory), Toast.LENGTH_LONG).show();
                } else {
                    presenter.deleteExpiredGuest(SessionState.username, SessionState.userToken, uuids);
                    exitBatchMode();
                }
            });
        } else if (eventType == MessageEvent.EVENT_SHOW_DEVICE_REBOOT_VIEW) {

            // Shows status 100 for the given uuid at once and records it so group rebuilds keep
            // it. After 10 s the entry is dropped and the status is set back to 0 locally,
            // whatever the device's real state is.
            String telriBexId = event.getContext();
            if (telriBexId != null) {
                updateDeviceStatus(100, telriBexId);
                pendingStatusByUuid.put(telriBexId, 100);
                new Handler().postDelayed(() -> {
                    pendingStatusByUuid.remove(telriBexId);
                    updateDeviceStatus(0, telriBexId);
                }, 10 * 1000);
            }
        } else if (eventType == MessageEvent.EVENT_SHOW_DEVICE_CLONE_VIEW) {

            // Shows status 200 for 50 s. Instead of resetting locally, it then reloads user data,
            // so the real status comes from the server.
            String uuid = event.getContext();
            if (uuid != null) {
                updateDeviceStatus(200, uuid);
                pendingStatusByUuid.put(uuid, 200);
                new Handler().postDelayed(() -> {
                    pendingStatusByUuid.remove(uuid);
                    presenter.refreshUserData(SessionState.username, SessionState.userToken);
                }, 50 * 1000);
            }
        } else if (eventType == MessageEvent.EVENT_SHOW_REFRESH_SUCCESS) {
            // Redraws the carousel's last item, which is the placeholder card whenever the list
            // came from switchGroup or initData.
            GuestDeviceAdapter adapter = this.mainAdapter;
            if (adapter != null) {
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * State 0 shows the carousel. States 1 and 2 show the grid container with the grid adapter and
     * 3 spans or the list adapter and 4 spans. Adapters and spans are set only when they differ,
     * to avoid needless rebinding; any other state shows the grid container unchanged.
     */
    public final void updateListMode() {

        if (CloudStateCache.state == 0) {


            AppUtils.hideView(deviceContainerGrid);
            AppUtils.showView(deviceContainer);

        } else {

            AppUtils.hideView(deviceContainer);
            AppUtils.showView(deviceContainerGrid);
            if (CloudStateCache.state == 1) {
                if (deviceContainerGrid.getAdapter() != gridAdapter) {
                    deviceContainerGrid.setAdapter(gridAdapter);
                }
                if (gridLayoutManager.getSpanCount() != 3) {
                    gridLayoutManager.setSpanCount(3);
                }
            }

            if (CloudStateCache.state == 2) {
                if (deviceContainerGrid.getAdapter() != listAdapter) {
                    deviceContainerGrid.setAdapter(listAdapter);
                }
                if (gridLayoutManager.getSpanCount() != 4) {
                    gridLayoutManager.setSpanCount(4);
                }
            }
        }
    }


    /**
     * Resolves the message from a string resource and shows a WarnDialog that runs the listener on
     * confirm.
     */
    public final void showWarnDialog(int strId, WarnDialog.ConfirmListener listener) {
        String message = AppUtils.getResString(activity, strId);
        WarnDialog dialog = new WarnDialog(activity);
        dialog.listener = listener;
        dialog.message = message;
        dialog.show();
    }

    /**
     * Each bean is cast to SelectableItem, so list elements must implement it. With only the
     * placeholder, or an empty list, the loop runs zero times and the result is true.
     */
    public final boolean isAllSelected() {
        List<GuestListBean> curGuestsBeans = allGuests;
        // 最后一项是占位，不参与判断
        for (int position = 0; position < curGuestsBeans.size() - 1; position++) {
            SelectableItem menuName = (SelectableItem) curGuestsBeans.get(position);
            if (!menuName.isSelected()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Loads user info when no profile is cached and the guest list when both caches are empty.
     * Both requests run on the io scheduler, are observed on the main thread and end when the view
     * is destroyed. Then the placeholder is appended and the carousel is laid out again.
     */
    @Override
    public void initData() {
        if (SessionState.isLoggedIn()) {
            if (!SessionState.hasProfile()) {
                GuestPresenter guestPresenter = presenter;
                String username = SessionState.username;
                String userToken = SessionState.userToken;
                if (guestPresenter.isViewAttached()) {
                    AccountService.getInstance().getUserInfo(username, userToken)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(guestPresenter.view.bindUntilDestroy())
                            .subscribe(new UserInfoObserver(guestPresenter));
                }
            }

        }
        if (SessionState.isLoggedIn()) {
            if (CloudStateCache.guests.size() == 0 && allGuests.size() == 0) {
                GuestPresenter guestPresenter = presenter;
                String username = SessionState.username;
                String userToken = SessionState.userToken;
                if (guestPresenter.isViewAttached()) {
                    AccountService.getInstance().getGuestUser(username, userToken)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(guestPresenter.view.bindUntilDestroy())
                            .subscribe(new GuestListObserver(guestPresenter));
                }
            }
        }

        // Starts a user-data load if allGuests is still empty, in addition to the requests above.
        if (allGuests.isEmpty()) {
            presenter.loadUserData(SessionState.username, SessionState.userToken, false);
        }
        // Appended unconditionally; switchGroup clears and rebuilds the list, so a later reload
        // does not keep this extra copy.
        allGuests.add(new GuestListBean());
        mainAdapter.notifyDataSetChanged();
        homeCardView.requestLayout();
        // After 100 ms each carousel child is measured and drawn again, as in closeSearch.
        rlSearch.postDelayed(() -> {
            if (deviceContainer == null) {
                return;
            }
            for (int i = 0; i < deviceContainer.getChildCount(); i++) {
                View v = deviceContainer.getChildAt(i);
                v.requestLayout();

                v.invalidate();

            }
        }, 100);
    }

    /**
     * Does nothing while llTime is GONE, as in batch mode. The centred guest must have a uuid;
     * otherwise, for example on the placeholder card, the bar turns INVISIBLE.
     */
    public final void updateTimeBar() {
        if (llTime.getVisibility() != View.GONE) {
            if (mainAdapter != null && !mainAdapter.guestList.isEmpty() && deviceContainer.getCurrentItem() != -1 && !TextUtils.isEmpty(mainAdapter.guestList.get(deviceContainer.getCurrentItem()).getGuestuuid())) {
                String queryEndtime = StringUtils.formatEndTime(getContext(), mainAdapter.guestList.get(deviceContainer.getCurrentItem()).getEndtime());
                // An empty formatted end time hides both the time bar and the recharge bar.
                if (!queryEndtime.isEmpty()) {
                    tvTime.setText(queryEndtime);
                    llTime.setVisibility(View.VISIBLE);
                    tvTime.requestLayout();
                    // Close to expiry, the recharge bar is shown and selectedGuest becomes the
                    // centred guest, so the bottom button recharges that device. The click
                    // listener is set again on each call.
                    if (StringUtils.isExpiringSoon(mainAdapter.guestList.get(deviceContainer.getCurrentItem()).getEndtime())) {
                        bottomRechargeView.setVisibility(View.VISIBLE);
                        selectedGuest = mainAdapter.guestList.get(deviceContainer.getCurrentItem());


                        tvBottomRecharge.setOnClickListener(v -> openRechargePage());
                    } else {
                        bottomRechargeView.setVisibility(View.GONE);
                    }
                } else {
                    bottomRechargeView.setVisibility(View.GONE);
                    llTime.setVisibility(View.INVISIBLE);
                }
            } else {
                llTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Always stores the mode globally. The refresh views are toggled only once they are bound,
     * which they are not yet during getLayoutId.
     */
    public final void setDeviceListMode(int mode) {
        CloudStateCache.state = mode;
        if (refreshView != null && refreshView2 != null) {
            if (mode == 0) {
                refreshView.setVisibility(View.VISIBLE);
                refreshView2.setVisibility(View.GONE);
                topShadow.setVisibility(View.GONE);
            } else {
                refreshView.setVisibility(View.GONE);
                refreshView2.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void showLoading() {
        // Reuses the loading text cached in initViews.
        loadingDialog.updateMessage(loadingText);
    }

    @Override
    public void showOnlineDevices(List<DeviceInfo> deviceInfos) {
    }

    /**
     * Updates the script dialog only while it is showing. runOnUiThread runs at once on the main
     * thread and posts otherwise.
     */
    @Override
    public void showScripts(List<ScriptBean> scriptList) {
        Dialog dialog = scriptDialog;
        if (dialog != null && dialog.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    scriptDialog.replaceScripts(scriptList);
                }
            });
        }
    }

    @Override
    public void showError(int code, String msg) {
        // Only code −21 is shown to the user, as a tips dialog; every other error is ignored here.
        if (code == -21) {
            showTipsDialog(msg);
        }
    }

    @Override
    public void hideLoading() {
        hideLoading2();
    }

    /**
     * Posts a MessageEvent of the given type with the given id; used for events 1101 and 1102 and
     * the timer events.
     */
    public final void postMessageEvent(int type, int messageId) {
        MessageEvent msg = new MessageEvent(type);
        msg.setId(messageId);
        EventBus.getDefault().post(msg);
    }

    @Override
    public void showGuestMessage(String tips) {
        // Event 1102 with id 2 is posted before the toast.
        postMessageEvent(1102, 2);
        StringUtils.makeToast(getActivity(), tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCount(int counter) {
    }

    /**
     * Binds all three adapters to the given list; a null list is ignored.
     */
    @Override
    public void showGuestFiles(List<GuestListBean> data) {
        if (data == null) {
            return;
        }
        if (gridAdapter != null) {
            gridAdapter.guestList = data;
            gridAdapter.notifyDataSetChanged();
        }
        if (listAdapter != null) {
            listAdapter.guestList = data;
            listAdapter.notifyDataSetChanged();
        }
        if (mainAdapter != null) {
            // The placeholder is added to the same list object the grid and list adapters were
            // just given, so they hold it too.
            data.add(new GuestListBean());
            mainAdapter.guestList = data;
            mainAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPosition(PositionInfo positionInfo) {
    }

    /**
     * Runs on the UI thread and fills the list only while the install dialog is showing. It keeps
     * just FILE_APK entries and replaces the backing list's contents in place.
     */
    @Override
    public void showRegularFileList(List<RegularFileBean> fileList) {
        getActivity().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (installDialog != null && installDialog.getDialog() != null && installDialog.getDialog().isShowing()) {
                            installDialog.title_tv.setText(getString(R.string.select_install));
                            regularFiles.clear();
                            for (int i = 0; i < fileList.size(); i++) {
                                if (fileList.get(i).getFileType() == FileType.FILE_APK) {
                                    regularFiles.add(fileList.get(i));
                                }
                            }
                            installDialog.adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void showFileMessage(String msg) {
        StringUtils.makeToast(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDevices(List<DeviceInfo> deviceInfos) {
    }

    @Override
    public void showDeviceDetail(DeviceInfo deviceInfo) {
    }

    @Override
    public void showToast(String err) {
    }

    @Override
    public void updateStatus(int code, boolean succ) {
    }

    /**
     * Only code 0 has an effect. The guest is then flagged with assistance 2 in both allGuests and
     * the cache, and onGuestList type 2 refuses to open such a guest.
     */
    @Override
    public void showGuestFileError(int code, String guestuuid) {
        if (code != 0) {
            return;
        }
        for (int i = 0; i < allGuests.size(); i++) {
            if (guestuuid.equals(allGuests.get(i).getGuestuuid())) {
                allGuests.get(i).setAssistance(2);
                notifyItemAt(i);
                break;
            }
        }
        for (int i = 0; i < CloudStateCache.guests.size(); i++) {
            if (guestuuid.equals(CloudStateCache.guests.get(i).getGuestuuid())) {
                CloudStateCache.guests.get(i).setAssistance(2);
                break;
            }
        }
    }

    /**
     * On code 0 the guest's assistance flag is reset to 0 in both lists. Then a type-9 session
     * packet for this user and guest is sent to its ip and port on the dispatcher's cached pool.
     */
    @Override
    public void updateGuest(int code, GuestListBean bean) {
        if (code != 0) {
            return;
        }
        for (int i = 0; i < allGuests.size(); i++) {
            if (bean.getGuestuuid().equals(allGuests.get(i).getGuestuuid())) {
                allGuests.get(i).setAssistance(0);
                notifyItemAt(i);
                break;
            }
        }
        for (int i = 0; i < CloudStateCache.guests.size(); i++) {
            if (bean.getGuestuuid().equals(CloudStateCache.guests.get(i).getGuestuuid())) {
                CloudStateCache.guests.get(i).setAssistance(0);
                break;
            }
        }
        String userId = SessionState.userId;
        String guestuuid = bean.getGuestuuid();
        String ip = bean.getIp();
        int port = Integer.parseInt(bean.getPort());
        TaskDispatcher.getInstance();
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        SessionPacket packet = SessionPacket.create(9, userId, 0, guestuuid, Integer.parseInt("0"));
        ClipboardClient task = new ClipboardClient<>(ip, port, packet);
        dispatcher.cachedPool.execute(task);
    }

    @Override
    public void showMessage(String err) {
    }

    /**
     * Runs on the UI thread. The uninstall dialog takes priority and the early return keeps
     * results out of the app-select dialog when both exist.
     */
    @Override
    public void showInstalledFiles(List<InstalledFileBean> fileList) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (uninstallDialog != null && uninstallDialog.getDialog() != null && uninstallDialog.getDialog().isShowing()) {
                    uninstallDialog.title_tv.setText(getString(R.string.select_uninstall));

                    // Results from several guests pile up in the one list; containsBean drops
                    // entries equal to one already present.
                    for (int i = 0; i < fileList.size(); i++) {
                        if (!containsBean(installedFiles, fileList.get(i))) {
                            installedFiles.add(fileList.get(i));
                        }
                    }
                    uninstallDialog.adapter.notifyDataSetChanged();
                    return;
                }
                if (appSelectDialog != null && appSelectDialog.getDialog() != null && appSelectDialog.getDialog().isShowing()) {
                    for (int i = 0; i < fileList.size(); i++) {
                        if (!containsBean(installedFiles, fileList.get(i))) {
                            installedFiles.add(fileList.get(i));
                        }
                    }
                    appSelectDialog.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Linear search with equals, so merging m results into n entries costs about n×m comparisons.
     */
    public boolean containsBean(List<InstalledFileBean> installedFiles, InstalledFileBean fileBean) {
        boolean b = false;
        for (int i = 0; i < installedFiles.size(); i++) {
            if (installedFiles.get(i).equals(fileBean)) {
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Type 4 runs a script on the selected guests, type 2 runs it through deviceCommander, and
     * type 6 sends "stop_script\n" to the selected guests.
     */
    public void onScriptAction(int type, ScriptBean bean, int programType) {
        if (type == 4) {

            String fileName = bean.getFileName();


            String lastCommand = "run_script " + fileName + " --speed=1.0 --loop_type=0 --loop_value=1 --loop_delay=0" + "\n";
            // Saved settings are a semicolon-separated string; the default "0;0;9;1" also stands
            // in when the read is empty.
            String read = StringUtils.readScriptSettings(activity, fileName, "0;0;9;1");


            if (TextUtils.isEmpty(read)) {
                read = "0;0;9;1";
            }
            String[] arr = read.split(";");
            // Fewer than three fields sends the fixed command above through sendShellCommandRetry.
            if (arr.length < 3) {

                for (int j = 0; j < allGuests.size(); j++) {

                    if (allGuests.get(j).isSelected()) {

                        deviceCommander.sendShellCommandRetry(allGuests.get(j), lastCommand);
                    }
                }
            } else {
                // Field 0 is the loop type, field 1 becomes --loop_delay and field 2 indexes
                // zoomLevels for --speed. Tracing the default "0;0;9;1": loop type "0", delay "0",
                // index 9, and the loop value is field 3, "1".
                String loopType = arr[0];
                String v = arr[1];
                int speedIndex = Integer.parseInt(arr[2]);
                String count;
                if ("1".equals(loopType)) {
                    String hour = arr[3];
                    String minus = arr[4];
                    String second = arr[5];

                    // Loop type "1" reads hours, minutes and seconds from fields 3 to 5 and sends
                    // total seconds. For example, "1;5;9;1;30;0" gives 1×3600 + 30×60 + 0 = 5400.
                    count = "" + (Integer.parseInt(minus) * 60 + Integer.parseInt(hour) * 3600 + Integer.parseInt(second));
                } else if ("2".equals(loopType)) {
                    count = "1";
                } else {
                    count = arr[3];
                }
                // A loop value of "0" is sent as "1".
                if ("0".equals(count)) {
                    count = "1";
                }
                // 重置计数器
                GuestScriptPresenter.finishedTasks = 0;
                GuestScriptPresenter.activeTasks = 0;
                // Locale.US forces a dot in the %.1f speed, whatever the device's locale.
                lastCommand = String.format(Locale.US, "run_script %s --speed=%.1f --loop_type=%s --loop_value=%s --loop_delay=%s\n", fileName, FeatureCatalog.zoomLevels[speedIndex], loopType, count, v);


                for (int j = 0; j < allGuests.size(); j++) {

                    if (allGuests.get(j).isSelected()) {

                        GuestScriptPresenter commander = deviceCommander;
                        String ip = allGuests.get(j).getIp();
                        int port = Integer.parseInt(allGuests.get(j).getPort());
                        String guestuuid = allGuests.get(j).getGuestuuid();
                        // Each selected guest gets the command as a chunked TaskDispatcher
                        // submission with a ShellCommandCallback carrying the same ip, port, uuid
                        // and command.
                        TaskDispatcher.getInstance().submitChunked(ip, port, guestuuid, lastCommand, new ShellCommandCallback(commander, ip, port, guestuuid, lastCommand, 1));
                    }
                }
            }
        } else if (type == 2) {
            String fileName = bean.getFileName();

            deviceCommander.executeScript(fileName);
        } else if (type == 6) {

            for (int j = 0; j < allGuests.size(); j++) {

                if (allGuests.get(j).isSelected()) {

                    deviceCommander.sendShellCommandRetry(allGuests.get(j), "stop_script\n");
                }
            }
        }
    }

    /**
     * Configures PeerClient with the first cached guest that has uuid, ip and port, and only then
     * asks deviceCommander to rename the script.
     */
    public void sendScriptToDevices(String oldName, String newName) {
        for (GuestListBean guestsBean : CloudStateCache.guests) {
            if (
                    !TextUtils.isEmpty(guestsBean.getGuestuuid()) &&
                            !TextUtils.isEmpty(guestsBean.getIp()) &&
                            !TextUtils.isEmpty(guestsBean.getPort())) {
                PeerClient.setConfig(guestsBean.getIp(),
                        Integer.parseInt(guestsBean.getPort()),
                        guestsBean.getGuestuuid());
                break;
            }
        }
        deviceCommander.renameScript(oldName, newName);
    }

    /**
     * Sends the migration request for selectedGuest, then runs HomeFragmentDelayedTask after 1 s.
     */
    public void migrateDevice() {

        presenter.outMigration(SessionState.username, SessionState.userToken, selectedGuest);
        // The loading message is cleared only when the dialog is not already showing.
        if (!loadingDialog.isShowing()) {
            loadingDialog.updateMessage("");
        }


        new Handler().postDelayed(new HomeFragmentDelayedTask(this), 1000);
    }

    /**
     * Called 500 ms after the kill dialog is shown, so title_tv has had time to exist.
     */
    public void showSelectAppToKillTip() {
        InstalledFileListDialog dialog = appSelectDialog;
        if (dialog != null) {
            String tipText = getString(R.string.select_app_to_kill);
            TextView titleText = dialog.title_tv;
            if (titleText != null) {
                titleText.setText(tipText);
            }
        }
    }

    /**
     * Called 1000 ms after the start dialog is shown.
     */
    public void showSelectAppToStartTip() {
        InstalledFileListDialog dialog = appSelectDialog;
        if (dialog != null) {
            String tipText = getString(R.string.select_app_to_start);


            TextView titleText = dialog.title_tv;
            if (titleText != null) {
                titleText.setText(tipText);
            }
        }
    }

    /**
     * Sends "factory_reset\n" for selectedGuest. The clone-view event posted below makes
     * onMessageEvent show status 200 for 50 s and then reload user data; HomeFragmentRefreshTask
     * runs after 1 s.
     */
    public void factoryResetDevice() {

        presenter.factoryReset(SessionState.username, SessionState.userToken, selectedGuest, "factory_reset\n");
        if (!loadingDialog.isShowing()) {
            loadingDialog.updateMessage("");
        }
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setEventType(MessageEvent.EVENT_SHOW_DEVICE_CLONE_VIEW);
        messageEvent.setContext(selectedGuest.getGuestuuid());
        EventBus.getDefault().post(messageEvent);
        new Handler().postDelayed(new HomeFragmentRefreshTask(this), 1_000);
    }

    /**
     * Handles clicks from the device menu and the bottom bar. Cases that break reach the final
     * showDeviceMenu, which closes the open menu. Cases that return either closed it already or,
     * like copy, leave it open.
     */
    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.device_name:
            case R.id.device_copy:
                String toastText = getActivity().getResources().getString(R.string.home_copy_success_id);
                // Copies selectedGuest's uuid with a success toast.
                ClipboardHelper.copyToClipboard(getActivity(), this.selectedGuest.getGuestuuid(), toastText);
                return;
            // Clone needs a login, a selected guest and status 0; otherwise a login screen or a
            // toast explains why.
            case R.id.btn_bottom_clone:
                if (!SessionState.isLoggedIn()) {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                } else if (selectedGuest == null) {
                    String hint = AppUtils.getStringRes(getActivity(), R.string.home_select_device);
                    StringUtils.makeToast(getActivity(), hint, Toast.LENGTH_SHORT).show();
                } else {
                    if (selectedGuest.getStatus() != 0) {
                        StringUtils.makeToast(context, StringUtils.statusMessage(getContext(), selectedGuest.getStatus()), Toast.LENGTH_SHORT).show();
                    } else {
                        HomeCloneBsDialog bsDialog = new HomeCloneBsDialog(getActivity(), selectedGuest.getGuestuuid(), selectedGuest.getNametag(), selectedGuest.getModule_name(), selectedGuest.getModule());
                        bsDialog.show();
                    }
                }
                break;
            // Migration runs only for status 0 and after the warning is confirmed.
            case R.id.btn_bottom_migration:
                if (selectedGuest.getStatus() != 0) {
                    StringUtils.makeToast(context, StringUtils.statusMessage(getContext(), selectedGuest.getStatus()), Toast.LENGTH_SHORT).show();
                } else {
                    WarnDialog.ConfirmListener migrate = this::migrateDevice;
                    String message = AppUtils.getResString(activity, R.string.home_tips_out_migration);


                    WarnDialog warnDialog = new WarnDialog(activity);
                    warnDialog.listener = migrate;
                    warnDialog.message = message;
                    warnDialog.show();
                }
                break;
            // Closes the menu first, then shows either a tips dialog naming the current status or
            // the new-phone dialog.
            case R.id.ll_new_phone:
                showDeviceMenu();
                if (selectedGuest.getStatus() != 0) {
                    String message = String.format(getString(R.string.tips_phone_is_during), StringUtils.statusHint(getContext(), selectedGuest.getStatus()));


                    TipsDialog dialog = new TipsDialog(getContext());
                    dialog.setTitle(getString(R.string.common_tips));
                    dialog.setMessage(message);
                    dialog.show();
                } else {
                    NewPhoneDialog dialog = new NewPhoneDialog(getContext(), selectedGuest);
                    dialog.show();
                }
                return;
            case R.id.btn_over_renew:
            case R.id.btn_bottom_renew:

                this.openRechargePage();
                break;

            // Closes the menu before the permission check; a refused rename returns without
            // opening anything.
            case R.id.btn_bottom_rename:

                showDeviceMenu();
                if (SessionState.isRamEnabled() && !TextUtils.isEmpty(SessionState.ramControl) && !SessionState.ramControl.equals("-1") && !SessionState.ramControl.equals("1")) {
                    StringUtils.showWarningToast(context, getString(R.string.modify_group_permission_no));
                    return;
                }
                RenameDialog editDialog = new RenameDialog(getActivity(), false);

                editDialog.listener = new NameEditCallback(this);
                editDialog.show();

                String name = selectedGuest.getNametag();
                // The name is filled in after show, once the input view exists.
                editDialog.textInputLayout.setText(name);
                return;
            // Reboot is confirmed through an ExitDialog, then the command is sent, loading is
            // shown and HomeFragmentRetryTask runs after 1 s.
            case R.id.btn_bottom_restart:
                if (selectedGuest.getStatus() != 0) {
                    StringUtils.makeToast(context, StringUtils.statusMessage(getContext(), selectedGuest.getStatus()), Toast.LENGTH_SHORT).show();
                } else {
                    ExitDialog exitDialog = new ExitDialog(getActivity());
                    exitDialog.confirmListener = () -> {
                        presenter.sendCommand(selectedGuest, "reboot\n");
                        showLoading(getString(R.string.during_reload));
                        new Handler().postDelayed(new HomeFragmentRetryTask(this), 1000);
                    };
                    exitDialog.show();
                    exitDialog.setMessage(AppUtils.getStringRes(getActivity(), R.string.home_tips_reboot));
                }
                break;
            // Factory reset needs status 0 and a confirmed warning before factoryResetDevice runs.
            case R.id.btn_bottom_restore:
                if (selectedGuest.getStatus() != 0) {
                    StringUtils.makeToast(context, StringUtils.statusMessage(getContext(), selectedGuest.getStatus()), Toast.LENGTH_SHORT).show();
                } else {
                    showWarnDialog(R.string.home_tips_reset_factory, this::factoryResetDevice);
                }
                break;
            case R.id.device_upgrade:

                openUpgradePage();
                break;
            // Sub-account sessions are refused with a tip; otherwise GuestRemoveConfirmListener
            // runs once the warning is confirmed.
            case R.id.ll_destroy:
                if (selectedGuest == null) {
                    StringUtils.makeToast(getActivity(), AppUtils.getStringRes(getActivity(), R.string.home_select_device), Toast.LENGTH_SHORT).show();
                } else if (!SessionState.isRamEnabled()) {
                    showWarnDialog(R.string.home_batch_destroy_overdue_tips, new GuestRemoveConfirmListener(this, selectedGuest));

                } else {
                    StringUtils.makeToast(getActivity(), AppUtils.getStringRes(getActivity(), R.string.home_main_account_renew_tips), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return;
        }
        // 操作完成后收起设备菜单
        showDeviceMenu();
    }

    @Override
    public void showFileName(String nametag) {
        // Without a pending name the whole list is reloaded instead of patched.
        if (pendingNametag == null) {
            refreshDevices();
            return;
        }
        selectedGuest.setNametag(pendingNametag);

        int index = -1;
        String refreshPayload;
        // Carousel mode patches the centred item with the "refresh_name" payload. Grid modes find
        // selectedGuest's uuid in allGuests and patch that index in the current adapter, or do
        // nothing if it is missing.
        if (CloudStateCache.state == 0) {
            index = deviceContainer.getCurrentItem();
            refreshPayload = "refresh_name";
            mainAdapter.notifyItemChanged(index, refreshPayload);
            return;
        } else {
            for (int i = 0; i < allGuests.size(); i++) {
                if (TextUtils.equals(allGuests.get(i).getGuestuuid(), selectedGuest.getGuestuuid())) {
                    index = i;
                    break;
                }
            }
            if (index == -1) return;
            refreshPayload = "refresh_name";
            deviceContainerGrid.getAdapter().notifyItemChanged(index, refreshPayload);
        }
    }

    /**
     * Notifies whichever adapter is on screen, mainAdapter in carousel mode and the grid
     * container's adapter otherwise.
     */
    public final void notifyItemAt(final int position) {
        RecyclerView.Adapter itemInserter = CloudStateCache.state == 0 ? mainAdapter : deviceContainerGrid.getAdapter();
        itemInserter.notifyItemChanged(position);
    }

    /**
     * Rebinds the adapter on screen. When either reset flag is set, both are cleared and the list
     * jumps to position 0; the carousel skips the jump if it is already there.
     */
    public final void refreshCurrentAdapter() {
        if (CloudStateCache.state == 0) {
            if (mainAdapter != null) {
                mainAdapter.notifyDataSetChanged();
                if (needScrollReset || needRefresh) {
                    needScrollReset = false;
                    needRefresh = false;
                    if (deviceContainer.getCurrentItem() == 0) {
                        return;
                    }
                    deviceContainer.scrollToPosition(0);
                }
            }
        } else {
            if (deviceContainerGrid != null) {
                deviceContainerGrid.getAdapter().notifyDataSetChanged();
                if (needScrollReset || needRefresh) {
                    needScrollReset = false;
                    needRefresh = false;

                    deviceContainerGrid.scrollToPosition(0);
                }
            }
        }
    }

    /**
     * Indices outside allGuests are ignored, so the −1 "not found" index has no effect.
     */
    public void setGuestStatus(int targetIndex, int newStatus) {
        if (targetIndex >= 0 && targetIndex <= allGuests.size() - 1) {
            allGuests.get(targetIndex).setStatus(newStatus);
            notifyItemAt(targetIndex);
        }
    }

    @Override
    public void showFailure(int code, String msg) {
    }

    @Override
    public void showWarning(String msg) {
    }

    @Override
    public void onDeviceListEmpty() {
    }

    /**
     * Sets the scroll flag first so the rebuild in reloadGroups ends at the top, then resets the
     * global timer.
     */
    @Override
    public void onReload() {
        needScrollReset = true;
        reloadGroups();
        postMessageEvent(MessageEvent.EVENT_RESET_GLOBAL_TIMER, 0);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * The result string is searched for each guest's uuid. The first guest whose uuid it contains
     * gets a "refresh_screen" redraw, and at most one item is updated per call.
     */
    @Override
    public void onSuccess(String t) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < allGuests.size(); i++) {
                    String uuid = allGuests.get(i).getGuestuuid();
                    if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(t) && t.contains(uuid)) {
                        RecyclerView.Adapter adapter = null;
                        if (CloudStateCache.state == 0) {
                            // With no search active, the allGuests index is used directly. With a
                            // search, the item is found by uuid in the adapter's own list because
                            // positions differ.
                            if (searchKeyword == null || searchKeyword.isEmpty()) {
                                adapter = mainAdapter;
                            } else {
                                for (int j = 0; j < mainAdapter.guestList.size(); j++) {
                                    if (mainAdapter.guestList.get(j).getGuestuuid() != null && mainAdapter.guestList.get(j).getGuestuuid().equals(uuid)) {
                                        mainAdapter.notifyItemChanged(j, "refresh_screen");
                                        break;
                                    }
                                }
                                return;
                            }
                        } else {
                            if (deviceContainerGrid == null) {
                                return;
                            }
                            if (searchKeyword == null || searchKeyword.isEmpty()) {
                                adapter = deviceContainerGrid.getAdapter();
                            } else {
                                for (int j = 0; j < ((GuestDeviceAdapter) deviceContainerGrid.getAdapter()).guestList.size(); j++) {
                                    if (((GuestDeviceAdapter) deviceContainerGrid.getAdapter()).guestList.get(j).getGuestuuid() != null && ((GuestDeviceAdapter) deviceContainerGrid.getAdapter()).guestList.get(j).getGuestuuid()
                                            .equals(uuid)) {
                                        deviceContainerGrid.getAdapter().notifyItemChanged(j, "refresh_screen");
                                        break;
                                    }
                                }
                                return;
                            }
                        }
                        adapter.notifyItemChanged(i, "refresh_screen");
                        return;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds groups on every call and resets the global timer only when going offline.
     */
    @Override
    public void setGuestFileEnabled(boolean online) {
        reloadGroups();
        if (!online) {
            postMessageEvent(MessageEvent.EVENT_RESET_GLOBAL_TIMER, 0);
        }
    }

    /**
     * Dispatches adapter callbacks by type: 5 screenshot, 3 post MessageEvent(5) or log in, 1
     * menu, 2 open the client, 7 cancel assistance, 8 enter batch mode, 9 start batch select, 11
     * recharge.
     */
    @Override
    public void onGuestList(int type, GuestListBean deviceBean, int adapterPosition) {
        // In carousel mode, callbacks from a card that is not centred are dropped, except type 8.
        // For example, tapping position 2 while 1 is centred changes nothing. Every accepted
        // callback, including the grid scroll listener's screenshot requests, replaces
        // selectedGuest.
        if (!(CloudStateCache.state == 0 && adapterPosition != deviceContainer.getCurrentItem() && type != 8)) {
            selectedGuest = deviceBean;
        } else {
            return;
        }
        // Status 3 opens the recharge page, other non-zero statuses do nothing, and only status 0
        // leads to a screenshot.
        if (type == 5) {
            if (deviceBean.getStatus() == 3) {
                openRechargePage();
                return;
            } else if (deviceBean.getStatus() != 0) {
                return;
            }
            if (deviceBean.getGuestuuid() != null && deviceBean.getPort() != null) {
                if (CloudStateCache.state != 0) {
                    if (deviceContainerGrid == null) {
                        return;
                    } else {

                        RecyclerView.LayoutManager layoutManager = deviceContainerGrid.getLayoutManager();
                        int spanCount = gridLayoutManager.getSpanCount();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                            firstVisiblePosition = manager.findFirstVisibleItemPosition();
                            lastVisiblePosition = manager.findLastVisibleItemPosition();
                        }
                        if (lastVisiblePosition == 0) {
                            if (CloudStateCache.state == 1) {
                                lastVisiblePosition = firstVisiblePosition + spanCount * 3;
                            } else {
                                lastVisiblePosition = firstVisiblePosition + spanCount * 4;
                            }
                        }

                        // In grid modes the screenshot is skipped when the position has left the
                        // estimated visible window during the 1-second delay.
                        if (adapterPosition >= firstVisiblePosition && adapterPosition <= lastVisiblePosition) {
                            presenter.takeScreenshot(deviceBean.getIp(), Integer.parseInt(deviceBean.getPort()), deviceBean.getGuestuuid(), StringUtils.encodeKey(deviceBean.getGuestuuid()), StringUtils.encodeToken(deviceBean.getGuestuuid()));
                        }
                    }
                } else {
                    presenter.takeScreenshot(deviceBean.getIp(), Integer.parseInt(deviceBean.getPort()), deviceBean.getGuestuuid(), StringUtils.encodeKey(deviceBean.getGuestuuid()), StringUtils.encodeToken(deviceBean.getGuestuuid()));
                }
            }
        } else if (type == 3) {
            if (!SessionState.isLoggedIn()) {
                startActivity(new Intent(getActivity(), Login2Activity.class));
            } else {
                MessageEvent messageEvent = new MessageEvent(5);
                EventBus.getDefault().post(messageEvent);
            }
        } else if (type == 1) {
            showDeviceMenu();
        } else if (type == 2) {
            // Opening the client requires a status other than 3, an assistance flag other than 2,
            // status 0 and noclick not equal to 1, checked in that order.
            if (deviceBean.getStatus() == 3) {
                openRechargePage();
                return;
            }
            if (selectedGuest.getAssistance() == 2) {
                StringUtils.makeToast(getActivity(), getString(R.string.common_tips_device_cant_use), Toast.LENGTH_SHORT).show();
                return;
            }
            if (deviceBean.getStatus() != 0 || deviceBean.getNoclick() == 1) {
                return;
            }
            Intent boomIntent = new Intent(getActivity(), ClientActivity.class);
            boomIntent.putExtra("deviceBean", deviceBean);
            // Started from the activity, so the result with this request code goes to the
            // activity, not to this fragment.
            getActivity().startActivityForResult(boomIntent, 36870);
        } else if (type == 7) {
            presenter.cancelAssistance(SessionState.username, SessionState.userToken, deviceBean);
        } else if (type == 8) {
            enterBatchMode();
        } else if (type == 9) {
            startBatchSelect();
        } else if (type == 11) {

            openRechargePage();
        }
    }

    /**
     * Puts the adapter on screen into select mode 1 before the batch bar is shown.
     */
    public void startBatchSelect() {
        GuestDeviceAdapter selector = CloudStateCache.state == 0 ? mainAdapter : (GuestDeviceAdapter) deviceContainerGrid.getAdapter();
        selector.setSelectMode(1);
        enterBatchMode();
    }

    /**
     * Joins the uuids of selected guests with status 3 using "-". For example, selected A (status
     * 3), B (status 0) and C (status 3) give "A-C", and no matches give "".
     */
    public final String collectSelectedUuids() {
        String out = "";
        for (int i = 0; i < allGuests.size(); i++) {
            GuestListBean bean = allGuests.get(i);
            if (bean.isSelected()) {
                if (bean.getStatus() == 3) {
                    if (!TextUtils.isEmpty(out)) {
                        out = out + "-";
                    }
                    StringBuilder builder = new StringBuilder();
                    builder.append(out);
                    builder.append(allGuests.get(i).getGuestuuid());
                    out = builder.toString();
                }
            }
        }
        return out;
    }

    /**
     * Hides the soft keyboard using the search field's window token.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(searchView.getEditText().getWindowToken(), 0);
        searchView.getEditText().clearFocus();
    }

    /**
     * Resets both scroll flags and the search, empties allGuests, rebinds the adapters to it,
     * rebuilds groups in logged-out form and cancels the global timer.
     */
    @Override
    public void onLogout(int params) {

        needScrollReset = true;
        needRefresh = true;
        searchKeyword = "";
        searchView.setQuery("");
        closeSearch();
        allGuests.clear();
        listAdapter.guestList = allGuests;
        listAdapter.notifyDataSetChanged();
        gridAdapter.guestList = allGuests;
        gridAdapter.notifyDataSetChanged();
        mainAdapter.guestList = allGuests;
        mainAdapter.notifyDataSetChanged();
        // Logged out, this forces mode 0 and hides the bar; it returns before rebuilding if either
        // cache list is null.
        reloadGroups();
        postMessageEvent(MessageEvent.EVENT_CANCEL_GLOBAL_TIMER, 0);
    }

    /**
     * Shows the bar and applies the saved mode when logged in, then rebuilds groupList from the
     * caches. It switches to the group at groupIndex, offers any pending remote-control request
     * and posts event 1102: id 3 if any cached guest has status 1, 2 or 4, otherwise id 0.
     */
    public synchronized void reloadGroups() {
        if (!SessionState.isLoggedIn()) {
            homeBar.setVisibility(View.INVISIBLE);
            setDeviceListMode(0);
        } else {
            homeBar.setVisibility(View.VISIBLE);
            int mode = StringUtils.getIntPref(getActivity(), "device_list_mode", 0);
            setDeviceListMode(mode);
        }
        if (CloudStateCache.newGuests == null || CloudStateCache.guests == null) {
            return;
        }

        groupList.clear();
        groupList.addAll(CloudStateCache.newGuests);
        NewguestListBean group = new NewguestListBean();
        group.setGroupname(getString(R.string.common_all_device));
        group.setIsdefault("0");
        group.setList(CloudStateCache.guests);
        // The synthetic all-devices group wraps CloudStateCache.guests itself and is inserted at
        // index 0, so group indices shift by one relative to newGuests.
        groupList.add(0, group);

        // Clamped after the rebuild, because the group count can shrink between reloads.
        if (groupIndex >= groupList.size()) {
            groupIndex = 0;
        }

        NewguestListBean selected = groupList.get(groupIndex);
        selected.setSelect(true);
        updateListMode();

        // A null argument makes switchGroup use groupList[groupIndex]; it does nothing while batch
        // selection is on.
        switchGroup(null);
        refreshCurrentAdapter();

        showControlAskDialog();

        boolean flag = false;
        for (int i = 0; i < CloudStateCache.guests.size(); i++) {
            GuestListBean localGuestBeans = CloudStateCache.guests.get(i);
            if (localGuestBeans.getStatus() == 1 || localGuestBeans.getStatus() == 2 || localGuestBeans.getStatus() == 4) {
                flag = true;
                postMessageEvent(1102, 3);
                break;
            }
        }
        if (!flag) {
            postMessageEvent(1102, 0);
        }
    }

    /**
     * Checks run in order: login, sub-account (tip only), then a selected guest. The recharge
     * screen gets pay_type 1 and the guest's uuid, name, module and feature.
     */
    public final void openRechargePage() {
        if (!SessionState.isLoggedIn()) {
            startActivity(new Intent(getActivity(), Login2Activity.class));
            return;
        }
        if (SessionState.isRamEnabled()) {
            String hint = AppUtils.getStringRes(getActivity(), R.string.home_main_account_renew);
            StringUtils.makeToast(getActivity(), hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedGuest == null) {
            String rawMessage = AppUtils.getStringRes(getActivity(), R.string.home_select_device);
            StringUtils.makeToast(getActivity(), rawMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        GuestListBean bean = selectedGuest;
        Intent payIntent = new Intent(getActivity(), RechargeActivity.class);
        payIntent.putExtra("pay_type", 1);
        payIntent.putExtra("uuid", bean.getGuestuuid());
        payIntent.putExtra("devicename", bean.getNametag());
        payIntent.putExtra("module", bean.getModule());
        payIntent.putExtra("feature", bean.getFeature());
        startActivity(payIntent);
    }

    /**
     * Same checks as recharge plus status 0. It sends pay_type 2 with uuid, name and module, but
     * no feature.
     */
    public void openUpgradePage() {
        if (!SessionState.isLoggedIn()) {
            startActivity(new Intent(getActivity(), Login2Activity.class));
            return;
        }
        if (SessionState.isRamEnabled()) {
            StringUtils.makeToast(getActivity(), getString(R.string.common_tips_use_main_account), Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedGuest == null) {
            String rawMessage = AppUtils.getStringRes(getActivity(), R.string.home_select_device);
            StringUtils.makeToast(getActivity(), rawMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        if (selectedGuest.getStatus() != 0) {
            StringUtils.makeToast(context, StringUtils.statusMessage(getContext(), selectedGuest.getStatus()), Toast.LENGTH_SHORT).show();
        } else {
            GuestListBean bean = selectedGuest;
            Intent upgradeIntent = new Intent(getActivity(), RechargeActivity.class);
            upgradeIntent.putExtra("pay_type", 2);
            upgradeIntent.putExtra("uuid", bean.getGuestuuid());
            upgradeIntent.putExtra("devicename", bean.getNametag());
            upgradeIntent.putExtra("module", bean.getModule());
            startActivity(upgradeIntent);
        }
    }

}
