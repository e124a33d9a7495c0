package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageBoxInfo;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.StandIns;
import app.db.DbManager;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    final TestScheduler clock = new TestScheduler();
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.signIn("13800000001");
        DbManager.instance = null;
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    String banner() {
        return main.messageBoxparentCv.getVisibility() == View.VISIBLE ? main.messageBoxTitleTv.getText().toString() : null;
    }

    /** Clicks the banner (or its close) and lets 15 s pass, a second per main-looper turn, until it shows the title. */
    void next(View click, String title) throws Exception {
        click.performClick();
        int[] s = {0};
        StandIns.await(() -> {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            return ++s[0] > 15 || title != null && title.equals(banner());
        });
        assertEquals(title, banner());
    }

    <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    MessageActivity centre() throws Exception {
        HomeFragment home = main.homeFragment;
        home.getView().findViewById(R.id.tv_message).performClick();
        MessageActivity m = started(main, MessageActivity.class);
        StandIns.await(() -> !m.messages.isEmpty());
        return m;
    }

    /** J60: two current banners show in turn, the expired one never; the centre lists them, keeps read state, deletes. */
    @Test
    public void bannersThenMessageCentre() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        StandIns.await(() -> "系统维护通知".equals(banner()));
        next(main.messageBoxClose, "新功能上线");
        next(main.messageBoxparentCv, null);
        MessageBoxActivity box = started(main, MessageBoxActivity.class);
        StandIns.await(() -> "云手机支持批量续费。".contentEquals(box.messageDetailTv.getText()));

        MessageActivity m = centre();
        List<String> read = new ArrayList<>();
        for (MessageBoxInfo i : m.messages) {
            read.add(i.getTitle() + i.getHasRead());
        }
        assertTrue(read.toString(), read.contains("新功能上线1") && read.contains("系统维护通知0"));
        int count = m.messages.size();
        m.messageListRv.findViewHolderForAdapterPosition(0).itemView.performClick();
        int id = m.messages.get(0).getId();
        MessageBoxActivity detail = started(m, MessageBoxActivity.class);
        detail.tvFunction.performClick();
        shadowOf(m).receiveResult(shadowOf(m).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(detail).getResultIntent());
        assertEquals(m.getString(R.string.remove_success), ShadowToast.getTextOfLatestToast());
        m.finish();
        MessageActivity again = centre();
        assertEquals(count - 1, again.messages.size());
        for (MessageBoxInfo i : again.messages) {
            assertTrue(i.getId() != id);
        }
    }
}
