package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalverio.telribex.bean.GuestListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.StandIns;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    /** The launcher's splash opens the main screen, whose home tab lists the user's devices. */
    @Test
    public void signedInStartListsTheDevices() throws Exception {
        StandIns.signIn("13800000001");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        StandIns.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName());
        View root = main.getWindow().getDecorView();
        StandIns.await(() -> home.mainAdapter != null && names(home.mainAdapter.guestList)
                .containsAll(Arrays.asList("云手机一", "云手机二", "云手机三")));
        assertTrue(StandIns.shows(root, "全部设备(3)"));
    }

    static List<String> names(List<GuestListBean> guests) {
        List<String> names = new ArrayList<>();
        for (GuestListBean g : guests) {
            names.add(g.getNametag());
        }
        return names;
    }
}
