/*
 * Shows a horizontal carousel of renewable hardware products and, under it, the user's cloud
 * devices for the chosen product, so the user can tick devices and go on to pay for their renewal.
 * reloadData builds tabs, products and customProducts from CloudStateCache. onProductSelected then
 * copies the matching tab's groups into groups and renders each group as a cached, inflated row.
 * Selection state lives on the cached beans themselves, so the rows, the selected-count label and
 * the pay button all read the same objects. The pay button joins the selected guest uuids of the
 * open group and starts RechargeActivity.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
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
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.HardwareDeviceProduct;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.MallTabBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ModuleBean;
import com.zalverio.telribex.bean.RechargeList;

import app.util.AppUtils;

import app.adapter.BatchRenewAdapter;
import app.adapter.HardwareProductAdapter;
import app.ui.base.MvpFragment;
import app.mvp.view.ConfirmView;
import app.listener.EmptyListener;
import app.telribex.callback.ChangePasswordPresenter;
import app.listeners.SelectAllClickListener;
import app.session.CloudStateCache;
import app.session.SessionState;
import app.session.StringUtils;
import app.session.ColorUtils;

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
 * Acts as the presenter's ConfirmView: onConfirmed rebuilds all data, logout and user-change
 * callbacks re-run initData, and the loading and error callbacks do nothing.
 */
public class RenewFragment extends MvpFragment<ChangePasswordPresenter> implements ConfirmView {
    @BindView(R.id.product_info_rv)
    public DiscreteScrollView productInfoRv;
    @BindView(R.id.arc_view)
    public ArcView arcView;
    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.empty_newbuy)
    public View emptyNewBuyBtn;
    @BindView(R.id.parent_view)
    public LinearLayout parent;
    @BindView(R.id.device_select_num_actv)
    public AppCompatTextView deviceSelectNumActv;
    @BindView(R.id.device_pay_next_actv)
    public AppCompatTextView tvPay;
    /**
     * Device groups of the tab that matches the selected product; group i is drawn into the row
     * cached under key i in viewCache.
     */
    public final List<DataTree<ListKeyBean, GuestListBean>> groups = new ArrayList<>();
    /**
     * One tab per family of modules, built by reloadData; a tab can hold several module groups.
     */
    public final List<MallTabBean> tabs = new ArrayList<>();
    public HardwareProductAdapter adapter;
    public EmptyListener listener;
    /**
     * Regular products in carousel order, each with one arc point; customProducts are shown
     * together as a footer at adapter position products.size().
     */
    public List<HardwareDeviceProduct> products = new LinkedList<>();
    public List<HardwareDeviceProduct> customProducts = new ArrayList<>();
    public HardwareDeviceProduct selectedProduct;
    /**
     * Rows keyed by group index, kept in insertion order; rows are hidden rather than removed, so
     * they are reused when another product is picked.
     */
    public HashMap<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_renew_inner;
    }

    @Override
    public void initViews() {
        ChangePasswordPresenter newPresenter = new ChangePasswordPresenter();
        presenter = newPresenter;
        // The view is assigned while holding the presenter's lock, so code that synchronizes on
        // the presenter sees it set.
        synchronized (newPresenter) {
            newPresenter.view = this;
        }
        deviceSelectNumActv.setText("已选中 0 台");
        adapter = new HardwareProductAdapter(products, getContext());
        productInfoRv.setOrientation(DSVOrientation.HORIZONTAL);
        // Keeps up to 20 off-screen cards bound, so swiping back does not rebind expanded cards.
        productInfoRv.setItemViewCacheSize(20);
        productInfoRv.setAdapter(adapter);
        productInfoRv.setItemTransitionTimeMillis(150);
        ScaleTransformer transformer = new ScaleTransformer();
        transformer.minScale = 0.85F;
        transformer.scaleFactor = 1.9F;
        PivotValue pivot = PivotValue.PivotPreset.CENTER.createPivot();
        // A pivot whose mode is not 1 is rejected before being stored as the Y pivot.
        if (pivot.mode != 1) {
            throw new IllegalArgumentException("You passed a Pivot for wrong axis.");
        }
        transformer.pivotY = pivot;
        // maxMinDiff is derived from minScale, so minScale must be set first: 1.0 - 0.85 = 0.15.
        transformer.maxMinDiff = 1.0F - transformer.minScale;
        productInfoRv.setItemTransformer(transformer);
        // Arrow callbacks from the cards move relative to the current item: one step for previous
        // and next, two for the skip actions.
        adapter.pageListener = new HardwareProductAdapter.ProductPageListener() {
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
        // When the carousel lands on a position other than the arc's current index, the expanded
        // card is collapsed in a posted runnable, after this callback returns. For example,
        // swiping from 0 to 1 while the arc still shows 0 collapses the card, then selects product
        // 1.
        productInfoRv.addOnItemChangedListener((DiscreteScrollView.OnItemChangedListener<HardwareProductAdapter.ProductViewHolder>) (viewHolder, adapterPosition) -> {
            if (arcView.getCurrentIndex() != adapterPosition) {
                productInfoRv.post(() -> {
                    adapter.collapseExpanded();
                });
            }
            onProductSelected(adapterPosition);
        });

        // Expanding switches the carousel height to WRAP_CONTENT so it can grow around the taller
        // card; closing re-lays out each child ViewGroup so the cards shrink back.
        adapter.expandListener = new HardwareProductAdapter.ExpandListener() {
            @Override
            public void onExpand() {
                productInfoRv.requestLayout();
                ViewGroup.LayoutParams lp = productInfoRv.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                productInfoRv.setLayoutParams(lp);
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
        // Does nothing until the view exists and is visible, which is why the presenter callbacks
        // can call it freely.
        if (!viewCreated || !visibleToUser) return;
        // With no modules cached, the account is verified through the presenter instead;
        // onConfirmed is the callback that then calls reloadData.
        if (CloudStateCache.modules.isEmpty()) {
            presenter.verifyAccount(SessionState.userId, SessionState.token);
        } else {
            // Tabs are built only once; after that, coming back into view only reapplies the
            // current product's colours to the parent MallFragment.
            if (tabs.isEmpty()) {
                reloadData();
            } else {
                HardwareDeviceProduct product = null;
                // Position products.size() is the custom footer, and footerIndex picks which
                // custom product it shows. Example: with 3 products and current item 3, this is
                // customProducts.get(footerIndex).
                if (!customProducts.isEmpty() && productInfoRv.getCurrentItem() == products.size()) {
                    product = customProducts.get(adapter.footerIndex);
                } else if (!products.isEmpty()) {
                    product = products.get(productInfoRv.getCurrentItem());
                }
                if (product != null) {
                    ((MallFragment) listener).applyBackground(ColorUtils.toDrawable(product.getUiColor().getBackgroundColor()),
                            product.getUiColor().getTextColor(),
                            product.getUiColor().getCheckColor());
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate lets onMessageEvent receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    public void onVisibilityChanged(boolean visible) {

    }

    /**
     * 选择机型
     */
    public final void onProductSelected(int adapterPosition) {
        // Same footer mapping as in initData; the groups are those of the tab the product was
        // matched to in reloadData.
        selectedProduct = !customProducts.isEmpty() && adapterPosition == products.size() ? customProducts.get(adapter.footerIndex) : products.get(adapterPosition);
        // The groups list is replaced by the device groups of the tab the selected product belongs
        // to.
        groups.clear();
        groups.addAll(tabFor(selectedProduct).deviceList);
        // The arc index follows the carousel; the item-changed listener compares against it to
        // decide whether to collapse.
        arcView.setIndex(adapterPosition);
        productInfoRv.requestLayout();
        arcView.setTextColor(selectedProduct.getUiColor().getTextColor());
        if (listener != null) {
            ((MallFragment) listener).applyBackground(ColorUtils.toDrawable(selectedProduct.getUiColor().getBackgroundColor()),
                    selectedProduct.getUiColor().getTextColor(),
                    selectedProduct.getUiColor().getCheckColor());
        }
        // Button colour comes from the product; setPayButtonBackground rounds it when it is a
        // GradientDrawable.
        Drawable buttonBackground = ColorUtils.toDrawable(selectedProduct.getUiColor().getButton());
        selectedProduct.getUiColor().getTextColor();
        setPayButtonBackground(buttonBackground);
        // Counts selected guests across every group of the tab. Example: 2 selected in group 0 and
        // none in group 1 gives "2".
        int totalSelected = 0;
        for (int i = 0; i < groups.size(); i++) {
            totalSelected += AppUtils.countSelected(groups.get(i).getSubItems());
        }
        deviceSelectNumActv.setText("已选中 " + totalSelected + " 台");
        // Every cached row is hidden first and bindGroup re-shows only indices below
        // groups.size(). Example: going from a product with 3 groups to one with 2 leaves row 2
        // hidden.
        for (Map.Entry<Integer, View> entry : viewCache.entrySet()) {
            entry.getValue().setVisibility(View.GONE);
        }
        for (int i = 0; i < groups.size(); i++) {
            bindGroup(groups.get(i), i);
        }
    }

    /**
     * Matches a product to a tab by its first RechargeList module, using the same rule as
     * reloadData. Two one-character modules match, two two-character modules match when their
     * first characters are equal, and the custom tab matches any product with a customized icon.
     * Example: "A1" matches "A2", but "A" does not match "AB". Returns null when no tab matches.
     */
    private MallTabBean tabFor(HardwareDeviceProduct product) {
        RechargeList recharge = product.getList().get(0);
        for (MallTabBean tabBean : tabs) {
            if (tabBean.getModule().length() == 1 && recharge.getModule().length() == 1
                    || tabBean.getModule().charAt(0) == recharge.getModule().charAt(0) && tabBean.getModule().length() == 2 && recharge.getModule().length() == 2
                    || tabBean.isCustom() && !TextUtils.isEmpty(product.getCustomized_icon())) {
                return tabBean;
            }
        }
        return null;
    }

    /**
     * 处理云机item
     */
    public final void bindGroup(final DataTree<ListKeyBean, GuestListBean> tree, int index) {
        View contentView;
        boolean showImg = false;
        // A new index inflates a row, caches it and appends it to parent, followed by a 1px-wide
        // spacer 24dp tall; later calls reuse the cached row.
        if (viewCache.get(index) == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_mall_batch_renew_new, null);
            viewCache.put(index, contentView);
            View view = new View(getContext());
            // 24dp is converted to pixels using the display density.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
            view.setLayoutParams(lp);
            parent.addView(contentView);
            parent.addView(view);
        } else {
            contentView = viewCache.get(index);
        }
        // The row is shown again here because onProductSelected hid every cached row.
        contentView.setVisibility(View.VISIBLE);
        View limt = contentView.findViewById(R.id.sp_line);
        ImageView expand = contentView.findViewById(R.id.xy_show_sub);
        TextView groupName = contentView.findViewById(R.id.xy_group_name);
        RecyclerView recyclerView = contentView.findViewById(R.id.xy_device_list);
        TextView selectAll = contentView.findViewById(R.id.device_select_cb);
        View selectLL = contentView.findViewById(R.id.ll_selector);
        SVGImageView iv = contentView.findViewById(R.id.iv_cb);
        // The title shows the group tag followed by the device count, such as "Tag  (3)".
        int dNum = tree.getSubItems().size();
        String num = "";
        num = num + dNum;
        groupName.setText(tree.getGroup().getTag() + "  (" + num + ")");
        groupName.setTextColor(ContextCompat.getColor(context, R.color.font_black));
        expand.setImageDrawable(context.getResources().getDrawable(R.mipmap.xy_expand_more));
        expand.setVisibility(View.VISIBLE);
        // A selected group is the open one: its device list and separator line are visible and the
        // collapse icon is used. A group that is not selected hides both.
        if (tree.isSelected()) {
            recyclerView.setVisibility(View.VISIBLE);
            showImg = true;
            limt.setVisibility(View.VISIBLE);
        } else {
            limt.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        expand.setImageDrawable(ContextCompat.getDrawable(context, showImg ? R.mipmap.xy_expand_close : R.mipmap.xy_expand_more));
        // Each bind creates a new layout manager and adapter, so the list always shows this tree's
        // current sub-items.
        recyclerView.setLayoutManager(new RenewLayoutManager(this, context));
        BatchRenewAdapter batchRenewAdapter = new BatchRenewAdapter(tree.getSubItems(), context);
        // When a single guest changes, select-all turns on only if that guest is now selected and
        // every guest in the tree is. Any other change clears it, and the checkbox icon and the
        // count follow.
        batchRenewAdapter.listener = (guestBean, isAll) -> {
            if (guestBean.isSelected() && AppUtils.allSelected(tree.getSubItems()))
                selectAll.setActivated(true);
            else if (selectAll.isActivated())
                selectAll.setActivated(false);
            iv.setActivated(selectAll.isActivated());
            updateSelectedCount(tree);
        };
        // A tab with one group always keeps it open; the expand icon is hidden below and
        // onGroupClicked ignores clicks.
        if (groups.size() <= 1) {
            groups.get(0).setSelected(true);
        }
        recyclerView.setAdapter(batchRenewAdapter);
        // Select-all state is recomputed from the beans, so it stays correct when a row is
        // rebound.
        selectAll.setActivated(AppUtils.allSelected(tree.getSubItems()));
        selectLL.setOnClickListener(new SelectAllClickListener(this, selectAll, iv, tree, batchRenewAdapter, contentView));
        // Tapping the row opens or closes this group through onGroupClicked.
        contentView.setOnClickListener(v -> onGroupClicked(tree, index, recyclerView, limt, expand, selectAll, iv, batchRenewAdapter, v));
        // A group with no devices disables both the row and its select-all control.
        boolean enable = dNum > 0;
        contentView.setEnabled(enable);
        selectAll.setEnabled(enable);
        iv.setActivated(selectAll.isActivated());
        // The checkbox colours and the adapter's styling product follow the selected product;
        // without one, the defaults are kept.
        if (selectedProduct != null) {
            iv.setColors(selectedProduct.getUiColor().getTextColor(), selectedProduct.getUiColor().getCheckColor());
            batchRenewAdapter.product = selectedProduct;
            batchRenewAdapter.notifyDataSetChanged();
        }
        expand.setVisibility(groups.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the groups working like an accordion: at most one group is open when this method opens
     * one, and selections outside the open group are cleared.
     */
    public void onGroupClicked(final DataTree<ListKeyBean, GuestListBean> tree, final int index, RecyclerView recyclerView, View limt, ImageView expand, TextView selectAll, SVGImageView iv, BatchRenewAdapter batchRenewAdapter, View v) {
        if (groups.size() <= 1) {
            return;
        }
        boolean cb = tree.isSelected();
        // Opening a closed group first clears the selections of every other group, closes it and
        // rebinds its row.
        if (!cb) {
            for (int i = 0; i < groups.size(); i++) {
                if (i != index) {
                    AppUtils.deselectAll(groups.get(i).getSubItems());
                    groups.get(i).setSelected(false);
                    bindGroup(groups.get(i), i);
                }
            }
        }
        tree.setSelected(!cb);
        if (tree.isSelected()) {
            recyclerView.setVisibility(View.VISIBLE);
            limt.setVisibility(View.VISIBLE);
            expand.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_close));
        } else {
            // Closing a group also drops its selections, so a hidden group never contributes to
            // the count or the payment.
            limt.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            expand.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.xy_expand_more));
            AppUtils.deselectAll(tree.getSubItems());
            selectAll.setActivated(false);
            iv.setActivated(false);
        }
        batchRenewAdapter.notifyDataSetChanged();
        updateSelectedCount(tree);
    }

    /**
     * Rebuilds everything from CloudStateCache. The carousel is reset to position 0 and all lists
     * are cleared before modules, guests and products are re-read.
     */
    public final void reloadData() {
        productInfoRv.scrollToPosition(0);
        customProducts.clear();
        products.clear();
        groups.clear();
        tabs.clear();
        for (ModuleBean bean : CloudStateCache.modules) {
            // A module counts as custom when it has a customized icon; that flag drives the tab
            // merging below.
            ListKeyBean key = new ListKeyBean(bean.getModule(), bean.getModule_name(), !TextUtils.isEmpty(bean.getCustomized_icon()));
            DataTree<ListKeyBean, GuestListBean> model = new DataTree<>(key, new ArrayList<>());
            // Every guest's selection is reset here, and a guest joins a group when its module
            // string equals the group's module.
            for (GuestListBean guestListBean : CloudStateCache.guests) {
                guestListBean.setSelected(false);
                if (model.getGroup().getModule().equals(guestListBean.getModule())) {
                    model.getSubItems().add(guestListBean);
                }
            }
            // Modules with no guests get no group and no tab.
            if (!model.getSubItems().isEmpty()) {
                boolean hasTab = false;
                for (int i = 0; i < tabs.size(); i++) {
                    // Groups merge into an existing tab when both are custom, both modules are one
                    // character, or both are two characters with the same first character.
                    // Example: "B1" and "B2" share a tab.
                    if (model.getGroup().isCustom() && tabs.get(i).isCustom()
                            || model.getGroup().getModule().length() == 1 && tabs.get(i).getModule().length() == 1
                            || model.getGroup().getModule().charAt(0) == tabs.get(i).getModule().charAt(0) && model.getGroup().getModule().length() == 2 && tabs.get(i).getModule().length() == 2) {
                        hasTab = true;
                        tabs.get(i).addDevice(model);
                        break;
                    }
                }
                // A new tab's first group starts open, and the very first tab created is marked
                // selected.
                if (!hasTab) {
                    MallTabBean tabBean = new MallTabBean();
                    tabBean.addDevice(model);
                    model.setSelected(true);
                    tabs.add(tabBean);
                    if (tabs.size() == 1)
                        tabBean.setSelected(true);
                }
            }
        }
        // Until a product is selected, groups shows the first tab.
        if (tabs.size() > 0) {
            groups.addAll(tabs.get(0).deviceList);
        }
        arcView.points.clear();
        arcView.currentIndex = 0;
        arcView.invalidate();
        // Each product is assigned only to the first tab it matches, then to the module with the
        // same package name. A module with a customized icon sends it to customProducts with that
        // icon copied; otherwise it goes to products with an arc point labelled by its module tag.
        // Products with no match are dropped.
        for (HardwareDeviceProduct product : CloudStateCache.products) {
            for (MallTabBean tabBean : tabs) {
                RechargeList recharge = product.getList().get(0);
                boolean model = tabBean.getModule().length() == 1 && recharge.getModule().length() == 1
                        || tabBean.getModule().charAt(0) == recharge.getModule().charAt(0) && tabBean.getModule().length() == 2 && recharge.getModule().length() == 2
                        || tabBean.isCustom() && !TextUtils.isEmpty(product.getCustomized_icon());
                if (model) {
                    for (ModuleBean moduleBean : CloudStateCache.modules) {
                        if (product.getPackage_name().equals(moduleBean.getPackage_name())) {
                            if (TextUtils.isEmpty(moduleBean.getCustomized_icon())) {
                                products.add(product);
                                arcView.addPoint(product.getList().get(0).getModule_tag());
                            } else {
                                product.setCustomized_icon(moduleBean.getCustomized_icon());
                                customProducts.add(product);
                            }
                            break;
                        }
                    }
                    break;
                }
            }
        }
        // No product is renewable although the catalogue is not empty: the first catalogue
        // product's colours are used, the empty view is shown, and its button posts a MessageEvent
        // of type 5.
        if (products.isEmpty() && customProducts.isEmpty() && !CloudStateCache.products.isEmpty()) {
            HardwareDeviceProduct hardwareDeviceProduct = CloudStateCache.products.get(0);
            ((MallFragment) listener).applyBackground(ColorUtils.toDrawable(hardwareDeviceProduct.getUiColor().getBackgroundColor()),
                    hardwareDeviceProduct.getUiColor().getTextColor(),
                    hardwareDeviceProduct.getUiColor().getCheckColor());
            emptyView.setVisibility(View.VISIBLE);
            emptyNewBuyBtn.setOnClickListener(v -> {
                MessageEvent event = new MessageEvent(5);
                EventBus.getDefault().post(event);
            });
        } else {
            emptyView.setVisibility(View.GONE);
            // The default colours come from the first regular product, or else the first custom
            // one.
            HardwareDeviceProduct defaultProduct = null;
            if (products.size() > 0)
                defaultProduct = products.get(0);
            else if (customProducts.size() > 0) {
                defaultProduct = customProducts.get(0);
            }
            if (defaultProduct == null) return;
            // Custom products become the adapter footer, and the arc gains one extra point for
            // them only if it is not already there.
            if (!customProducts.isEmpty()) {
                if (!arcView.containsPoint("定制版")) {
                    arcView.addPoint("定制版");
                }
                adapter.footerProducts = customProducts;
                adapter.notifyDataSetChanged();
            }
            adapter.notifyDataSetChanged();
            deviceSelectNumActv.setText("已选中 0 台");
            // Colours are pushed to the parent only when a listener is set and the fragment is
            // visible; otherwise initData applies them later.
            if (listener != null && visibleToUser) {
                ((MallFragment) listener).applyBackground(ColorUtils.toDrawable(defaultProduct.getUiColor().getBackgroundColor()),
                        defaultProduct.getUiColor().getTextColor(),
                        defaultProduct.getUiColor().getCheckColor());
                arcView.setTextColor(defaultProduct.getUiColor().getTextColor());
                Drawable buttonBackground = ColorUtils.toDrawable(defaultProduct.getUiColor().getButton());
                defaultProduct.getUiColor().getTextColor();
                setPayButtonBackground(buttonBackground);
            }
        }
    }

    @OnClick({R.id.device_pay_next_actv})
    public void onViewClicked(View view) {
        // Only the first open group is paid for. Its selected guest uuids are joined with "-", for
        // example u1 and u3 give "u1-u3".
        if (view.getId() == R.id.device_pay_next_actv) {
            if (SessionState.isLoggedIn()) {
                DataTree<ListKeyBean, GuestListBean> currentGroup = null;
                for (DataTree<ListKeyBean, GuestListBean> group : groups) {
                    if (group.isSelected()) {
                        currentGroup = group;
                        break;
                    }
                }
                if (currentGroup != null) {
                    List<GuestListBean> guestListBeans = currentGroup.getSubItems();
                    String id = "";
                    for (int i = 0; i < guestListBeans.size(); i++) {
                        if (guestListBeans.get(i).isSelected()) {
                            if (!TextUtils.isEmpty(id)) {
                                id = id + "-";
                            }
                            id = id + guestListBeans.get(i).getGuestuuid();
                        }
                    }
                    if (!TextUtils.isEmpty(id)) {
                        // The module and name come from the first guest; reloadData puts only
                        // guests of one module into a group.
                        GuestListBean key = currentGroup.getSubItems().get(0);
                        // When renewal is restricted for the session, a toast is shown instead of
                        // opening the recharge screen.
                        if (!SessionState.isRenewRestricted()) {
                            Intent intent = new Intent(getActivity(), RechargeActivity.class);
                            intent.putExtra("pay_type", 6);
                            intent.putExtra("module", key.getModule());
                            intent.putExtra("devicename", key.getModule_name());
                            intent.putExtra("uuid", id);
                            startActivity(intent);
                        } else {
                            StringUtils.makeToast(getActivity(), AppUtils.getResString(getActivity(), R.string.home_main_account_renew), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Both "nothing ticked" and "no group open" show the same prompt.
                        StringUtils.makeToast(context, "请选择要续费的设备", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    StringUtils.makeToast(context, "请选择要续费的设备", Toast.LENGTH_SHORT).show();
                }
            } else
                startActivity(new Intent(getActivity(), Login2Activity.class));
        }
    }

    /**
     * 更新选中台数
     */
    public final void updateSelectedCount(DataTree<ListKeyBean, GuestListBean> tree) {
        // A closed group always shows zero; an open group shows only its own selected count.
        if (!tree.isSelected()) {
            deviceSelectNumActv.setText("已选中 0 台");
        } else {
            int selectedCount = AppUtils.countSelected(tree.getSubItems());
            deviceSelectNumActv.setText("已选中 " + selectedCount + " 台");
        }
    }

    @Override
    public void onConfirmed() {
        // Confirmation from the presenter triggers a full rebuild from the cache.
        reloadData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onLogout(int code) {
        // Re-runs initData, which still waits for the view to be created and visible.
        initData();
    }

    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void onUserChanged() {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Event type 1102 makes the presenter verify the account again, provided a presenter
        // exists.
        if (event.getEventType() == 1102) {
            if (presenter != null) {
                ((ChangePasswordPresenter) presenter).verifyAccount(SessionState.userId, SessionState.token);
            }
        }
    }

    /**
     * 全选
     */
    public void toggleSelectAll(TextView selectAll, SVGImageView iv, DataTree<ListKeyBean, GuestListBean> tree, BatchRenewAdapter batchRenewAdapter, View v, View parent) {
        // Flips select-all and applies the new state to every guest in the tree. If the tree is
        // closed, v is clicked so its own click handler runs before the count is updated.
        boolean isSelectedAll = selectAll.isActivated();
        selectAll.setActivated(!isSelectedAll);
        if (!isSelectedAll) {
            iv.setActivated(true);
            AppUtils.selectAll(tree.getSubItems());
        } else {
            iv.setActivated(false);
            AppUtils.deselectAll(tree.getSubItems());
        }
        batchRenewAdapter.notifyDataSetChanged();
        if (!tree.isSelected()) {
            v.performClick();
        }
        updateSelectedCount(tree);
    }

    /**
     * 支付按钮背景
     */
    public final void setPayButtonBackground(Drawable bg) {
        // Only a GradientDrawable can take the corner radius; any other drawable is applied as it
        // is.
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setCornerRadius(getResources().getDimensionPixelSize(R.dimen.pay_button_radius));
        }
        tvPay.setBackground(bg);
    }
}
