/*
 * Page-change listener for the mall pager whose three callbacks all do nothing. The fragment
 * passed in is not kept, so registering it has no visible effect.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.example.webrtccloudgame.ui.MallFragment;

public class MallPageChangeListener implements ViewPager.OnPageChangeListener {
    public MallPageChangeListener(MallFragment mallFragment) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }
}
