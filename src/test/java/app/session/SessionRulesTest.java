package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.LoginInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session and string rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    /** A login is kept for the next start; logout clears it, sub-account rights included, and tells why. */
    @Test
    public void loginIsKeptUntilLogoutWhichTellsItsReason() {
        SessionState.logout(0);
        List<Integer> reasons = new ArrayList<>();
        SessionState.listeners.add(new SessionState.SessionListener() {
            public void onLogout(int reason) {
                reasons.add(reason);
            }

            public void onUserChanged() {
            }
        });
        LoginInfo info = new LoginInfo();
        info.setUsername("user1");
        info.setUsertoken("ut1");
        info.setIsram(1);
        SessionState.onLogin(info);
        SharedPreferences prefs = CApplication.appContext.getSharedPreferences("cp_config", 0);
        assertTrue(SessionState.isLoggedIn());
        assertTrue(SessionState.isRamEnabled());
        assertEquals("ut1", prefs.getString("login_usertoken", null));

        SessionState.logout(1);
        SessionState.listeners.clear();
        assertEquals(List.of(1), reasons);
        assertFalse(SessionState.isLoggedIn());
        assertFalse(SessionState.isRamEnabled());
        assertNull(SessionState.ramControl);
        assertNull(prefs.getString("login_usertoken", null));
    }

    /** The request sign depends on the parameters, not on the order they were put in. */
    @Test
    public void signIsOrderIndependentAndValueBound() {
        TreeMap<String, String> a = new TreeMap<>();
        a.put("username", "user1");
        a.put("action", "getuserinfo");
        TreeMap<String, String> b = new TreeMap<>();
        b.put("action", "getuserinfo");
        b.put("username", "user1");
        assertEquals(StringUtils.sign(a), StringUtils.sign(b));
        assertTrue(StringUtils.sign(a).matches("[0-9a-f]{32}"));
        b.put("username", "user2");
        assertNotEquals(StringUtils.sign(a), StringUtils.sign(b));
    }

    @Test
    public void phoneNumberIsElevenDigitsFromOne() {
        assertTrue(StringUtils.isPhoneNumber("13800000001"));
        for (String bad : new String[]{null, "", "1380000000", "138000000012", "23800000001", "1380000000a"}) {
            assertFalse(bad, StringUtils.isPhoneNumber(bad));
        }
    }

    /** The end-time text the home screen and menu show, and when the renew strip shows (under three days). */
    @Test
    public void endTimeTextAndExpirySoon() {
        long now = System.currentTimeMillis() / 1000L;
        assertEquals("剩余2天", StringUtils.formatEndTime(null, "" + (now + 2 * 86400 + 60)));
        assertEquals("剩余5小时", StringUtils.formatEndTime(null, "" + (now + 5 * 3600 + 60)));
        assertEquals("已到期", StringUtils.formatEndTime(null, "" + (now - 1)));
        assertEquals("", StringUtils.formatEndTime(null, ""));
        assertTrue(StringUtils.isExpiringSoon("" + (now + 2 * 86400)));
        assertFalse(StringUtils.isExpiringSoon("" + (now + 4 * 86400)));
        assertFalse(StringUtils.isExpiringSoon("x"));
    }
}
