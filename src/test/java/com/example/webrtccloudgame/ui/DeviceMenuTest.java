package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.microvirt.telribex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.StandIns;
import app.session.SessionState;

/** For one device: the card's menu and the assistance question. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMenuTest {
    org.robolectric.android.controller.ActivityController<MainActivity> screen;
    MainActivity main;
    HomeFragment home;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        BatchBarTest.fresh();
    }

    /** The screen closes at the end, so it hears no later test's events. */
    @org.junit.After
    public void tearDown() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    void open() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main = screen.get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        String port = String.valueOf(StandIns.device.port());
        StandIns.await(() -> home.mainAdapter != null && HomeFragment.allGuests.size() == 4
                && port.equals(HomeFragment.allGuests.get(0).getPort()));
    }

    /** Opens the home screen, brings the device's card to the front and taps its menu button, then a menu item. */
    void menu(String uuid, int item) throws Exception {
        open();
        int pos = BatchBarTest.index(uuid);
        home.deviceContainer.scrollToPosition(pos);
        StandIns.await(() -> home.deviceContainer.getCurrentItem() == pos && home.deviceContainer.findViewHolderForAdapterPosition(pos) != null);
        home.deviceContainer.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.btn_more_info).performClick();
        home.deviceMenu.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean asked(String action, String uuid) {
        return StandIns.backend.requests("v3/userguest.php", action).stream().anyMatch(c -> uuid.equals(c.params.get("guestuuid")));
    }

    /** One device: copy the ID; rename, and the list shows the new name after refresh. */
    @Test
    public void copyAndRename() throws Exception {
        menu("G10001", R.id.device_copy);
        assertEquals("G10001", main.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        home.deviceMenu.findViewById(R.id.btn_bottom_rename).performClick();
        ((EditText) BatchBarTest.find(R.id.textField)).setText("我的手机");
        BatchBarTest.find(R.id.submit_sure).performClick();
        StandIns.await(() -> asked("modifynametag", "G10001"));
        main.findViewById(R.id.home_refresh).performClick();
        StandIns.await(() -> StartTest.names(HomeFragment.allGuests).contains("我的手机"));
        int pos = BatchBarTest.index("G10001");
        home.deviceContainer.scrollToPosition(pos);
        StandIns.await(() -> home.deviceContainer.findViewHolderForAdapterPosition(pos) != null
                && StandIns.shows(home.deviceContainer.findViewHolderForAdapterPosition(pos).itemView, "我的手机"));
    }

    /** One device: confirming the reboot sends "reboot" to that device only. */
    @Test
    public void rebootOne() throws Exception {
        menu("G10002", R.id.btn_bottom_restart);
        BatchBarTest.find(R.id.sub_sure).performClick();
        BatchBarTest.sentTo("reboot\n", "G10002");
    }

    /** One device: factory reset goes to that device. */
    @Test
    public void resetOne() throws Exception {
        menu("G10001", R.id.btn_bottom_restore);
        BatchBarTest.confirm();
        BatchBarTest.sentTo("factory_reset\n", "G10001");
    }

    /** One device: the new-phone dialog, once confirmed, changes that device's profile. */
    @Test
    public void newPhone() throws Exception {
        menu("G10002", R.id.ll_new_phone);
        BatchBarTest.confirm();
        BatchBarTest.sentTo("change_profile\n", "G10002");
    }

    /** Migrating out asks the backend after confirming. */
    @Test
    public void migrate() throws Exception {
        menu("G10002", R.id.btn_bottom_migration);
        BatchBarTest.confirm();
        StandIns.await(() -> asked("outmigration", "G10002"));
    }

    /** One device: the expired device is destroyed; a running one's actions are refused with its status. */
    @Test
    public void destroyExpiredAndRefuseActions() throws Exception {
        menu("G10003", R.id.btn_bottom_restart);
        assertEquals(app.session.StringUtils.statusMessage(main, 3), ShadowToast.getTextOfLatestToast());
        home.showDeviceMenu();
        home.deviceMenu.findViewById(R.id.ll_destroy).performClick();
        BatchBarTest.confirm();
        StandIns.await(() -> StandIns.backend.devices("user1").size() == 2);
        assertTrue(StandIns.device.sent.stream().noneMatch(s -> s.startsWith("G10003 reboot")));
    }

    /** Sub-accounts without rename rights are refused and nothing reaches the backend. */
    @Test
    public void subAccountMayNotRename() throws Exception {
        menu("G10001", R.id.device_copy);
        SessionState.ramControl = "0";
        SessionState.isram = 1;
        home.deviceMenu.findViewById(R.id.btn_bottom_rename).performClick();
        assertEquals(main.getString(R.string.modify_group_permission_no), ShadowToast.getTextOfLatestToast());
        assertTrue(StandIns.backend.requests("v3/userguest.php", "modifynametag").isEmpty());
    }

    /** A device whose owner asked for assistance brings the question; accepted, the next start does not ask again. */
    @Test
    public void acceptAssistance() throws Exception {
        StandIns.backend.devices("user1").get(1).addProperty("assistance", 1);
        open();
        StandIns.await(() -> home.controlDialog != null && home.controlDialog.isShowing());
        home.controlDialog.findViewById(R.id.positive).performClick();
        StandIns.await(() -> asked("acceptassistance", "G10002"));
        screen.pause().stop().destroy();
        BatchBarTest.fresh();
        open();
        assertEquals(null, home.controlDialog);
    }
}
