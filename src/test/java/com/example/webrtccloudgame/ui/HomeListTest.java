package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.zalverio.telribex.bean.GuestListBean;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.telribex.device.dialog.BaseBottomSheetDialog;

import app.StandIns;
import app.util.AppUtils;
import com.microvirt.telribex.R;
import app.session.CloudStateCache;
import app.session.StringUtils;

/** Home tab, run from the main screen a signed-in start reaches. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
    org.robolectric.android.controller.ActivityController<MainActivity> controller;
    MainActivity main;
    HomeFragment home;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // A new process starts without the previous test's devices.
        CloudStateCache.guests.clear();
        CloudStateCache.newGuests.clear();
        StandIns.signIn("13800000001");
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        main = controller.setup().get();
        home = main.homeFragment;
        StandIns.await(() -> StartTest.names(home.mainAdapter.guestList).size() > 3);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** Taps a view; ButterKnife takes one click per main-looper turn, so the looper runs after. */
    void tap(int id) {
        find(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    View find(int id) {
        return main.findViewById(id);
    }

    /** A search for one name shows only it. */
    @Test
    public void searchShowsOnlyTheName() throws Exception {
        tap(R.id.tv_op);
        latestPopup().findViewById(R.id.ll_search).performClick();
        assertEquals(View.VISIBLE, home.rlSearch.getVisibility());
        home.searchView.getEditText().setText("云手机二");
        StandIns.await(() -> StartTest.names(home.mainAdapter.guestList).contains("云手机二")
                && !StartTest.names(home.mainAdapter.guestList).contains("云手机一"));
    }

    /** Cancelling a search that matched nothing shows every device again, and in later groups. */
    @Test
    public void cancelledSearchShowsEveryDevice() throws Exception {
        tap(R.id.tv_op);
        latestPopup().findViewById(R.id.ll_search).performClick();
        home.searchView.getEditText().setText("无此设备");
        StandIns.await(() -> StartTest.names(home.mainAdapter.guestList).size() == 1);
        home.searchView.actionView.performClick();
        assertEquals(View.GONE, home.rlSearch.getVisibility());
        StandIns.await(() -> StartTest.names(home.mainAdapter.guestList).containsAll(Arrays.asList("云手机一", "云手机二")));
        tap(R.id.home_group_name);
        View content = latestPopup();
        StandIns.await(() -> click(content, "游戏"));
        assertEquals(Arrays.asList("云手机三", null), StartTest.names(home.mainAdapter.guestList));
    }

    /** Clicks the shown text in a view tree (a popup row, a menu entry). */
    static boolean click(View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(text)) {
            for (View p = v; p != null; p = (View) p.getParent()) {
                if (p.hasOnClickListeners()) {
                    return p.performClick();
                }
                if (!(p.getParent() instanceof View)) {
                    break;
                }
            }
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    View latestPopup() throws Exception {
        StandIns.await(() -> shadowOf(main.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The group popup lists the user's groups; picking one shows only its devices. */
    @Test
    public void groupFilterShowsTheGroupsDevices() throws Exception {
        tap(R.id.home_group_name);
        View content = latestPopup();
        StandIns.await(() -> click(content, "游戏"));
        assertEquals(Arrays.asList("云手机三", null), StartTest.names(home.mainAdapter.guestList));
        assertTrue(home.currGroupName.getText().toString().startsWith("游戏(1)"));
    }

    /** The layout picker switches to the 9-grid and keeps it; global switches are saved. */
    @Test
    public void layoutPickerAndGlobalSettings() throws Exception {
        tap(R.id.home_order);
        View content = latestPopup();
        StandIns.await(() -> click(content, "9宫格"));
        assertEquals(1, CloudStateCache.state);
        assertEquals(1, StringUtils.getIntPref(main, "device_list_mode", 0));
        assertEquals(View.VISIBLE, home.deviceContainerGrid.getVisibility());
        assertEquals(home.gridAdapter, home.deviceContainerGrid.getAdapter());

        tap(R.id.home_settings);
        StandIns.await(() -> home.modeDialog.audioSwitch != null);
        boolean audio = AppUtils.audioSupport;
        home.modeDialog.audioSwitch.performClick();
        assertEquals(!audio, main.getSharedPreferences("cp_config", 0).getBoolean("global_audio_support", audio));
        home.modeDialog.modeSpinner.setSelection(2);
        StandIns.await(() -> CloudStateCache.state == 2 && home.deviceContainerGrid.getAdapter() == home.listAdapter);
    }

    /** Each running device's thumbnail comes by screencap from the device. */
    @Test
    public void thumbnailsComeFromTheDevice() throws Exception {
        StandIns.await(() -> StandIns.device.received("screencap") && new File(StringUtils.getScreenshotPath(HomeFragment.allGuests.get(0).getGuestuuid())).exists());
    }

    /** Tapping a running device opens its control screen; an expired one opens renewal. */
    @Test
    public void tapOpensTheControlScreenOrRenewal() throws Exception {
        int current = home.deviceContainer.getCurrentItem();
        GuestListBean g = home.mainAdapter.guestList.get(current);
        assertEquals(0, g.getStatus());
        itemView(current).findViewById(R.id.screenshot).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(g.getGuestuuid(), ((GuestListBean) next.getSerializableExtra("deviceBean")).getGuestuuid());

        int expired = StartTest.names(home.mainAdapter.guestList).indexOf("云手机三");
        home.deviceContainer.scrollToPosition(expired);
        StandIns.await(() -> home.deviceContainer.getCurrentItem() == expired && itemView(expired) != null);
        itemView(expired).findViewById(R.id.screenshot).performClick();
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A device added on the backend after the start shows on refresh; the count goes up. */
    @Test
    public void refreshShowsADeviceAddedLater() throws Exception {
        assertTrue(home.currGroupName.getText().toString().startsWith("全部设备(3)"));
        main.presenter.stopCountdown(); // only the tap reloads
        synchronized (StandIns.backend) {
            com.google.gson.JsonObject d = StandIns.backend.devices("13800000001").get(0).deepCopy();
            d.addProperty("guestuuid", "G10009");
            d.addProperty("nametag", "云手机九");
            StandIns.backend.user("13800000001").devices.add(d);
        }
        // The pull view shows its header once laid out: the looper runs on with the clock.
        find(R.id.home_refresh).performClick();
        StandIns.await(() -> StartTest.names(home.mainAdapter.guestList).contains("云手机九"));
        assertTrue(home.currGroupName.getText().toString().startsWith("全部设备(4)"));
    }

    View itemView(int position) {
        RecyclerView.ViewHolder h = home.deviceContainer.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** Multi-select from the menu shows the batch bar; check-all counts every device. */
    @Test
    public void multiSelectShowsTheBatchBar() throws Exception {
        tap(R.id.tv_op);
        latestPopup().findViewById(R.id.ll_multi_mode).performClick();
        assertEquals(View.VISIBLE, main.deviceOperateRl.getVisibility());
        assertEquals(View.GONE, main.bottomNavigation.getVisibility());
        tap(R.id.device_control);
        assertFalse(ShadowDialog.getLatestDialog() instanceof BaseBottomSheetDialog);
        tap(R.id.tv_check_all);
        StandIns.await(() -> AppUtils.countSelected(HomeFragment.allGuests) == 3);
        assertTrue(main.tvNumber.getText().toString().contains("3"));
        tap(R.id.main_patch_device);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseBottomSheetDialog);
        tap(R.id.tv_exit);
        assertEquals(View.GONE, main.deviceOperateRl.getVisibility());
        assertEquals(View.VISIBLE, main.bottomNavigation.getVisibility());
    }
}
