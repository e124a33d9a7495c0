/*
 * Lists upgradeable hardware products in a horizontal pager with an arc indicator, and below it
 * shows the user's cloud devices in expandable groups that can be checked one by one or all at
 * once. loadProductData reads CloudStateCache to sort device groups into tabs by module code and
 * products into standardProducts and customProducts, with the tab test repeated by tabFor. A page
 * change runs selectProduct, which swaps deviceTrees to the matching tab, repaints the host and
 * pay button in the product's colours, and rebinds group views through addGroupView, which
 * inflates each index once and reuses it from groupViews. Expanding a group through onGroupToggled
 * collapses and unchecks the others. The pay button joins the checked devices' uuids and opens
 * RechargeActivity. initViews must run before loadProductData, because it creates productAdapter.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.view.ArcView;
import com.example.webrtccloudgame.view.SVGImageView;
import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;
import app.scroll.pivot.PivotValue;
import androidx.core.content.ContextCompat;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.MallTabBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.RechargeList;

import app.util.AppUtils;

import app.adapter.HardwareProductAdapter;
import app.adapter.REBatchRenewGrpAdapter;
import app.ui.base.BasePresenter;
import app.ui.base.MvpFragment;
import app.mvp.view.ConfirmView;
import app.listener.EmptyListener;
import app.telribex.callback.ChangePasswordPresenter;
import app.listeners.SelectToggleListener;
import app.session.CloudStateCache;
import app.session.ColorUtils;
import app.session.SessionState;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>Description: 升级配置</p>
 */
public class MallUpgradeFragment extends MvpFragment<ChangePasswordPresenter> implements ConfirmView {
    @BindView(R.id.device_select_num_actv)
    public AppCompatTextView upgradeSelectActv;  // 已选数量
    /**
     * Pay button: onViewClicked handles its click, and setPayButtonBackground recolours it for
     * each product.
     */
    @BindView(R.id.device_pay_next_actv)
    public AppCompatTextView tvPay;
    /**
     * Sits inside emptyView and is wired only when products exist but none matches a tab; its
     * click posts MessageEvent(5) on the EventBus.
     */
    @BindView(R.id.empty_newbuy)
    public View emptyNewBuyBtn;
    /**
     * Column that addGroupView appends each new group view to, each followed by a 24dp spacer.
     */
    @BindView(R.id.parent_view)
    public LinearLayout parent;
    @BindView(R.id.empty_view)
    public View emptyView;

    /**
     * Horizontal pager. Positions 0 to standardProducts.size()-1 are standard products; position
     * standardProducts.size() is one shared page for all custom products when there are any.
     */
    @BindView(R.id.product_info_rv)
    public DiscreteScrollView productInfoRv;
    /**
     * Created in initViews over standardProducts; loadProductData gives it customProducts as
     * footerProducts.
     */
    public HardwareProductAdapter productAdapter;

    @BindView(R.id.pay_layout_rl)
    public RelativeLayout payLayoutRl;
    /**
     * Holds one point per standard product (its module tag) plus one point for all custom
     * products; its index follows the pager position.
     */
    @BindView(R.id.arc_view)
    public ArcView arcView;

    /**
     * Standard products (no customized icon) that matched a tab, in
     * CloudStateCache.hardwareDevices order; selectProduct maps pager position i to entry i. The
     * same list object goes to productAdapter in initViews, and loadProductData clears and refills
     * it in place.
     */
    public List<HardwareDeviceProduct> standardProducts = new LinkedList<>();
    /**
     * All custom products share one pager page; productAdapter.footerIndex picks which entry is
     * in effect.
     */
    public List<HardwareDeviceProduct> customProducts = new ArrayList<>();
    /**
     * Set by selectProduct and null until the first page change; addGroupView applies its colours
     * only when it is non-null.
     */
    public HardwareDeviceProduct selectedProduct;

    // 升级mall 上层切换
    public EmptyListener mallHost;

    /**
     * 升级tab 内容集合
     */
    public final List<MallTabBean> tabs = new ArrayList<>();
    /**
     * Groups of the tab that is in view; entry i is shown by groupViews key i, so the order here
     * sets on-screen order.
     */
    public final List<DataTree<ListKeyBean, GuestListBean>> deviceTrees = new ArrayList<>();
    /**
     * Maps group index to its inflated view in insertion order. Entries are hidden and rebound but
     * never removed, so later reloads reuse the same views under parent.
     */
    public HashMap<Integer, View> groupViews = new LinkedHashMap<>();


    /**
     * 填充设备信息
     * @param tree 设备列表
     * @param index 索引
     */
    public final void addGroupView(DataTree<ListKeyBean, GuestListBean> tree, int index) {
        View group;
        // The first call for an index inflates the group and appends it plus a spacer; later calls
        // reuse the stored view and only rebind its contents and listeners.
        if (groupViews.get(index) == null) {
            // 分组布局
            group = LayoutInflater.from(getContext()).inflate(R.layout.item_mall_batch_renew_new, null);
            groupViews.put(index, group);
            View spline = new View(getContext());
            // 24dp converted to pixels for the spacer height, for example 72px at density 3.0; the
            // spacer is 1px wide.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()) ;
            spline.setLayoutParams(new LinearLayout.LayoutParams(1, height));
            parent.addView(group);
            parent.addView(spline);
        } else {
            group = groupViews.get(index);
        }
        // Callers hide every group view before rebinding, so each view that is rebound here must
        // be shown again.
        group.setVisibility(View.VISIBLE);

        // 分割线
        View splineView = group.findViewById(R.id.sp_line);
        //分组 展开
        ImageView showSubIcon = group.findViewById(R.id.xy_show_sub);

        //组名称
        TextView grpName = group.findViewById(R.id.xy_group_name);
        //子View
        RecyclerView xyDevList = group.findViewById(R.id.xy_device_list);
        // 全选按钮, 标一个已经选中
        TextView tvCb = group.findViewById(R.id.device_select_cb);
        // 全选布局
        View llSelector = group.findViewById(R.id.ll_selector);
        SVGImageView ivSelCb = group.findViewById(R.id.iv_cb);

        // 固定刷一次群名
        
        int size = tree.getSubItems().size();
        // Title is the group tag, two spaces, then the device count in brackets: a tag "X" with 3
        // devices shows "X  (3)".
        String baseStr = "" + size;
        // 设置群名称和台数
        grpName.setText(tree.getGroup().getTag() + "  (" + baseStr + ")");

        grpName.setTextColor(ContextCompat.getColor(context, R.color.font_black));
        showSubIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.xy_expand_more));
        showSubIcon.setVisibility(View.VISIBLE);

        // A tree's selected flag is its expanded state: the device list and divider show, and the
        // icon switches to the close arrow.
        if (tree.isSelected()) {
            splineView.setVisibility(View.VISIBLE);
            xyDevList.setVisibility(View.VISIBLE);
            showSubIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_close));
        } else {
            splineView.setVisibility(View.GONE);
            xyDevList.setVisibility(View.GONE);
            showSubIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_more));
        }

        // 设置隐藏菜单
        REBatchRenewGrpAdapter grpAdapter = new REBatchRenewGrpAdapter(tree.getSubItems(), context);
        // After each device check change the group's select-all state is recomputed: it turns on
        // when the checked device completes the set, turns off on any uncheck, and the icon and
        // the selected count follow.
        grpAdapter.onCheckChangedListener = (bean, selected) -> {  // 声明接口
            // 判断是否选中所有设备
            if(bean.isSelected() && AppUtils.allSelected(tree.getSubItems())) {
                tvCb.setActivated(true);
            } else if (tvCb.isActivated()) {  // 只要有一个被取消选中, 则取消
                tvCb.setActivated(false);
            }

            ivSelCb.setActivated(tvCb.isActivated());
            // 改变选中台数信息
            updateSelectCount(tree);
        };

        // With one group in view, that group is forced to the expanded state. Every call shown
        // comes from a loop over deviceTrees, so index 0 exists here.
        if (deviceTrees.size() <= 1) {
            deviceTrees.get(0).setSelected(true);
        }

        // Each rebind sets a fresh layout manager and adapter on the reused RecyclerView, so the
        // list reflects the tree passed in now.
        xyDevList.setLayoutManager(new HorizontalLinearLayoutManager(this, context));
        xyDevList.setAdapter(grpAdapter);
        // 分组选中/未选中
        if (AppUtils.allSelected(tree.getSubItems())) {
            tvCb.setActivated(true);
        } else {
            tvCb.setActivated(false);
        }

        // 点击选择设备值选择当前组
        llSelector.setOnClickListener(new SelectToggleListener(this, tvCb, ivSelCb, tree, grpAdapter, group));

        // 点击整块升级区域实现展开收起
        group.setOnClickListener(v -> onGroupToggled(
                tree,
                index,
                xyDevList,
                splineView,
                showSubIcon,
                tvCb,
                ivSelCb,
                grpAdapter,
                v));

        // A group with no devices cannot be tapped or selected as a whole.
        if (size > 0) {
            group.setEnabled(true);
            tvCb.setEnabled(true);
        } else {
            group.setEnabled(false);
            tvCb.setEnabled(false);
        }

        ivSelCb.setActivated(tvCb.isActivated());

        // The checkbox and device rows take the selected product's text and check colours.
        if (selectedProduct != null) {
            ivSelCb.setColors(selectedProduct.getUiColor().getTextColor(), selectedProduct.getUiColor().getCheckColor());
            grpAdapter.product = selectedProduct;
            grpAdapter.notifyDataSetChanged();
        }
        // The expand arrow is hidden for a single group, because onGroupToggled ignores taps in
        // that case.
        showSubIcon.setVisibility(deviceTrees.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 选择商品
     * @param position 点击位置, 确定当前展示列表
     */
    public final void selectProduct(int position) {
        // Example with 3 standard products and some custom ones: positions 0 to 2 pick
        // standardProducts[0..2], and position 3 picks customProducts[productAdapter.footerIndex].
        // Without custom products the position is used directly as the index.
        int index = position;

        if (!customProducts.isEmpty()) {
            if (position == standardProducts.size()) {
                index = productAdapter.footerIndex;
                selectedProduct = customProducts.get(index);
            }  else {
                selectedProduct = standardProducts.get(index);
            }
        } else {
            selectedProduct = standardProducts.get(index);
        }

        // tabFor must find a tab here; loadProductData put the product into a list only after the
        // same test matched a tab.
        deviceTrees.clear();
        // The tab is the one the product was matched to when the lists were built.
        deviceTrees.addAll(tabFor(selectedProduct).deviceList);

        // The arc index is the raw pager position, so the custom page lines up with the custom
        // point added last.
        arcView.setIndex(position);

        productInfoRv.requestLayout();
        arcView.setTextColor(selectedProduct.getUiColor().getTextColor());
        // The host must be a MallFragment, because it is cast to one to repaint the background.
        if (mallHost != null) {
            ((MallFragment) mallHost).applyBackground(
                    ColorUtils.toDrawable(selectedProduct.getUiColor().getBackgroundColor()),
                    selectedProduct.getUiColor().getTextColor(),
                    selectedProduct.getUiColor().getCheckColor());
        }

        // 设置支付按钮颜色
        Drawable background = ColorUtils.toDrawable(selectedProduct.getUiColor().getButton());
        int textColor = selectedProduct.getUiColor().getTextColor();
        setPayButtonBackground(background);

        int selectedCount = 0;
        for (int i = 0; i < deviceTrees.size(); i++) {
            selectedCount += AppUtils.countSelected(deviceTrees.get(i).getSubItems());
        }
        // Changing product resets the count label to 0 even if devices are still checked.
        upgradeSelectActv.setText(getString(R.string.dialog_select_count, 0));
        // Every group view is hidden first and only the new tab's groups are shown again: moving
        // from a tab with 3 groups to one with 2 shows views 0 and 1 and leaves view 2 hidden.
        for (Map.Entry<Integer, View> entry : groupViews.entrySet()) {
            Integer childIndex = entry.getKey();
            View view = entry.getValue();
            view.setVisibility(View.GONE);
        }
        for (int i = 0; i < deviceTrees.size(); i++) {
            addGroupView(deviceTrees.get(i), i);
        }
    }

    /**
     * Returns the first tab that fits the product's first RechargeList entry: both module codes
     * one character long; or both two characters long with the same first character; or a custom
     * tab with a product that has a customized icon. Example: "A1" fits tab "A2", "B" fits tab
     * "A", and "A1" does not fit "B1". It scans tabs in the same order as loadProductData, so it
     * finds the same tab. The product's list must be non-empty; null is returned when nothing
     * fits.
     */
    private MallTabBean tabFor(HardwareDeviceProduct product) {
        RechargeList rechargeList = product.getList().get(0);
        for (MallTabBean mallTabBean : tabs) {
            if ((mallTabBean.getModule().length() == 1 &&
                    rechargeList.getModule().length() == 1) ||
                    (mallTabBean.getModule().charAt(0) == rechargeList.getModule().charAt(0) &&
                            mallTabBean.getModule().length() == 2 && rechargeList.getModule().length() == 2) ||
                    (mallTabBean.isCustom() && !TextUtils.isEmpty(product.getCustomized_icon()))) {
                return mallTabBean;
            }
        }
        return null;
    }

    /**
     * 加载商品展示列表的数据
     */
    public final void loadProductData() {
        // The pager goes back to its first page and every derived list is cleared; group views are
        // only hidden, so they can be reused.
        productInfoRv.scrollToPosition(0);
        deviceTrees.clear();
        tabs.clear();
        standardProducts.clear();
        customProducts.clear();
        for (View view : groupViews.values()) {
            view.setVisibility(View.GONE);
        }
        // 判断登录与否
        if (!SessionState.isLoggedIn()) {
            getString(R.string.no_device_to_upgrade);
            showNoDevice();
            return;
        }

        // 将设备按照类型分组
        // 1. 按系列名分开组
        for (ModuleBean bean : CloudStateCache.modules) {
            if (bean.getAllow_upgrade() == null || bean.getAllow_upgrade().size() == 0) {
                continue;
            }

            // A group's key holds the module code and name, and it is marked custom when the
            // module has a customized icon.
            ListKeyBean key = new ListKeyBean(
                    bean.getModule(),
                    bean.getModule_name(),
                    !TextUtils.isEmpty(bean.getCustomized_icon()));

            DataTree<ListKeyBean, GuestListBean> listDataTree = new DataTree<>(key, new ArrayList<>());

            // 2. 添加分组内子项
            for (GuestListBean guestListBean : CloudStateCache.guests) {
                // Every guest's check is cleared on a reload; each guest joins the group whose
                // module code equals its own.
                guestListBean.setSelected(false);
                if (listDataTree.getGroup().getModule().equals(guestListBean.getModule())) {
                    listDataTree.getSubItems().add(guestListBean);
                }
            }

            // Groups with no devices are dropped, so tabs never hold an empty group.
            if (listDataTree.getSubItems().isEmpty()) {
                continue;
            }

            // 3.将分组按类型放入不同的 Tab 组
            boolean grouped = false;
            // A group joins the first tab that fits: both custom; both module codes one character
            // long; or both two characters long with the same first character. Example: "A1" and
            // "A2" share a tab, while "A1" and "B1" do not.
            for (int i = 0; i < tabs.size(); i++) {
                MallTabBean mallTabBean = tabs.get(i);
                ListKeyBean listKeyBean = listDataTree.getGroup();

                if (mallTabBean.isCustom() && listKeyBean.isCustom() ||
                        (listKeyBean.getModule().length() == 1 && mallTabBean.getModule().length() == 1) ||
                        (listKeyBean.getModule().charAt(0) == mallTabBean.getModule().charAt(0) &&
                                listKeyBean.getModule().length() == 2 && mallTabBean.getModule().length() == 2)) {
                    mallTabBean.addDevice(listDataTree);
                    grouped = true;
                    break;
                }
            }

            // If no tab fits, a new tab is opened. Its first group starts expanded, and the first
            // tab made is the selected one; groups added to existing tabs start collapsed.
            if (!grouped) {
                MallTabBean mallTabBean = new MallTabBean();
                mallTabBean.addDevice(listDataTree);
                // 默认第一个为选中状态
                listDataTree.setSelected(true);
                tabs.add(mallTabBean);
                if (tabs.size() == 1) {
                    mallTabBean.setSelected(true);
                }
            }
        }

        // 清空弧形图
        arcView.points.clear();
        arcView.currentIndex = 0;
        arcView.invalidate();
        // Each product goes to at most one list, through the first tab that fits (break); products
        // that fit no tab are left out. Only standard products add their own arc point, in list
        // order, so point i matches pager page i.
        for (HardwareDeviceProduct hardwareDeviceProduct : CloudStateCache.hardwareDevices) {

            // 用于 ArcViews 展示
            for (MallTabBean mallTabBean : tabs) {
                RechargeList rechargeList = hardwareDeviceProduct.getList().get(0);
                if ((mallTabBean.getModule().length() == 1 &&
                        rechargeList.getModule().length() == 1) ||
                        (mallTabBean.getModule().charAt(0) == rechargeList.getModule().charAt(0) &&
                                mallTabBean.getModule().length() == 2 && rechargeList.getModule().length() == 2) ||
                        (mallTabBean.isCustom() && !TextUtils.isEmpty(hardwareDeviceProduct.getCustomized_icon()))) {

                    if (TextUtils.isEmpty(hardwareDeviceProduct.getCustomized_icon())) {
                        standardProducts.add(hardwareDeviceProduct);
                        arcView.addPoint(hardwareDeviceProduct.getList().get(0).getModule_tag());
                    } else {
                        hardwareDeviceProduct.setCustomized_icon(hardwareDeviceProduct.getCustomized_icon());
                        customProducts.add(hardwareDeviceProduct);
                    }

                    break;
                }
            }
        }

        // When the cache has products but none fits a tab, the empty view takes the first
        // product's colours and its button asks for a new purchase. With no products at all, the
        // code below hides emptyView and returns because there is no default product.
        if (standardProducts.isEmpty() && customProducts.isEmpty()
                && !CloudStateCache.hardwareDevices.isEmpty()) {
            HardwareDeviceProduct frontProduct = CloudStateCache.hardwareDevices.get(0);

            ((MallFragment) mallHost).applyBackground(
                    ColorUtils.toDrawable(frontProduct.getUiColor().getBackgroundColor()),
                    frontProduct.getUiColor().getTextColor(),
                    frontProduct.getUiColor().getCheckColor());

            emptyView.setVisibility(View.VISIBLE);
            // 需要展示暂无可升级设备内容
            emptyNewBuyBtn.setOnClickListener(v -> {
                EventBus.getDefault().post(new MessageEvent(5));
            });
            return;
        }

        emptyView.setVisibility(View.GONE);

        // The default colours come from the first standard product, or else the first custom one.
        HardwareDeviceProduct defaultProduct = null;
        if (standardProducts.size() > 0) {
            defaultProduct = standardProducts.get(0);
        } else if (customProducts.size() > 0) {
            defaultProduct = customProducts.get(0);
        }
        if (defaultProduct == null) {
            return;
        }

        // All custom products share one arc point after the standard ones, matching the single
        // custom page at position standardProducts.size().
        if (!customProducts.isEmpty()) {  // 自定义产品不为空时显示
            if (!arcView.containsPoint(getString(R.string.custom_phone))) {
                 arcView.addPoint(getString(R.string.custom_phone));  // 添加自定义弧形图
            }
            productAdapter.footerProducts = customProducts;
            productAdapter.notifyDataSetChanged();
        }

        if (tabs.size() > 0) {
            // The first groups shown are those of the first tab, before any page-change callback
            // runs selectProduct.
            deviceTrees.addAll(tabs.get(0).deviceList);
        }

        if (deviceTrees.size() > 0) {
            // 刷新商品设备列表
            productAdapter.notifyDataSetChanged();
            // 设置默认选中台数
            upgradeSelectActv.setText(getString(R.string.dialog_select_count, 0));
            // A reload makes new groups: bind the shown views to them, not to the old ones.
            for (int i = 0; i < deviceTrees.size(); i++) {
                addGroupView(deviceTrees.get(i), i);
            }
        } else {
            getString(R.string.no_device_to_upgrade);
            showNoDevice();
        }

        // 设置背景颜色
        if (mallHost != null && visibleToUser) {
            ((MallFragment) mallHost).applyBackground(
                    ColorUtils.toDrawable(defaultProduct.getUiColor().getBackgroundColor()),
                    defaultProduct.getUiColor().getTextColor(),
                    defaultProduct.getUiColor().getCheckColor());

            arcView.setTextColor(defaultProduct.getUiColor().getTextColor());

            // 设置支付按钮颜色
            Drawable background = ColorUtils.toDrawable(defaultProduct.getUiColor().getButton());
            int textColor = defaultProduct.getUiColor().getTextColor();
            setPayButtonBackground(background);
        }

        // initData does nothing while viewCreated is false.
        viewCreated = true;
    }

    /**
     * Expanding a group collapses and unchecks every other group first, so at most one tree in
     * deviceTrees is selected; collapsing a group unchecks its own devices. The count label
     * follows the toggled tree.
     */
    public void onGroupToggled(DataTree<ListKeyBean, GuestListBean> tree,
           int index,
           RecyclerView xyDevList,
           View splineView,
           ImageView showSubIcon,
           TextView grpName,
           SVGImageView ivSelCb,
           REBatchRenewGrpAdapter grpAdapter,
           View v) {
        // A lone group stays expanded; addGroupView also forces it selected.
        if (deviceTrees.size() <= 1) {  // 如果只有一个分组别, 避免重复被折叠
            return;
        }

        boolean selected = tree.isSelected();
        // The other groups are cleared and rebound through addGroupView so their views collapse
        // too; this runs before this tree flips, so only this tree ends up selected.
        if (!selected) {
            for (int i = 0; i < deviceTrees.size(); i++) {
                if (i != index) {
                    AppUtils.deselectAll(deviceTrees.get(i).getSubItems());
                    deviceTrees.get(i).setSelected(false);
                    addGroupView(deviceTrees.get(i), i);
                }
            }
        }
        tree.setSelected(!selected);

        if (tree.isSelected()) {
            xyDevList.setVisibility(View.VISIBLE);
            splineView.setVisibility(View.VISIBLE);
            showSubIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_close));
        } else {
            splineView.setVisibility(View.GONE);
            xyDevList.setVisibility(View.GONE);
            showSubIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_more));

            // 取消全选
            AppUtils.deselectAll(tree.getSubItems());
            // grpName is the select-all text passed in by addGroupView, so both it and the icon
            // turn off.
            grpName.setActivated(false);
            ivSelCb.setActivated(false);
        }

        grpAdapter.notifyDataSetChanged();
        // After a collapse the label reads 0, because updateSelectCount returns 0 for an
        // unselected tree.
        updateSelectCount(tree);
    }

    /**
     * 底部按钮
     *
     * @param v v
     */
    @OnClick({R.id.device_pay_next_actv})
    public void onViewClicked(View v) {
        int id = v.getId();
        // Only the pay button is bound here, so other ids are ignored.
        if (id != R.id.device_pay_next_actv) {
            return;
        }
        // 开始支付升级
        if (!SessionState.isLoggedIn()) {
            // Guests are sent to log in before anything else is checked.
            startActivity(new Intent(getActivity(), Login2Activity.class));
            return;
        }

        // When SessionState.isRamEnabled() is true, payment is refused with the main-account tip.
        if (SessionState.isRamEnabled()) {
            StringUtils.makeToast(getActivity(),
                    getString(R.string.common_tips_use_main_account),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // Takes the first expanded tree; the accordion in onGroupToggled keeps it to at most one.
        DataTree<ListKeyBean, GuestListBean> selectedTree = null;
        for (DataTree<ListKeyBean, GuestListBean> tp : deviceTrees) {
            if (tp.isSelected()) {
                selectedTree = tp;
                break;
            }
        }

        if (null == selectedTree) {
            StringUtils.makeToast(context, getString(R.string.select_device_to_upgrade), Toast.LENGTH_SHORT).show();
            return;
        }

        List<GuestListBean> beans = selectedTree.getSubItems();
        String uuid = "";
        // Joins the uuids of checked devices with status 0 using "-": checked a (0), b (2) and c
        // (0) give "a-c".
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).isSelected() && beans.get(i).getStatus() == 0) {
                if (!TextUtils.isEmpty(uuid)) {
                    uuid = uuid + "-";
                }
                uuid = uuid + beans.get(i).getGuestuuid();
            }
        }

        // No checked device with status 0 means nothing to upgrade.
        if (TextUtils.isEmpty(uuid)) {
            StringUtils.makeToast(context, getString(R.string.select_device_to_upgrade), Toast.LENGTH_SHORT).show();
            return;
        }

        // subItems is non-empty here, because a uuid was found in it.
        GuestListBean firstBean = selectedTree.getSubItems().get(0);
        if (null == firstBean) {
            String toastPart = AppUtils.getResString(getActivity(), R.string.home_select_device);
            StringUtils.makeToast(getActivity(), toastPart, Toast.LENGTH_SHORT).show();
            return;
        }

        // 检查是否有设备状态不对
        for (GuestListBean guest : selectedTree.getSubItems()) {
            if (guest.getStatus() == 0) {
                continue;
            }

            // 是否有设备不在正常状态
            String toastPart = StringUtils.getStatusText(getContext(), guest.getStatus());
            StringUtils.makeToast(context, toastPart, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getActivity(), RechargeActivity.class);
        // pay_type 2 tells RechargeActivity this is an upgrade; module and devicename describe the
        // group's current module.
        intent.putExtra("pay_type", 2);  // 套餐升级
        intent.putExtra("uuid", uuid);  // 设备 uuid
        intent.putExtra("devicename", selectedTree.getGroup().getTag());  // 旧设备名称
        intent.putExtra("module", selectedTree.getGroup().getModule());  // 旧设备 module
        startActivity(intent);
    }

    @Override
    public void initViews() {
        // The presenter is created here and given this fragment as its view, so presenter calls
        // such as verifyAccount can report back.
        ChangePasswordPresenter basePresenter = new ChangePasswordPresenter();
        presenter = basePresenter;
        // 绑定视图
        synchronized (basePresenter) {
            basePresenter.view = this;
        }

        // Fixed text until the select-count text overwrites it.
        upgradeSelectActv.setText("已选中 0 台");

        // 初始化商品列表
        productAdapter = new HardwareProductAdapter(standardProducts, getContext());

        productInfoRv.setOrientation(DSVOrientation.HORIZONTAL);
        // Keeps up to 20 off-screen product pages built, so paging back does not rebuild them.
        productInfoRv.setItemViewCacheSize(20);
        productInfoRv.setAdapter(productAdapter);
        // Page changes snap over 150ms.
        productInfoRv.setItemTransitionTimeMillis(150);
        ScaleTransformer transformer = new ScaleTransformer();
        // Side pages shrink to 85% of full size; scaleFactor sets how quickly the scale changes
        // with distance from centre.
        transformer.minScale = 0.85f;
        transformer.scaleFactor = 1.90f;
        PivotValue pivot = PivotValue.PivotPreset.CENTER.createPivot();
        // The CENTER preset must give a Y-axis pivot (mode 1), because it is used as pivotY; any
        // other mode throws.
        if (pivot.mode != 1) {
            throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
        }
        transformer.pivotY = pivot;
        // Derived from minScale: 1.0 - 0.85 = 0.15. Changing minScale changes this too.
        transformer.maxMinDiff = 1.0f - transformer.minScale;
        productInfoRv.setItemTransformer(transformer);

        // Arrow buttons inside a product card move the pager one page, or two for the skip
        // actions, from the current item.
        productAdapter.pageListener = new HardwareProductAdapter.ProductPageListener() {
            @Override
            public void previous() {
                productInfoRv.smoothScrollToPosition(productInfoRv.getCurrentItem() - 1);
            }

            @Override
            public void skipForward() {
                productInfoRv.smoothScrollToPosition(productInfoRv.getCurrentItem() + 2);
            }
            @Override
            public void skipBack() {
                productInfoRv.smoothScrollToPosition(productInfoRv.getCurrentItem() - 2);
            }
            @Override
            public void next() {
                productInfoRv.smoothScrollToPosition(productInfoRv.getCurrentItem() + 1);
            }
        };

        // If the new page differs from the arc's index (the previous page), any expanded card is
        // collapsed after the current layout pass; then the new product is selected, which moves
        // the arc index.
        DiscreteScrollView.OnItemChangedListener<HardwareProductAdapter.ProductViewHolder> listener = (viewHolder, adapterPosition) -> {
            int index = arcView.getCurrentIndex();
            if (index != adapterPosition) {
                productInfoRv.post(() -> productAdapter.collapseExpanded());
            }

            selectProduct(adapterPosition);
        };
        productInfoRv.addOnItemChangedListener(listener);
        // Expanding a card lets the pager grow to WRAP_CONTENT height; closing requests a layout
        // from each child view group so they measure again.
        productAdapter.expandListener = new HardwareProductAdapter.ExpandListener() {
            @Override
            public void onExpand() {
                productInfoRv.requestLayout();
                ViewGroup.LayoutParams params = productInfoRv.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                productInfoRv.setLayoutParams(params);
            }

            @Override
            public void close() {
                for (int i = 0; i < productInfoRv.getChildCount(); i++) {
                    if (productInfoRv.getChildAt(i) instanceof ViewGroup) {
                        productInfoRv.getChildAt(i).requestLayout();
                    }
                }
            }
        };

    }

    @Override
    public void initData() {
        if (!viewCreated) {
            return;
        }
        // Empty tabs mean no data loaded, or a logout cleared it, so a full reload runs; otherwise
        // the host background is restored from the product on the current page.
        if (tabs.isEmpty()) {
            loadProductData();
        } else if (mallHost != null
                && (!standardProducts.isEmpty() || !customProducts.isEmpty())) {  // 恢复返回时应该的样子
            HardwareDeviceProduct product = null;
            if (!customProducts.isEmpty()
                    && productInfoRv.getCurrentItem() == standardProducts.size()) {
                // The custom page is the one at position standardProducts.size(); footerIndex
                // picks which custom product is in effect.
                product = customProducts.get(productAdapter.footerIndex);
            } else if (!standardProducts.isEmpty()) {
                product = standardProducts.get(productInfoRv.getCurrentItem());
            }

            if (product == null) {
                return;
            }

            ((MallFragment) mallHost).applyBackground(
                    ColorUtils.toDrawable(product.getUiColor().getBackgroundColor()),
                    product.getUiColor().getTextColor(),
                    product.getUiColor().getCheckColor());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for onMessageEvent on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_renew_inner;
    }

    /**
     * A collapsed tree counts as 0 selected, because only the expanded group can be paid for.
     */
    public final void updateSelectCount(DataTree<ListKeyBean, GuestListBean> tree) {
        if (!tree.isSelected()) {
            upgradeSelectActv.setText(getString(R.string.dialog_select_count, 0));
            return;
        }
        int selectedCount = AppUtils.countSelected(tree.getSubItems());
        upgradeSelectActv.setText(getString(R.string.dialog_select_count, selectedCount));
    }

    /**
     * Flips the group's select-all state, checks or unchecks every device to match, and refreshes
     * the rows.
     */
    public void onToggleSelectAll(TextView tvCb, SVGImageView ivSelCb, DataTree<ListKeyBean, GuestListBean> tree, REBatchRenewGrpAdapter grpAdapter, View group, View v) {
        // 选择所有设备
        boolean selected = tvCb.isActivated();
        tvCb.setActivated(!selected);
        if (!selected) {
            ivSelCb.setActivated(true);
            AppUtils.selectAll(tree.getSubItems());
        } else {
            ivSelCb.setActivated(false);
            AppUtils.deselectAll(tree.getSubItems());
        }

        grpAdapter.notifyDataSetChanged();

        if (!tree.isSelected()) {
            // Expands the group through its click handler; that path unchecks the other groups but
            // not this one, so the checks just made survive.
            group.performClick();  // 未展开时展开当前分组
        }

        updateSelectCount(tree);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int code, String message) {

    }

    public final void setPayButtonBackground(Drawable background) {
        // Only GradientDrawable backgrounds get the rounded pay_button_radius corners; other
        // drawables are used unchanged.
        if (background instanceof GradientDrawable) {
            background = (GradientDrawable) background;
            ((GradientDrawable) background).setCornerRadius(getResources().getDimensionPixelSize(R.dimen.pay_button_radius));
        }

        tvPay.setBackground(background);
    }

    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 处理事件总线消息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Event 1102 has the presenter check the account with the session username and token.
        if (event.getEventType() == 1102) {
            if (presenter != null) {
                ((ChangePasswordPresenter) presenter).verifyAccount(SessionState.username, SessionState.userToken);
            }
        }
    }

    @Override
    public void onUserChanged() {
        initData();
    }

    @Override
    public void onLogout(int reason) {
        // Clearing tabs makes initData take the reload path.
        tabs.clear();
        initData();
    }

    @Override
    public void onConfirmed() {  // 重新加载数据
        // A confirm from the presenter rebuilds all product and device data.
        loadProductData();
    }

    public final void showNoDevice() {
    }
}
