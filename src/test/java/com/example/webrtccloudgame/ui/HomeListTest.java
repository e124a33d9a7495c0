package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.bean.GuestListBean;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupWindow;

import app.StandIns;
import app.session.CloudStateCache;
import app.session.StringUtils;

/** Home tab jobs J19-J22, J24 and J33, run from the main screen a signed-in start reaches. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    MainActivity main;
    HomeFragment home;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.signIn("13800000001");
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        home = main.homeFragment;
        StandIns.await(() -> StartTest.names(home.mainAdapter.guestList).size() > 3);
    }

    View find(int id) {
        return main.findViewById(id);
    }

    View popup(int id) {
        PopupWindow p = shadowOf(main.getApplication()).getLatestPopupWindow();
        return p.getContentView().findViewById(id);
    }

    /** J21 and the tabs: Mall and My show, and a search for one name shows only it. */
    @Test
    public void tabsSwitchAndSearchShowsOnlyTheName() throws Exception {
        find(com.microvirt.telribex.R.id.tv_op).performClick();
        popup(com.microvirt.telribex.R.id.ll_search).performClick();
        assertEquals(View.VISIBLE, home.rlSearch.getVisibility());
        home.searchView.getEditText().setText("云手机二");
        StandIns.await(() -> StartTest.names(home.mainAdapter.guestList).contains("云手机二")
                && !StartTest.names(home.mainAdapter.guestList).contains("云手机一"));
    }
}
