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
import com.zalverio.telribex.db.MessageBoxInfoDao;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    final TestScheduler clock = new TestScheduler();
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.signIn("13800000001");
        DbManager.instance = null;
        app.session.CloudStateCache.guests.clear();
        HomeFragment.allGuests.clear();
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

    /** Two current banners show in turn, the expired one never; the centre lists them, keeps read state, deletes. */
    @Test
    public void bannersThenMessageCentre() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        StandIns.await(() -> "系统维护通知".equals(banner()));
        next(main.messageBoxClose, "新功能上线");
        next(main.messageBoxparentCv, null);
        MessageBoxActivity box = started(main, MessageBoxActivity.class);
        StandIns.await(() -> "云手机支持批量续费。".contentEquals(box.messageDetailTv.getText()));
        box.messageUrlTv.performClick();
        assertEquals(StandIns.backend.baseUrl() + "web/message2.html", started(box, WebViewActivity.class).url);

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

    /** A message shown as often as allowed stays hidden when the messages load again (counts kept in the database). */
    @Test
    public void showCountsKeptAcrossReloads() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        StandIns.await(() -> "系统维护通知".equals(banner()));
        next(main.messageBoxClose, "新功能上线");
        StandIns.await(() -> DbManager.getInstance().daoSession.messageBoxInfoDao.queryBuilder()
                .where(MessageBoxInfoDao.Properties.Id.eq(2)).unique().getHasShowTimes() == 1);
        main.onUserChanged();
        StandIns.await(() -> "系统维护通知".equals(banner()) && main.messageBoxQueue.size() == 2);
        next(main.messageBoxClose, null);
    }

    static MessageBoxInfo item(int id, int showTimes, int shown, String date, int status) {
        return new MessageBoxInfo(id, "m" + id, "", "", showTimes, date, date, "2099-01-01 00:00:00", status, 0, shown, "", 0, "");
    }

    /** The banner rule: status 1, shows left, now inside [date, endDate]; others are skipped. */
    @Test
    public void bannerRuleSkipsStatusCountAndWindow() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        String past = "2020-01-01 00:00:00";
        MessageBoxInfo ok = item(14, 2, 1, past, 1);
        main.showMessageBoxes(java.util.Arrays.asList(item(11, 3, 0, past, 0), item(12, 2, 2, past, 1),
                item(13, 3, 0, "2098-01-01 00:00:00", 1), ok));
        assertEquals("m14", banner());
        assertEquals(2, ok.getHasShowTimes());
    }
}
