package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.webrtccloudgame.CApplication;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiClient;
import app.session.SessionState;
import stubs.backend.BackendStandIn;
import stubs.device.DeviceStandIn;
import stubs.signal.SignalingStandIn;

/**
 * Starts the backend, device and signalling stand-ins once per test run on 127.0.0.1, and points
 * the app's settings at them, as a user's settings would; the app's code is not changed.
 */
public final class StandIns {
    public static BackendStandIn backend;
    public static DeviceStandIn device;
    public static SignalingStandIn signaling;

    private StandIns() {
    }

    /** Call at the start of each test: fresh stand-in state is not kept between tests. */
    public static void start() throws Exception {
        if (backend != null) {
            backend.stop();
            device.stop();
            signaling.stop();
        }
        backend = new BackendStandIn();
        backend.start(0);
        device = new DeviceStandIn();
        device.start(0);
        signaling = new SignalingStandIn();
        signaling.start(0);
        backend.pointDevicesAt(device::nextHost, device.port());
        SharedPreferences.Editor editor = CApplication.appContext.getSharedPreferences("cp_config", 0).edit();
        for (Map.Entry<String, String> e : backend.settings().entrySet()) {
            editor.putString(e.getKey(), e.getValue());
        }
        editor.putString("help url", backend.baseUrl());
        editor.putString("signaling url", signaling.baseUrl());
        editor.apply();
        ApiClient.instance = null;
        // ButterKnife drops clicks until the main looper runs its re-enable post; a fresh test starts enabled.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Screens of earlier tests stay registered on the default bus and keep the last device list.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        for (java.lang.reflect.Field f : app.session.CloudStateCache.class.getFields()) {
            if (java.util.Collection.class.isAssignableFrom(f.getType())) {
                ((java.util.Collection<?>) f.get(null)).clear();
            } else if (java.util.Map.class.isAssignableFrom(f.getType())) {
                ((Map<?, ?>) f.get(null)).clear();
            } else if (!f.getType().isPrimitive()) {
                f.set(null, null);
            }
        }
        app.session.CloudStateCache.state = 0;
        app.session.CloudStateCache.hardwareReady = false;
        app.session.PayConfigs.appAuth = null;
        com.example.webrtccloudgame.ui.HomeFragment.allGuests.clear();
        app.db.DbManager.instance = null;
        SessionState.listeners.clear();
        SessionState.logout(0);
    }

    /** Signs in as a user of the seed data, the way a returning user starts the app. */
    public static void signIn(String phone) {
        SessionState.setUser(backend.user(phone).username, backend.sessionFor(phone));
    }

    /** Whether a shown TextView in the tree holds the text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }
}
