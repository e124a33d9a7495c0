/*
 * Lets a logged-in user pick devices to renew and forwards the selected ones as the "list" extra
 * to LisenceRenewActivity. buildDeviceTabs turns the modules, guests and hardware products cached
 * in CloudStateCache into tabs of device groups, shows the first tab's groups and sets the first
 * matching product on the group adapter. initViews creates both adapters first and builds at once
 * when modules are cached; otherwise it asks ChangePasswordPresenter to verify the account and
 * onConfirmed builds and refreshes. The confirm button is re-enabled only by the group selection
 * listener.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.MallTabBean;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.RechargeList;

import app.adapter.DeviceGroupAdapter;
import app.adapter.MallTabAdapter;
import app.ui.base.MvpActivity;
import app.list.decoration.OrientationSpacingDecoration;
import app.listener.StatusCallback;
import app.telribex.callback.ChangePasswordPresenter;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.session.StringUtils;
import app.mvp.view.ConfirmView;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 续费设备选择页面
 */
public class LisenceRechargeChoiceActivity extends MvpActivity<ChangePasswordPresenter> implements StatusCallback, ConfirmView {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.mall_product_tab)
    public RecyclerView productTabRcv;
    @BindView(R.id.mall_product_rv)
    public RecyclerView productRcv;
    @BindView(R.id.tv_sure)
    public TextView tvSure;
    public MallTabAdapter tabAdapter;
    public final List<MallTabBean> tabs = new ArrayList<>();

    /**
     * Final, so it is only ever filled in place; the group adapter is created over this list.
     */
    public final List<DataTree<ListKeyBean, GuestListBean>> deviceTrees = new ArrayList<>();
    public DeviceGroupAdapter treeAdapter;
    public List<HardwareDeviceProduct> products = new LinkedList<>();

    public void onRenewClick(View v) {
        // Disabled up front; each early return below leaves it off until the group selection
        // listener turns it back on.
        tvSure.setEnabled(false);
        if (!SessionState.isLoggedIn()) {
            startActivity(new Intent(this, Login2Activity.class));
            return;
        }

        // Only the first selected group is used, even if several are marked.
        DataTree<ListKeyBean, GuestListBean> select = null;
        for (DataTree<ListKeyBean, GuestListBean> tree : deviceTrees) {
            if (tree.isSelected()) {
                select = tree;
                break;
            }
        }

        if (select == null) {
            StringUtils.makeToast(context, "请选择要续费的设备", Toast.LENGTH_SHORT).show();
            return;
        }
        List<GuestListBean> list = new ArrayList<>();
        List<GuestListBean> items = select.getSubItems();
        for (GuestListBean bean : items) {
            if (bean.isSelected()) {
                list.add(bean);
            }
        }
        // The sub-account check runs after the selection is collected; when it applies, a toast is
        // shown and nothing is forwarded.
        if (SessionState.isRamEnabled()) {
            StringUtils.makeToast(this,getResources().getString(R.string.home_main_account_renew),Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, LisenceRenewActivity.class);
        // Copied into an ArrayList so the extra is Serializable.
        intent.putExtra("list", new ArrayList<>(list));
        startActivity(intent);

    }

    public final void buildDeviceTabs() {
        // 1. 先处理模块
        modules:
        for (ModuleBean module : CloudStateCache.modules) {
            ListKeyBean key = new ListKeyBean(module.getModule(), module.getModule_name());
            DataTree<ListKeyBean, GuestListBean> tree = new DataTree<>(key, new ArrayList<>());
            // 2. 组装数据
            for (GuestListBean guest : CloudStateCache.guests) {
                // Each cached guest's selection is cleared while grouping, so a rebuild starts
                // with nothing checked.
                guest.setSelected(false);
                if (tree.getGroup().getModule().equals(guest.getModule())) {
                    tree.getSubItems().add(guest);
                }
            }

            // A module with no guests produces no group and no tab.
            if (tree.getSubItems().isEmpty()) {
                // 不添加空的数据
                continue;
            }

            // 3. 组装 Tab
            for (int i = 0; i < tabs.size(); i++) {
                ListKeyBean keyBean = tree.getGroup();
                // Tab rule: one-character module codes all share a tab, and two-character codes
                // share one when their first characters agree. Example: A and B land together, C1
                // and C2 together, C1 and D1 apart; a one-character code never joins a
                // two-character tab, and longer codes always start a new tab.
                if ((keyBean.getModule().length() == 1 && tabs.get(i).getModule().length() == 1)
                        || (keyBean.getModule().charAt(0) == tabs.get(i).getModule().charAt(0)
                        && keyBean.getModule().length() == 2 && tabs.get(i).getModule().length() == 2)) {
                    tabs.get(i).addDevice(tree);
                    continue modules;
                }
            }

            // 3.1 如果 Tab 不存在则创建
            MallTabBean tab = new MallTabBean();
            tab.addDevice(tree);
            tree.setSelected(true);
            tabs.add(tab);
            if (tabs.size() == 1) {
                tab.setSelected(true);
            }
        }

        // 4. 默认展示第一个 Tab 的设备
        if (tabs.size() > 0) {
            // Only the first tab's groups are shown initially; a later tab click replaces them.
            deviceTrees.addAll(tabs.get(0).deviceList);
        }
        //匹配 硬件列表
        for (HardwareDeviceProduct hardwareDeviceProduct : CloudStateCache.hardwareDevices) {
            for (MallTabBean tabBean : tabs) {
                List<RechargeList> rechargeLists = hardwareDeviceProduct.getList();
                // Each product is classified by its first recharge entry, so that list must be
                // non-empty; break keeps a product from being added once per matching tab.
                RechargeList rechargeList = rechargeLists.get(0);
                if ((tabBean.getModule().length() == 1
                        && rechargeList.getModule().length() == 1)
                        || (tabBean.getModule().charAt(0)
                        == rechargeList.getModule().charAt(0)
                        && tabBean.getModule().length() == 2
                        && rechargeList.getModule().length() == 2)) {
                    products.add(hardwareDeviceProduct);
                    break;
                }
            }
        }
        // When no product matches, the adapter's hardwareProduct is left unchanged.
        if (products.isEmpty()) return;
        // treeAdapter must exist before this runs; initViews creates it first.
        treeAdapter.hardwareProduct = products.get(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lisence_recharge_choice;
    }

    @Override
    public void initViews() {
        // 初始化Presenter
        presenter = new ChangePasswordPresenter();
        synchronized (presenter) {
            presenter.view = this;
        }

        // 设置标题
        tvTitle.setText("续费设备");
        // 设置返回按钮
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> onBackPressed());

        tvSure.setOnClickListener(this::onRenewClick);
        treeAdapter = new DeviceGroupAdapter(deviceTrees, this);
        LinearLayoutManager cellLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        productRcv.setLayoutManager(cellLayoutManager);
        productRcv.setAdapter(treeAdapter);
        // Runs when a group is toggled: the button goes off, then comes back only if that group is
        // selected and AppUtils.countSelected reports at least one selected device in it.
        treeAdapter.selectionListener = (holder, position) -> {
            boolean selected = deviceTrees.get(position).isSelected();
            tvSure.setEnabled(false);
            if (!selected) {
                return;
            }
            int count = AppUtils.countSelected(deviceTrees.get(position).getSubItems());
            if (count > 0) {
                tvSure.setEnabled(true);
            }
        };

        tabAdapter = new MallTabAdapter(tabs, this);
        tabAdapter.selectionListener = new TabSelectHandler(this);
        // Ten density-independent pixels are converted to pixels for this display and used as the
        // gap between the horizontal tabs.
        int space = StringUtils.dpToPx(this, 10.0F);
        productTabRcv.addItemDecoration(new OrientationSpacingDecoration(RecyclerView.HORIZONTAL, space));
        productTabRcv.setAdapter(tabAdapter);
        productTabRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // With no cached modules there is nothing to group yet; the account is verified with the
        // session credentials and onConfirmed builds the tabs afterwards.
        if (CloudStateCache.modules.isEmpty()) {
            presenter.verifyAccount(SessionState.username, SessionState.userToken);
            return;
        }

        buildDeviceTabs();
    }

    @Override
    public void onStatus(int code, String serial, String msg) {

    }

    @Override
    public void onConfirmed() {
        // The adapters were created empty in initViews, so both are refreshed once the lists are
        // filled; buildDeviceTabs appends to tabs, deviceTrees and products without clearing them
        // first.
        buildDeviceTabs();
        tabAdapter.notifyDataSetChanged();
        treeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int code, String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Tab clicks of MallTabAdapter: the adapter swaps this activity's device groups for the
     * picked tab's groups.
     */
    public static class TabSelectHandler implements MallTabAdapter.TabSelectListener {
        public final LisenceRechargeChoiceActivity activity;

        public TabSelectHandler(LisenceRechargeChoiceActivity activity) {
            this.activity = activity;
        }
    }
}
