package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.ClientBtnBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.StandIns;
import app.session.GpsBridge;

@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.signIn("13800000001");
        app.session.CloudStateCache.guests.clear();
    }

    /** Taps a device's screenshot on the home list; returns what the main screen started. */
    static Intent tap(String uuid) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName());
        StandIns.await(() -> home.mainAdapter != null
                && home.mainAdapter.guestList.stream().anyMatch(g -> uuid.equals(g.getGuestuuid())
                && g.getPort().equals("" + StandIns.device.port())));
        int pos = 0;
        while (!uuid.equals(home.mainAdapter.guestList.get(pos).getGuestuuid())) {
            pos++;
        }
        home.deviceContainer.scrollToPosition(pos);
        item(home.deviceContainer, pos).findViewById(R.id.screenshot).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static View item(RecyclerView list, int pos) throws Exception {
        RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        list.scrollToPosition(pos);
        StandIns.await(() -> (holder[0] = list.findViewHolderForAdapterPosition(pos)) != null);
        return holder[0].itemView;
    }

    /** Clicks the feature button of the given opType in a list of feature buttons. */
    static void op(RecyclerView list, List<ClientBtnBean> buttons, int opType) throws Exception {
        int pos = 0;
        while (buttons.get(pos).getOpType() != opType) {
            pos++;
        }
        View v = item(list, pos);
        (v.hasOnClickListeners() ? v : v.findViewById(R.id.client_op_dtv)).performClick();
    }

    static ClientActivity open(String uuid) throws Exception {
        Intent intent = tap(uuid);
        assertEquals(ClientActivity.class.getName(), intent.getComponent().getClassName());
        ClientActivity client = Robolectric.buildActivity(ClientActivity.class, intent).setup().get();
        StandIns.await(() -> client.tvPing.getText().toString().endsWith("ms"));
        return client;
    }

    /** Clicks as a person would: ButterKnife ignores a second click until the looper ran. */
    static void press(ClientActivity client, int id) {
        client.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static String input() {
        return String.join("", StandIns.device.commands()).replace("session 1 ", "");
    }

    /** A running device's control screen shows its name and ping; Home then Back reach the device in order. */
    @Test
    public void openRunningDeviceAndPressHomeBack() throws Exception {
        ClientActivity client = open("G10001");
        assertTrue(StandIns.shows(client.getWindow().getDecorView(), "云手机一"));
        assertTrue(StandIns.signaling.signedIn().get(0).endsWith("@my_name"));
        press(client, R.id.button_bottom_home);
        press(client, R.id.button_bottom_back);
        StandIns.await(() -> input().contains("KBDRL:4:0"));
        assertTrue(input().indexOf("KBDPR:3:0\nKBDRL:3:0\n") < input().indexOf("KBDPR:4:0\nKBDRL:4:0\n"));
    }

    /** An expired device does not open the control screen; the renewal page opens instead. */
    @Test
    public void expiredDeviceOpensRenewal() throws Exception {
        Intent intent = tap("G10003");
        assertEquals(RechargeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("G10003", intent.getStringExtra("uuid"));
    }

    /** Volume, screenshot, shake and reboot from the session reach the device; reboot leaves the screen. */
    @Test
    public void inSessionTools() throws Exception {
        ClientActivity client = open("G10001");
        // A touch on the floating button that is cancelled, not lifted, is no tap: the virtual keys stay as they were.
        int keys = client.floatVirtualView.getVisibility();
        client.floatActionButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        client.floatActionButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertEquals(keys, client.floatVirtualView.getVisibility());
        press(client, R.id.button_volume_up);
        op(client.rcvFeature, client.buttonList, 3006);
        press(client, R.id.button_right_shake);
        StandIns.await(() -> StandIns.device.received("sendevent /dev/input/event0 1 115 1")
                && StandIns.device.received("screencap -p") && StandIns.device.received("setprop sys.shake 1"));
        op(client.rcvFeature, client.buttonList, 3024);
        click(R.id.btn_plugin_ok);
        StandIns.await(() -> StandIns.device.received("reboot") && client.isFinishing());
    }

    /** "change phone" lists the device's phone models and sends the one picked once the warning is confirmed. */
    @Test
    public void changePhoneFromTheSession() throws Exception {
        ClientActivity client = open("G10001");
        press(client, R.id.client_mode);
        op(client.operateSenior, client.operateSenior.buttons, 3013);
        View row = item(client.deviceChangeDialog.recyclerView, 3);
        assertTrue(StandIns.shows(row, "HUAWEI-P40"));
        row.performClick();
        click(R.id.btn_change_ok);
        click(R.id.tv_warn_ok);
        StandIns.await(() -> StandIns.device.received("change_profile 3") && client.isFinishing());
    }

    /** Root, audio route and resolution open on the device's settings; each change reaches the device once confirmed. */
    @Test
    public void deviceSettingsFromTheSession() throws Exception {
        ClientActivity client = open("G10002");
        press(client, R.id.client_mode);
        op(client.operateSenior, client.operateSenior.buttons, 3015);
        switchOff();
        op(client.operateSenior, client.operateSenior.buttons, 3017);
        switchOff();
        op(client.operateSenior, client.operateSenior.buttons, 3023);
        RadioGroup modes = client.resolutionDialog.radioGroup;
        StandIns.await(() -> modes.getChildCount() == 3 && ((RadioButton) modes.getChildAt(1)).isChecked());
        assertFalse(client.resolutionDialog.btn_plugin_ok.isEnabled());
        modes.getChildAt(2).performClick();
        click(R.id.btn_plugin_ok);
        click(R.id.sub_sure);
        StandIns.await(() -> StandIns.device.received("set_su 0") && StandIns.device.received("set_audio_s2m 0")
                && StandIns.device.received("set_resolution  2") && client.isFinishing());
        op(client.operateSenior, client.operateSenior.buttons, 3015);
        TextView label = ShadowDialog.getLatestDialog().findViewById(R.id.tv_switch);
        StandIns.await(() -> "关闭".equals(label.getText().toString()));
    }

    /** Google services and the plugin switch their own bit of the device's feature value; a reopened sheet shows it. */
    @Test
    public void googleServicesAndPluginFromTheSession() throws Exception {
        ClientActivity client = open("G10002");
        press(client, R.id.client_mode);
        for (int opType : new int[]{3011, 3012}) {
            op(client.operateSenior, client.operateSenior.buttons, opType);
            Dialog sheet = ShadowDialog.getLatestDialog();
            View ok = sheet.findViewById(R.id.btn_plugin_ok);
            StandIns.await(() -> StandIns.shows(sheet.getWindow().getDecorView(), "关闭") && !ok.isEnabled());
            click(R.id.ll_swich);
            StandIns.await(ok::isEnabled);
            ok.performClick();
        }
        StandIns.await(() -> StandIns.device.received("set_feature 1") && StandIns.device.received("set_feature 3"));
        op(client.operateSenior, client.operateSenior.buttons, 3011);
        TextView label = ShadowDialog.getLatestDialog().findViewById(R.id.tv_switch);
        StandIns.await(() -> "打开".equals(label.getText().toString()));
    }

    /** A switch sheet shows the device's "on" with OK off; switched off, it is confirmed. */
    static void switchOff() throws Exception {
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView label = sheet.findViewById(R.id.tv_switch);
        View ok = sheet.findViewById(R.id.btn_plugin_ok);
        StandIns.await(() -> "打开".equals(label.getText().toString()) && !ok.isEnabled());
        click(R.id.ll_swich);
        StandIns.await(ok::isEnabled);
        ok.performClick();
        click(R.id.sub_sure);
    }

    /** A place picked on the map page (it calls the "mapJs" bridge) becomes the device's position. */
    @Test
    public void locationFromTheMap() throws Exception {
        ClientActivity client = open("G10001");
        press(client, R.id.client_mode);
        op(client.operateSenior, client.operateSenior.buttons, 3014);
        click(R.id.btn_plugin_ok);
        WebView map = ShadowDialog.getLatestDialog().findViewById(R.id.map_web_view);
        ((GpsBridge) shadowOf(map).getJavascriptInterface("mapJs")).setLocation("39.9042", "116.4074");
        StandIns.await(() -> StandIns.device.received("{\"op\":\"set\",\"status\":\"gps_latitude\",\"value\":\"39.9042\"}")
                && StandIns.device.received("{\"op\":\"set\",\"status\":\"gps_longitude\",\"value\":\"116.4074\"}"));
    }

    /** Upload entry from the session: the installed app picked for upload starts the upload service. */
    @Test
    public void uploadInstalledAppFromTheSession() throws Exception {
        ClientActivity client = open("G10001");
        press(client, R.id.client_upload_apk_fab);
        Intent pick = shadowOf(client).getNextStartedActivityForResult().intent;
        assertEquals(UploadInstalledAppActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(client).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().putExtra("apkPath", "/data/app/game.apk").putExtra("apkName", "示例游戏"));
        Intent service = shadowOf(client).getNextStartedService();
        while ("com.zalverio.telribex.polling_heart".equals(service.getAction())) {
            service = shadowOf(client).getNextStartedService();
        }
        assertEquals("action_download", service.getAction());
        assertEquals("/data/app/game.apk", service.getStringExtra("filepath"));
    }

    /** A macro is recorded from the session, saved on the device and listed by the session's script button. */
    @Test
    public void recordMacro() throws Exception {
        ClientActivity client = open("G10001");
        press(client, R.id.client_mode);
        op(client.operateSenior, client.operateSenior.buttons, 3018);
        assertEquals(View.VISIBLE, client.recordOp.getVisibility());
        press(client, R.id.record_start_ll);
        StandIns.await(() -> client.recordTime.getVisibility() == View.VISIBLE);
        client.recordTime.performClick();
        StandIns.await(() -> StandIns.device.scripts.size() == 1 && client.recordTime.getVisibility() != View.VISIBLE);
        op(client.operateProfessionalSenior, client.operateProfessionalSenior.buttons, 3019);
        click(R.id.btn_plugin_ok);
        StandIns.await(() -> StandIns.shows(client.scriptDialog.getWindow().getDecorView(), "record0"));
    }

    /** The device page lists the user's devices; tapping 云手机一 moves the session there. */
    @Test
    public void switchDeviceFromTheDevicePage() throws Exception {
        ClientActivity client = open("G10002");
        press(client, R.id.tv_device_title);
        StandIns.await(() -> client.deviceAdapter.running);
        View row = item(client.rcvDeviceGroup, 0);
        assertTrue(StandIns.shows(row, "云手机一"));
        row.performClick();
        Intent next = shadowOf(client).getNextStartedActivity();
        assertTrue(client.isFinishing());
        ClientActivity other = Robolectric.buildActivity(ClientActivity.class, next).setup().get();
        StandIns.await(() -> other.tvPing.getText().toString().endsWith("ms"));
        assertEquals("G10001", other.guest.getGuestuuid());
    }

    /** Leaving the session right after it opens does not crash on its late layout or ping posts. */
    @Test
    public void leaveRightAfterOpening() throws Exception {
        Robolectric.buildActivity(ClientActivity.class, tap("G10001")).setup().pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
    }
}
