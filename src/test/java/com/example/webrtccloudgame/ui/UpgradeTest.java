package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.microvirt.telribex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.StandIns;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
    }

    /** J52: the mall's upgrade tab lists the devices by model; a group holding an expired device is refused. */
    @Test
    public void upgradeTabRefusesGroupWithExpiredDevice() throws Exception {
        StandIns.signIn("13800000001");
        MainActivity main = MallBuyTest.main();
        MallBuyTest.openMall(main);
        main.mallFragment.tablayout.getTabAt(2).select();
        MallUpgradeFragment upgrade = (MallUpgradeFragment) main.mallFragment.fragments.get(2);
        StandIns.await(() -> !upgrade.deviceTrees.isEmpty() && upgrade.parent.getChildCount() > 0);
        // The first model's group holds the expired G10003: the code's status check refuses it.
        upgrade.parent.getChildAt(0).findViewById(R.id.ll_selector).performClick();
        upgrade.rootView.findViewById(R.id.device_pay_next_actv).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
