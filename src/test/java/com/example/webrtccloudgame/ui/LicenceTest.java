package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.microvirt.telribex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.session.CloudStateCache;
import app.StandIns;
import butterknife.internal.DebouncingOnClickListener;
import stubs.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    static final String PHP = "v3/userlisence.php";

    @Before
    public void setUp() throws Exception {
        startFresh();
    }

    /** My tab → the view with the id, as the signed-in user taps it; the screen it opens. */
    static Activity fromMyTab(int id) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.setSelectedItemId(R.id.page_3);
        StandIns.await(() -> main.myFragment != null && main.myFragment.getView() != null);
        StandIns.await(() -> StandIns.shows(main.myFragment.getView(), "138****0001"));
        tap(main.myFragment.getView().findViewById(id));
        return open(main);
    }

    /** Opens the screen the activity started last. */
    static Activity open(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, next).setup().get();
    }

    /** A person's tap: a disabled view takes none; ButterKnife's click debounce is lifted after it. */
    static void tap(View v) {
        if (v.isEnabled()) {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets answers in flight arrive (about a second). */
    static void settle() throws Exception {
        int[] n = {0};
        StandIns.await(() -> ++n[0] > 20);
    }

    /** A test ending right after a ButterKnife click leaves its static debounce shut: open it. */
    static void startFresh() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        StandIns.start();
        StandIns.signIn("13800000001");
    }

    static List<BackendStandIn.Call> queries() {
        return StandIns.backend.requests(PHP, "query_lisences_info");
    }

    /**
     * Confirms the typed codes: they reach the stand-in joined as the code builds them; on the
     * refusal the screen's showError keeps the user there with confirm on, to retry.
     */
    static void sendAndSeeRefusal(Activity screen, View sure) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // typing takes a while
        tap(sure);
        StandIns.await(() -> !queries().isEmpty());
        assertEquals("CODEA1-CODEB2", queries().get(0).params.get("lisence"));
        settle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(sure.isEnabled());
    }

    /** Two codes for new devices are sent to the licence stand-in; its refusal is shown. */
    @Test
    public void newDeviceCodesAreSentAndRefused() throws Exception {
        Activity centre = fromMyTab(R.id.my_code_use);
        centre.findViewById(R.id.ll_new_buy).performClick();
        LisenceNewBuyActivity buy = (LisenceNewBuyActivity) open(centre);
        buy.etCode.setText("CODEA1\nCODEB2");
        sendAndSeeRefusal(buy, buy.tvSure);
    }

    /** Pick the devices of a group, enter codes to renew them: sent and refused. */
    @Test
    public void renewalCodesAreSentAndRefused() throws Exception {
        Activity centre = fromMyTab(R.id.my_code_use);
        centre.findViewById(R.id.ll_recharge).performClick();
        LisenceRechargeChoiceActivity choice = (LisenceRechargeChoiceActivity) open(centre);
        StandIns.await(() -> choice.productRcv.getChildCount() > 0);
        choice.productRcv.getChildAt(0).findViewById(R.id.ll_selector).performClick();
        tap(choice.tvSure);
        LisenceRenewActivity renew = (LisenceRenewActivity) open(choice);
        assertFalse(renew.guestList.isEmpty());
        renew.etCode.setText("CODEA1\nCODEB2");
        sendAndSeeRefusal(renew, renew.tvSure);
    }

    /** With no models cached yet, the choice screen asks for the account and then lists its groups. */
    @Test
    public void renewalChoiceLoadsTheModelsItLacks() throws Exception {
        Activity centre = fromMyTab(R.id.my_code_use);
        CloudStateCache.modules.clear();
        centre.findViewById(R.id.ll_recharge).performClick();
        LisenceRechargeChoiceActivity choice = (LisenceRechargeChoiceActivity) open(centre);
        StandIns.await(() -> choice.productRcv.getChildCount() > 0);
    }

    /** The records show what the stand-in answered: none. */
    @Test
    public void recordsShowTheEmptyAnswer() throws Exception {
        Activity centre = fromMyTab(R.id.my_code_use);
        ((LisenceActivationActivity) centre).tvTitleFunction.performClick();
        LisenceRecordActivity records = (LisenceRecordActivity) open(centre);
        StandIns.await(() -> StandIns.shows(records.getWindow().getDecorView(), "暂无兑换记录"));
        assertEquals("0", StandIns.backend.requests(PHP, "activated_record").get(0).params.get("position"));
        assertEquals(-1, records.pageIndex);
    }

    /** Input checks: nothing typed, or typed then cleared, leaves confirm off; over 100 codes is undone. */
    @Test
    public void inputChecksStopBeforeAnyRequest() throws Exception {
        LisenceNewBuyActivity buy = Robolectric.buildActivity(LisenceNewBuyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the 1 s double-tap guard
        tap(buy.tvSure);
        buy.etCode.setText("CODEA1");
        buy.etCode.setText("");
        tap(buy.tvSure);
        StringBuilder many = new StringBuilder("C1");
        for (int i = 2; i <= 101; i++) {
            many.append("\nC").append(i);
        }
        buy.etCode.setText("C1");
        buy.etCode.setText(many);
        assertEquals("C1", buy.etCode.getText().toString());
        settle();
        assertTrue(queries().isEmpty());
    }
}
