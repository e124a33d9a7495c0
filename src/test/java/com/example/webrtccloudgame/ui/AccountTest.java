package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.microvirt.telribex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.StandIns;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    MainActivity main;
    MyFragment my;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.signIn("13800000001");
    }

    /** Opens the main screen as the splash does and selects the My tab. */
    View myTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.page_3);
        my = main.myFragment;
        View root = main.getWindow().getDecorView();
        StandIns.await(() -> StandIns.shows(root, "测试用户一"));
        return root;
    }

    /** J17: the My tab shows the signed-in user's alias and masked phone. */
    @Test
    public void myTabShowsProfile() throws Exception {
        View root = myTab();
        assertTrue(StandIns.shows(root, "138****0001"));
        assertEquals(View.VISIBLE, my.myAccountSettings.getVisibility());
    }
}
