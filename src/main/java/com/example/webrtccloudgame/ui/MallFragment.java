/*
 * Hosts a three-tab store screen. initViews builds the tab titles and a NewBuyFragment,
 * RenewFragment and MallUpgradeFragment, pages them through a TabPagerAdapter in a
 * NoScrollViewPager, and links the TabLayout to that pager. applyBackground recolours the tabs and
 * crossfades between two stacked ImageViews, with currentBgView tracking which of the pair gets
 * the next image. Three paths can bring the first tab forward or re-run its initData: becoming
 * visible, an EmptyListener reload, or a type-5 MessageEvent from EventBus. initViews registers
 * with EventBus and onDestroy unregisters, so the two must stay paired.
 */
package com.example.webrtccloudgame.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.dravefen.customview.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import app.adapter.StableIdFragmentAdapter;
import app.listener.EmptyListener;
import app.listeners.MallPageChangeListener;
import app.ui.base.BaseFragment;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment implements EmptyListener {

    @BindView(R.id.tablayout)
    public TabLayout tablayout;

    @BindView(R.id.viewpager)
    public NoScrollViewPager viewpager;
    @BindView(R.id.bg_view)
    public ImageView bgView1;
    @BindView(R.id.bg_view_2)
    public ImageView bgView2;
    /**
     * Tab labels in page order; TabPagerAdapter reads them by position, so they must match
     * fragments in length and order.
     */
    public List<String> tabTitles;
    /**
     * Pages in tab order; index 0 must be a NewBuyFragment because refreshNewBuyPage casts it.
     */
    public List<BaseFragment> fragments;
    public TabPagerAdapter pagerAdapter;
    /**
     * The one of bgView1/bgView2 that is currently transparent and will receive the next
     * background; null until applyBackground first runs.
     */
    public ImageView currentBgView;
    /**
     * The last crossfade animators are kept so a new background can cancel a fade still in
     * progress.
     */
    public ObjectAnimator fadeOutAnimator;
    public ObjectAnimator fadeInAnimator;


    public void applyBackground(Drawable background, int themeColor, int secondaryColor) {
        // 提取颜色空间组件
        int red = Color.red(themeColor);
        int green = Color.green(themeColor);
        int blue = Color.blue(themeColor);
        // Unselected tabs use the theme colour at 40% opacity: 255 × 0.4 rounds to 102 alpha, so
        // 0xFF3366CC becomes 0x663366CC while the selected tab keeps the full colour.
        int alphaValue = Math.round(255.0f * 0.4f);
        int color = Color.argb(alphaValue, red, green, blue);
        tablayout.setTabTextColors(color, themeColor);
        // 设置选中标签的指示器颜色
        tablayout.setSelectedTabIndicatorColor(themeColor);
        // On the first background, set it straight on bgView1 with no animation, hide bgView2 and
        // make it the next target.
        if (null == bgView1.getDrawable()) {
            bgView1.setImageDrawable(background);
            bgView2.setAlpha(0f);
            currentBgView = bgView2;
        } else {
            // if alpha animator is running, cancel it
            if (fadeInAnimator != null && fadeOutAnimator != null) {
                // Cancel both fades before starting new ones so two animators never drive the same
                // view's alpha at once.
                if (fadeOutAnimator.isRunning() || fadeInAnimator.isRunning()) {
                    fadeInAnimator.cancel();
                    fadeOutAnimator.cancel();
                }
            }
            // Fade out the visible view and fade the new image into the hidden one;
            // crossfadeBackground then flips currentBgView.
            if (currentBgView == bgView2) {
                crossfadeBackground(bgView1, bgView2, background);
            } else {
                crossfadeBackground(bgView2, bgView1, background);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initData() {

    }

    /**
     * Does nothing unless this fragment and the first-tab child are both visible and attached and
     * tab 0 is current; it sets the child's refresh flag and then calls its initData.
     */
    public final void refreshNewBuyPage() {
        if (!isHidden() && isAdded()) {
            int currentItem = viewpager.getCurrentItem();
            if (currentItem == 0) {
                NewBuyFragment fragment = (NewBuyFragment) fragments.get(currentItem);
                if (!fragment.isHidden() && fragment.isAdded()) {
                    fragment.refresh = true;
                    fragment.initData();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only acts on becoming visible. A pending reset is consumed once and jumps back to tab 0;
        // the final check reloads tab 0, which also covers the case where the jump just happened
        // and refreshNewBuyPage had skipped it.
        if (hidden) {
            return;
        }
        refreshNewBuyPage();
        if (pendingTabReset) {
            pendingTabReset = false;
            if (viewpager.getCurrentItem() != 0) {
                viewpager.setCurrentItem(0);
            }
        }
        if (viewpager.getCurrentItem() == 0) {
            fragments.get(viewpager.getCurrentItem()).initData();
        }
    }

    /**
     * When true, the next time this fragment is shown it returns to the first tab and clears the
     * flag.
     */
    public boolean pendingTabReset = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * EventBus delivers this on the main thread, so the pager can be touched directly; only event
     * type 5 is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getEventType() == 5) {
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    public void onUserChanged() {

    }

    @Override
    public void onLogout(int reason) {

    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; EventBus throws if the same instance registers
        // twice, so initViews must run once per instance.
        EventBus.getDefault().register(this);

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabTitles.add(AppUtils.getResString(getActivity(), R.string.mall_tab_1));
        tabTitles.add(AppUtils.getResString(getActivity(), R.string.mall_tab_2));
        tabTitles.add(AppUtils.getResString(getActivity(), R.string.mall_tab_3));
        // A limit of 2 keeps all three pages alive (the current page plus two neighbours); it is
        // only raised, to size minus one, when there are more than three pages.
        int limit = 2;
        renewFragment = new RenewFragment();
        // Children get a back-reference to this host: RenewFragment as its EmptyListener, the
        // other two through mallHost.
        renewFragment.listener = this;
        NewBuyFragment newBuyFragment = new NewBuyFragment();
        newBuyFragment.mallHost = this;
        // Add order fixes the tab order (new-buy, renew, upgrade) and must match tabTitles.
        fragments.add(newBuyFragment);
        fragments.add(renewFragment);
        MallUpgradeFragment mallUpgradeFragment = new MallUpgradeFragment();
        mallUpgradeFragment.mallHost = this;
        fragments.add(mallUpgradeFragment);
        // Uses the child fragment manager so the pages' lifecycle follows this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new MallPageChangeListener(this));
        // setupWithViewPager builds the tabs from the adapter's getPageTitle, so the adapter must
        // be set first.
        tablayout.setupWithViewPager(viewpager);
        if (fragments.size() > 3) {
            limit = fragments.size() - 1;
        }
        viewpager.setOffscreenPageLimit(limit);
    }

    /**
     * Starts both 300 ms fades together and stores the faded-out view as currentBgView, so the
     * next call fades the other way. With currentBgView == bgView2: bgView2 gets the image and
     * fades in, bgView1 fades out, and currentBgView becomes bgView1.
     */
    public final void crossfadeBackground(ImageView fadeOutView, ImageView fadeInView, Drawable newBgDrawable) {
        // 设置新背景到fadeInView
        fadeInView.setImageDrawable(newBgDrawable);
        // 创建淡出动画
        fadeOutAnimator = ObjectAnimator.ofFloat(fadeOutView, "alpha", 1f, 0f);
        fadeOutAnimator.setDuration(300);
        fadeOutAnimator.start();
        // 创建淡入动画
        fadeInAnimator = ObjectAnimator.ofFloat(fadeInView, "alpha", 0f, 1f);
        fadeInAnimator.setDuration(300);
        fadeInAnimator.start();
        // 记录下次要淡入的背景视图
        currentBgView = fadeOutView;
    }

    @Override
    public void onReload() {
        refreshNewBuyPage();
    }

    /**
     * Adds tab titles to StableIdFragmentAdapter; titles holds the same list that was passed in,
     * and each position must be within its size.
     */
    public class TabPagerAdapter extends StableIdFragmentAdapter {

        public List<String> titles;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
            super(fm, fragments);
            this.titles = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


    }

    /**
     * Also added to fragments as tab 1; it is kept here as well so the host can reach it directly.
     */
    public RenewFragment renewFragment;


}
