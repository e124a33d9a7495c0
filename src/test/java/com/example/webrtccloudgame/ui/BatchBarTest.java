package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.dialog.HomeSubAccountBsDialog;
import com.example.webrtccloudgame.dialog.ScriptExecDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.StandIns;
import app.telribex.device.dialog.BaseBottomSheetDialog;

/** The batch bar of the main screen and its three sheets. */
@RunWith(RobolectricTestRunner.class)
public class BatchBarTest {
    org.robolectric.android.controller.ActivityController<MainActivity> screen;
    MainActivity main;
    HomeFragment home;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        fresh();
    }

    /** A fresh process: none of the last test's statics, buttons clickable, user1 signed in. */
    static void fresh() throws Exception {
        HomeFragment.allGuests.clear();
        app.session.CloudStateCache.guests.clear();
        app.session.CloudStateCache.newGuests.clear();
        app.session.CloudStateCache.state = 0;
        app.session.CloudStateCache.currentGuest = null;
        StandIns.signIn("13800000001");
        clicksOn();
    }

    /** ButterKnife lets one click through per main-loop turn; a turn cut off by the last test's end would block clicks. */
    static void clicksOn() throws Exception {
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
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

    /** Opens the home screen, enters select mode as the menu's multi-select does and ticks the given cards. */
    void select(String... uuids) throws Exception {
        open();
        home.startBatchSelect();
        for (String uuid : uuids) {
            int pos = index(uuid);
            home.deviceContainer.scrollToPosition(pos);
            StandIns.await(() -> home.deviceContainer.findViewHolderForAdapterPosition(pos) != null);
            home.deviceContainer.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.device_select_rl).performClick();
        }
    }

    static int index(String uuid) {
        for (int i = 0; i < HomeFragment.allGuests.size(); i++) {
            if (uuid.equals(HomeFragment.allGuests.get(i).getGuestuuid())) {
                return i;
            }
        }
        return -1;
    }

    /** Opens a sheet from the batch bar and clicks one of its rows. */
    void sheet(int bar, int row) {
        main.findViewById(bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(row).performClick();
    }

    /** The view with the id in the latest shown dialog holding one. */
    static View find(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog shows " + id);
    }

    static void confirm() {
        find(R.id.tv_warn_ok).performClick();
    }

    /** Waits until the device stand-in got the command for exactly these devices. */
    static void sentTo(String command, String... uuids) throws Exception {
        StandIns.await(() -> sent(command).size() >= uuids.length);
        Thread.sleep(300);
        assertEquals(java.util.Arrays.asList(uuids), sent(command));
    }

    static List<String> sent(String command) {
        return StandIns.device.sent.stream().filter(s -> s.endsWith(" " + command))
                .map(s -> s.substring(0, s.indexOf(' '))).sorted().distinct().collect(java.util.stream.Collectors.toList());
    }

    static void click(RecyclerView list, int pos) throws Exception {
        StandIns.await(() -> list.getAdapter().getItemCount() > pos);
        // Lists in bottom sheets get no layout pass under Robolectric; lay them out as a screen would.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        View parent = h.itemView.findViewById(R.id.file_parent);
        View play = h.itemView.findViewById(R.id.script_play);
        (parent != null ? parent : play != null ? play : h.itemView).performClick();
    }

    /** Of three devices, exactly the two selected get "reboot". */
    @Test
    public void rebootSelected() throws Exception {
        select("G10001", "G10002");
        sheet(R.id.main_patch_device, R.id.ll_reboot);
        confirm();
        sentTo("reboot\n", "G10001", "G10002");
    }

    /** A finger's tap on a card's tick box, on a phone-sized screen, selects that device. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tickBoxTapSelects() throws Exception {
        select();
        int pos = index("G10002");
        home.deviceContainer.scrollToPosition(pos);
        StandIns.await(() -> home.deviceContainer.findViewHolderForAdapterPosition(pos) != null);
        shadowOf(Looper.getMainLooper()).idle();
        View box = home.deviceContainer.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.device_select_cb);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f, y = at[1] + box.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        box.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        box.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(HomeFragment.allGuests.get(pos).isSelected());
    }

    /** The batch bar shows in batch mode alone; with no device selected its buttons show the tip and open no sheet. */
    @Test
    public void noSelectionShowsTip() throws Exception {
        open();
        assertFalse(main.findViewById(R.id.main_patch_device).isShown());
        home.startBatchSelect();
        assertTrue(main.findViewById(R.id.main_patch_device).isShown());
        for (int bar : new int[]{R.id.main_patch_device, R.id.device_control, R.id.device_batch_app_tv}) {
            main.findViewById(bar).performClick();
            assertEquals("请先选择设备", ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog() instanceof BaseBottomSheetDialog);
        }
    }

    /** The selected IDs go to the clipboard, one a line. */
    @Test
    public void copyIds() throws Exception {
        select("G10001", "G10002");
        sheet(R.id.main_patch_device, R.id.ll_copy);
        ClipboardManager cm = main.getSystemService(ClipboardManager.class);
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("G10001", "G10002")),
                new java.util.HashSet<>(java.util.Arrays.asList(cm.getPrimaryClip().getItemAt(0).getText().toString().split("\n"))));
    }

    /** Batch: the new name reaches the backend for the selected devices, and both take it. */
    @Test
    public void renameSelected() throws Exception {
        select("G10001", "G10002");
        sheet(R.id.main_patch_device, R.id.ll_rename);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.textField)).setText("办公");
        d.findViewById(R.id.submit_sure).performClick();
        StandIns.await(() -> !StandIns.backend.requests("v3/userguest.php", "modifynametag").isEmpty());
        assertEquals(2, StandIns.backend.requests("v3/userguest.php", "modifynametag").get(0).params.get("guestuuid").split("-").length);
        StandIns.await(() -> StandIns.backend.devices("user1").stream().filter(g -> "办公".equals(g.get("nametag").getAsString())).count() == 2);
        home.getView().findViewById(R.id.device_batch_select_complete_tv).performClick();
        home.getView().findViewById(R.id.home_refresh).performClick();
        StandIns.await(() -> HomeFragment.allGuests.stream().filter(g -> "办公".equals(g.getNametag())).count() == 2);
        assertFalse(home.loadingDialog.isShowing());
    }

    /** Batch: factory reset goes to the selected devices. */
    @Test
    public void resetSelected() throws Exception {
        select("G10002");
        sheet(R.id.main_patch_device, R.id.ll_reset);
        confirm();
        sentTo("factory_reset\n", "G10002");
    }

    /** Batch: "new phone" goes only to selected devices with feature bit 4; others get the tip. */
    @Test
    public void newPhoneOnlyForFeature4() throws Exception {
        StandIns.backend.devices("user1").get(0).addProperty("feature", 4);
        select("G10001", "G10002");
        sheet(R.id.main_patch_device, R.id.ll_renew);
        confirm();
        assertEquals(main.getString(R.string.tips_jump_device), ShadowToast.getTextOfLatestToast());
        sentTo("change_profile\n", "G10001");
    }

    /** Batch: of all devices selected, only the two expired ones are destroyed, at once. */
    @Test
    public void destroyExpired() throws Exception {
        StandIns.backend.devices("user1").get(1).addProperty("endtime", "1");
        select();
        main.findViewById(R.id.tv_check_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet(R.id.main_patch_device, R.id.ll_destroy);
        confirm();
        StandIns.await(() -> StandIns.backend.devices("user1").size() == 1);
        assertEquals("G10001", StandIns.backend.devices("user1").get(0).get("guestuuid").getAsString());
    }

    /** An APK picked from the cloud disk is installed on the selected devices. */
    @Test
    public void installApk() throws Exception {
        StandIns.device.putFile("game.apk", new byte[10]);
        select("G10001");
        sheet(R.id.device_batch_app_tv, R.id.ll_install);
        StandIns.await(() -> home.regularFiles.size() == 1);
        click(home.installDialog.mRecyclerView, 0);
        home.installDialog.getView().findViewById(R.id.batch_sure_mb).performClick();
        sentTo("am startservice -n com.zalverio.download/.DownloadService -a download.intent.action.ZALVERIO_INSTALL --es key_path '/sdcard/Upload/game.apk'\n", "G10001");
    }

    /** Uninstall, start and force-stop an app picked from the listed packages. */
    @Test
    public void appActions() throws Exception {
        select("G10002");
        String pkg = StandIns.device.packages.get(0).split("###")[0];
        sheet(R.id.device_batch_app_tv, R.id.ll_remove);
        StandIns.await(() -> !home.installedFiles.isEmpty());
        click(home.uninstallDialog.mRecyclerView, 0);
        home.uninstallDialog.getView().findViewById(R.id.batch_sure_mb).performClick();
        sentTo("pm uninstall " + pkg + " &\n", "G10002");
        sheet(R.id.device_batch_app_tv, R.id.ll_stop);
        StandIns.await(() -> !home.installedFiles.isEmpty());
        click(home.appSelectDialog.mRecyclerView, 0);
        home.appSelectDialog.getView().findViewById(R.id.batch_sure_mb).performClick();
        sentTo("am force-stop " + pkg + " &\n", "G10002");
    }

    /** Home key without asking; clear processes after confirming, by device type. */
    @Test
    public void homeAndClear() throws Exception {
        select("G10001");
        sheet(R.id.device_batch_app_tv, R.id.ll_home);
        sentTo("am start -a android.intent.action.MAIN -c android.intent.category.HOME\n", "G10001");
        sheet(R.id.device_batch_app_tv, R.id.ll_clear);
        confirm();
        StandIns.await(() -> StandIns.device.commands().stream().anyMatch(c -> c.matches("setprop (sys|ro)\\.killall 1\n")));
    }

    /** Shake asks the device type, then sets the shake property. */
    @Test
    public void shake() throws Exception {
        select("G10001");
        sheet(R.id.device_control, R.id.ll_shake);
        StandIns.await(() -> StandIns.device.commands().stream().anyMatch(c -> c.matches("setprop (sys|ro)\\.shake 1\n")));
        assertEquals(main.getString(R.string.shake_cmd_success), ShadowToast.getTextOfLatestToast());
    }

    /** The macro list comes from the device; picking one runs it on the selected devices. */
    @Test
    public void runMacro() throws Exception {
        StandIns.device.scripts.put("daily.txt", "1767225600");
        select("G10001");
        sheet(R.id.device_control, R.id.ll_script);
        ScriptExecDialog d = home.scriptDialog;
        StandIns.await(() -> d.scripts.size() == 1);
        click(d.findViewById(R.id.script_list), 0);
        StandIns.await(() -> !sent("run_script daily.txt --speed=1.0 --loop_type=0 --loop_value=1 --loop_delay=0\n").isEmpty());
    }

    /** Ticking a sub-account gives it the selected devices. */
    @Test
    public void giveToSubAccount() throws Exception {
        select("G10002");
        sheet(R.id.main_patch_device, R.id.ll_child_account);
        HomeSubAccountBsDialog d = (HomeSubAccountBsDialog) ShadowDialog.getLatestDialog();
        StandIns.await(() -> d.subAccounts.size() == 1);
        RecyclerView list = d.findViewById(R.id.rcv_sub_account);
        click(list, 0);
        d.findViewById(R.id.btn_plugin_ok).performClick();
        StandIns.await(() -> StandIns.backend.subAccounts("user1").get(0).list.contains("G10002"));
    }
}
