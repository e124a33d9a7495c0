package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.microvirt.telribex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.StandIns;

/** Device groups, from the home screen's group popup. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    final List<ActivityController<?>> screens = new ArrayList<>();
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        BatchBarTest.fresh();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : screens) {
            c.pause().stop().destroy();
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** Home screen -> group popup -> "modify" -> the group manager the main screen starts. */
    DeviceGroupManagerActivity manager() throws Exception {
        main = open(MainActivity.class, new Intent());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        StandIns.await(() -> home.mainAdapter != null && HomeFragment.allGuests.size() == 4);
        main.findViewById(R.id.home_group_name).performClick();
        home.groupPopup.popupView.findViewById(R.id.ll_modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return open(DeviceGroupManagerActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Taps a group in the manager's list and opens the screen it starts. */
    DeviceGroupModifyActivity group(DeviceGroupManagerActivity m, String name) throws Exception {
        int pos = -1;
        for (int i = 0; i < m.groups.size(); i++) {
            if (name.equals(m.groups.get(i).getGroupname())) pos = i;
        }
        BatchBarTest.click(m.deviceGroupRv, pos);
        return open(DeviceGroupModifyActivity.class, shadowOf(m).getNextStartedActivity());
    }

    /** A click, then the main-loop turn after it (ButterKnife lets one click through per turn). */
    static void tap(android.view.View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the group screen's menu button and an entry of the popup it shows. */
    static void menu(DeviceGroupModifyActivity g, int item) {
        g.ivFunction.performClick();
        ((ui.popup.BasePopup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()).popupView.findViewById(item).performClick();
    }

    static String groupOf(String uuid) {
        for (JsonObject d : StandIns.backend.devices("user1")) {
            if (uuid.equals(d.get("guestuuid").getAsString())) return d.get("groupid").getAsString();
        }
        return null;
    }

    /** Create a group, move two devices into it at once, rename it, delete it. */
    @Test
    public void createMoveRenameDelete() throws Exception {
        DeviceGroupManagerActivity m = manager();
        tap(m.findViewById(R.id.tv_title_function));
        ((EditText) BatchBarTest.find(R.id.textField)).setText("工作");
        tap(BatchBarTest.find(R.id.submit_sure));
        StandIns.await(() -> StandIns.backend.groups("user1").size() == 3 && m.groups.size() == 3);
        String id = StandIns.backend.groups("user1").get(2).get("groupid").getAsString();

        DeviceGroupModifyActivity def = group(m, "默认分组");
        BatchBarTest.click(def.deviceList, 0);
        BatchBarTest.click(def.deviceList, 1);
        def.moveFunctionLayout.performClick();
        BatchBarTest.click(def.movePopup.groupList, 2);
        StandIns.await(() -> id.equals(groupOf("G10001")) && id.equals(groupOf("G10002")));

        DeviceGroupModifyActivity g = group(m, "工作");
        StandIns.await(() -> g.group.getList().size() == 2);
        menu(g, R.id.ll_rename);
        ((EditText) BatchBarTest.find(R.id.textField)).setText("办公");
        tap(BatchBarTest.find(R.id.submit_sure));
        StandIns.await(() -> "办公".equals(StandIns.backend.groups("user1").get(2).get("groupname").getAsString()));
        menu(g, R.id.ll_delete);
        BatchBarTest.confirm();
        StandIns.await(() -> StandIns.backend.groups("user1").size() == 2 && g.isFinishing());
        assertEquals("1", groupOf("G10001"));
        assertEquals("1", groupOf("G10002"));
    }

    /** The default group offers no menu: tapping it only tells the group cannot be changed. */
    @Test
    public void defaultGroupRefused() throws Exception {
        DeviceGroupModifyActivity def = group(manager(), "默认分组");
        def.ivFunction.performClick();
        assertEquals(def.getString(R.string.cant_modify_default_group), ShadowToast.getTextOfLatestToast());
        assertTrue(StandIns.backend.requests("v3/userguest.php", "deletegroupname").isEmpty());
    }
}
