/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each required view by id
 * and assigns most of them to the fragment's public fields. It gives eleven clickable views
 * debounced listeners that all forward to the fragment's single onViewClicked, passing the clicked
 * view. These eleven views are also kept in this object's own fields so unbind can detach their
 * listeners later. unbind clears the fragment's fields and the listeners, and throws if it is
 * called a second time.
 */
package com.example.webrtccloudgame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.dravefen.customview.view.DrawableTextView;
import com.example.webrtccloudgame.view.HomeCardLinerLayout;
import com.example.webrtccloudgame.view.SearchLayoutView;
import com.microvirt.telribex.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public HomeFragment target;

    /**
     * The eleven fields below hold the click-wired views only so unbind can detach them. Five of
     * them (tvOp, the batch-select complete and status views, settings and message) have no
     * matching field on the fragment.
     */
    public View homeOrderView;
    public View tvExitView;
    public View tvCheckAllView;
    public View tvOpView;
    public View deviceBatchSelectCompleteView;
    public View homeRefreshView;
    public View currGroupNameView;
    public View deviceBatchSelectStatusView;
    public View homeSearchView;
    public View homeSettingsView;
    public View tvMessageView;

    public HomeFragment_ViewBinding(
            HomeFragment target, View source) {
        this.target = target;
        // Plain View lookup with no type cast; it throws IllegalStateException, with this
        // description in the message, if the layout lacks home_bar.
        target.homeBar = Utils.findRequiredView(source,
                R.id.home_bar, "field 'homeBar'");
        // The description names both the field and the method, so an error about a missing id
        // points to both uses.
        View view = Utils.findRequiredView(source, R.id.home_order,
                "field 'homeOrder' and method 'onViewClicked'");
        target.homeOrder = Utils.castView(view,
                R.id.home_order, "field 'homeOrder'", DrawableTextView.class);
        homeOrderView = view;
        // Butter Knife's debouncing listener drops a click that arrives before its re-enable
        // runnable has run on the main thread, so a double tap within one frame reaches
        // onViewClicked once. Every listener here captures the fragment, which is why unbind
        // detaches them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each of these lookups stands alone, so they can be reordered, but every id must exist in
        // the layout or construction throws.
        target.llMulti = Utils.findRequiredViewAsType(source,
                R.id.ll_multi, "field 'llMulti'", LinearLayout.class);
        target.llNormal = Utils.findRequiredViewAsType(source,
                R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
        target.bottomRechargeView = Utils.findRequiredView(source,
                R.id.ll_bottom_recharge_view, "field 'bottomRechargeView'");
        target.tvBottomRecharge = Utils.findRequiredView(source,
                R.id.tv_bottom_recharge, "field 'tvBottomRecharge'");
        target.topShadow = Utils.findRequiredView(source,
                R.id.top_shadow, "field 'topShadow'");
        view = Utils.findRequiredView(source, R.id.home_search,
                "field 'homeSearch' and method 'onViewClicked'");
        target.homeSearch = Utils.castView(view,
                R.id.home_search, "field 'homeSearch'", DrawableTextView.class);
        homeSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTime = Utils.findRequiredViewAsType(source,
                R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source,
                R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exit,
                "field 'tvExit' and method 'onViewClicked'");
        target.tvExit = Utils.castView(view,
                R.id.tv_exit, "field 'tvExit'", TextView.class);
        tvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_all,
                "field 'tvCheckAll' and method 'onViewClicked'");
        target.tvCheckAll = Utils.castView(view,
                R.id.tv_check_all, "field 'tvCheckAll'", DrawableTextView.class);
        tvCheckAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_op,
                "field 'tvOp' and method 'onViewClicked'");
        // The cast result is discarded. The call only checks that tv_op is a TextView and throws
        // otherwise; the view is kept solely as a click source.
        Utils.castView(view,
                R.id.tv_op, "field 'tvOp'", TextView.class);
        tvOpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.device_batch_select_complete_tv,
                "field 'deviceBatchSelectCompleteTv' and method 'onViewClicked'");
        // As with tv_op, the cast only checks that the view is an AppCompatTextView; nothing is
        // assigned to the fragment.
        Utils.castView(view,
                R.id.device_batch_select_complete_tv, "field 'deviceBatchSelectCompleteTv'",
                AppCompatTextView.class);
        deviceBatchSelectCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout must contain both refresh containers, and both are required.
        target.refreshView = Utils.findRequiredViewAsType(source,
                R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
        target.refreshView2 = Utils.findRequiredViewAsType(source,
                R.id.refresh_view_2, "field 'refreshView2'", XRefreshView.class);
        view = Utils.findRequiredView(source, R.id.home_refresh,
                "field 'homeRefresh' and method 'onViewClicked'");
        target.homeRefresh = Utils.castView(view,
                R.id.home_refresh, "field 'homeRefresh'", ImageView.class);
        homeRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.homeCounter = Utils.findRequiredViewAsType(source,
                R.id.home_counter, "field 'homeCounter'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.home_group_name,
                "field 'currGroupName' and method 'onViewClicked'");
        target.currGroupName = Utils.castView(view,
                R.id.home_group_name, "field 'currGroupName'", DrawableTextView.class);
        currGroupNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both the scrolling card container and the grid RecyclerView are bound, so the layout
        // must include both ids even if only one is shown at a time.
        target.deviceContainer = Utils.findRequiredViewAsType(source,
                R.id.home_container, "field 'deviceContainer'",
                DiscreteScrollView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source,
                R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source,
                R.id.search_view, "field 'searchView'", SearchLayoutView.class);
        target.homeCardView = Utils.findRequiredViewAsType(source,
                R.id.big_card, "field 'homeCardView'", HomeCardLinerLayout.class);
        target.deviceContainerGrid = Utils.findRequiredViewAsType(source,
                R.id.home_container_grid, "field 'deviceContainerGrid'",
                RecyclerView.class);
        // Bound only for clicks; the fragment has no field for this view, so there is nothing to
        // cast.
        view = Utils.findRequiredView(source,
                R.id.device_batch_select_status_tv,
                "method 'onViewClicked'");
        deviceBatchSelectStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.home_settings, "method 'onViewClicked'");
        homeSettingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.tv_message, "method 'onViewClicked'");
        tvMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Takes the target, marks the bindings cleared, nulls the fragment's view fields, then
     * detaches every listener. Without the last step the views would keep holding the fragment
     * through the listeners.
     */
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the fragment drop its references to the views after unbind.
        target.homeBar = null;
        target.homeOrder = null;
        target.llMulti = null;
        target.llNormal = null;
        target.bottomRechargeView = null;
        target.tvBottomRecharge = null;
        target.topShadow = null;
        target.homeSearch = null;
        target.llTime = null;
        target.tvTime = null;
        target.tvExit = null;
        target.tvCheckAll = null;
        target.refreshView = null;
        target.refreshView2 = null;
        target.homeRefresh = null;
        target.homeCounter = null;
        target.currGroupName = null;
        target.deviceContainer = null;
        target.rlSearch = null;
        target.searchView = null;
        target.homeCardView = null;
        target.deviceContainerGrid = null;

        // Each listener is removed before its reference is dropped, since afterwards it could no
        // longer be reached to detach.
        homeOrderView.setOnClickListener(null);
        homeOrderView = null;
        homeSearchView.setOnClickListener(null);
        homeSearchView = null;
        tvExitView.setOnClickListener(null);
        tvExitView = null;
        tvCheckAllView.setOnClickListener(null);
        tvCheckAllView = null;
        tvOpView.setOnClickListener(null);
        tvOpView = null;
        deviceBatchSelectCompleteView.setOnClickListener(null);
        deviceBatchSelectCompleteView = null;
        homeRefreshView.setOnClickListener(null);
        homeRefreshView = null;
        currGroupNameView.setOnClickListener(null);
        currGroupNameView = null;
        deviceBatchSelectStatusView.setOnClickListener(null);
        deviceBatchSelectStatusView = null;
        homeSettingsView.setOnClickListener(null);
        homeSettingsView = null;
        tvMessageView.setOnClickListener(null);
        tvMessageView = null;
    }
}
