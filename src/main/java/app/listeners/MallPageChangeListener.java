package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.example.webrtccloudgame.ui.MallFragment;

/**
 * Every page-change callback is empty; registering this listener changes nothing.
 */
public class MallPageChangeListener implements ViewPager.OnPageChangeListener {
    public MallPageChangeListener(MallFragment mallFragment) {
    }

    @Override
    public void onPageScrolled(int i2, float v, int i3) {
    }

    @Override
    public void onPageScrollStateChanged(int i2) {
    }

    @Override
    public void onPageSelected(int i2) {
    }
}
