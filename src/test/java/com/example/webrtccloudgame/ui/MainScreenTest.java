package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.microvirt.telribex.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.StandIns;
import app.listeners.PopupAdDialog;
import app.telribex.device.dialog.UpdateDialog;

/** Main screen: session kept and ended, update, popup ad. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.signIn("13800000001");
    }

    MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    static <T extends Dialog> T shown(Class<T> type) throws Exception {
        Object[] found = new Object[1];
        StandIns.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d)) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The server's popup ad shows at start; its cover opens the ad's page. */
    @Test
    public void popupAdShowsAndOpensItsPage() throws Exception {
        JsonObject ad = new JsonObject();
        ad.addProperty("id", "1");
        ad.addProperty("title", "新品上市");
        ad.addProperty("imageUrl", StandIns.backend.baseUrl() + "img/ad.png");
        ad.addProperty("directedUrl", "http://www.help.example/ad.html");
        StandIns.backend.seed.getAsJsonArray("popupAds").add(ad);
        MainActivity main = open();
        Dialog dialog = shown(PopupAdDialog.class);
        dialog.findViewById(R.id.iv_alert).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.help.example/ad.html", web.getStringExtra("url"));
    }

    /** A newer version is offered; accepting downloads the apk, checks it and asks to install. */
    @Test
    public void updateDownloadsTheApk() throws Exception {
        StandIns.backend.update.addProperty("ver", "9.0");
        MainActivity main = open();
        UpdateDialog dialog = shown(UpdateDialog.class);
        dialog.findViewById(R.id.update_sure_tv).performClick();
        File apk = new File(dialog.downloadPath);
        StandIns.await(() -> main.downloadPath != null);
        assertEquals("stand-in apk", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    /** A download the server fails closes the update prompt instead of leaving it stuck. */
    @Test
    public void failedUpdateDownloadClosesThePrompt() throws Exception {
        StandIns.backend.update.addProperty("ver", "9.0");
        StandIns.backend.update.addProperty("apk", "missing.apk");
        open();
        UpdateDialog dialog = shown(UpdateDialog.class);
        dialog.findViewById(R.id.update_sure_tv).performClick();
        StandIns.await(() -> !dialog.isShowing());
    }

    /** A session ended on the server (logged in elsewhere) sends the user to login. */
    @Test
    public void endedSessionOpensLogin() throws Exception {
        StandIns.backend.kick("user1", -37);
        MainActivity main = open();
        Intent[] next = new Intent[1];
        StandIns.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(Login2Activity.class.getName()));
        assertTrue(main.isFinishing());
    }
}
