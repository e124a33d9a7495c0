package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.dialog.HomeCloneBsDialog;
import com.microvirt.telribex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.StandIns;

/** Clone a device onto other devices of the same model, from the card's menu. */
@RunWith(RobolectricTestRunner.class)
public class CloneTest {
    ActivityController<MainActivity> screen;
    HomeCloneBsDialog sheet;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        // The seed's other m1 device is expired: make the m2 one a second m1 device, for this test only.
        StandIns.backend.devices("user1").get(1).addProperty("module", "m1");
    }

    /** Opens the clone sheet from G10001's card menu. */
    void openSheet() throws Exception {
        BatchBarTest.fresh();
        screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        HomeFragment home = (HomeFragment) screen.get().getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        String port = String.valueOf(StandIns.device.port());
        StandIns.await(() -> home.mainAdapter != null && HomeFragment.allGuests.size() == 4
                && port.equals(HomeFragment.allGuests.get(0).getPort()));
        int pos = BatchBarTest.index("G10001");
        home.deviceContainer.scrollToPosition(pos);
        StandIns.await(() -> home.deviceContainer.getCurrentItem() == pos && home.deviceContainer.findViewHolderForAdapterPosition(pos) != null);
        home.deviceContainer.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.btn_more_info).performClick();
        home.deviceMenu.findViewById(R.id.btn_bottom_clone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        sheet = (HomeCloneBsDialog) ShadowDialog.getLatestDialog();
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
    }

    /** Ticks the target devices in the sheet's m1 group and confirms. */
    void cloneTo(String... uuids) throws Exception {
        openSheet();
        assertEquals(1, sheet.treeList.size());
        RecyclerView groups = sheet.mDeviceListRv;
        BatchBarTest.click(groups, 0);
        RecyclerView devices = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.xy_device_list);
        for (String uuid : uuids) {
            int i = 0;
            while (!uuid.equals(sheet.treeList.get(0).getSubItems().get(i).getGuestuuid())) i++;
            BatchBarTest.click(devices, i);
        }
        sheet.findViewById(R.id.btn_plugin_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BatchBarTest.confirm();
    }

    /** Two running m1 devices receive the clone of G10001 at once. */
    @Test
    public void cloneToSameModel() throws Exception {
        StandIns.backend.devices("user1").get(2).addProperty("endtime", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        cloneTo("G10002", "G10003");
        StandIns.await(() -> !StandIns.backend.requests("v3/userguest.php", "clone").isEmpty());
        assertEquals("G10001", StandIns.backend.requests("v3/userguest.php", "clone").get(0).params.get("guestfrom"));
        assertEquals("G10002-G10003", StandIns.backend.requests("v3/userguest.php", "clone").get(0).params.get("guestuuid"));
        StandIns.await(() -> !sheet.isShowing());
    }

    /** An expired target is listed but dropped on confirming: the tip shows and nothing is sent. */
    @Test
    public void expiredTargetRefused() throws Exception {
        cloneTo("G10003");
        assertEquals(sheet.getContext().getString(R.string.tips_select_target), ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertTrue(StandIns.backend.requests("v3/userguest.php", "clone").isEmpty());
    }
}
