package app.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.LoginInfo;
import com.zalverio.telribex.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user. The login (user name + user token) is kept in the "cp_config" preferences,
 * so a restart stays signed in until logout.
 */
public class SessionState {

    public interface SessionListener {
        void onLogout(int reason);

        void onUserChanged();
    }

    public static final List<SessionListener> listeners = new ArrayList<>();

    public static String username;
    public static String userName;
    public static String userId;
    public static String userToken;
    public static String token;
    public static String accessToken;
    public static String phoneNumber;
    public static String alias;
    public static String ramControl;
    public static int isram;
    public static int boundqq;
    public static int boundwx;
    public static int defaultWan;
    public static int newWan;
    public static int maxPayNew;
    public static UserInfo userInfo;

    static {
        Context context = CApplication.appContext;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("cp_config", 0);
            String name = prefs.getString("login_username", null);
            String userTok = prefs.getString("login_usertoken", null);
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(userTok)) {
                setUser(name, userTok);
            }
        }
    }

    public static void setUser(String name, String userTok) {
        username = name;
        userName = name;
        userId = name;
        userToken = userTok;
        token = userTok;
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(userToken);
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean hasProfile() {
        return userInfo != null;
    }

    /**
     * A sub-account (RAM user) is signed in.
     */
    public static boolean isRamEnabled() {
        return isram == 1;
    }

    /**
     * Renewals are for the main account only.
     */
    public static boolean isRenewRestricted() {
        return isRamEnabled();
    }

    public static boolean isQqBound() {
        return boundqq == 1;
    }

    public static boolean isWxBound() {
        return boundwx == 1;
    }

    /**
     * Stores a successful login and tells the listeners.
     */
    public static void onLogin(LoginInfo info) {
        if (info == null) {
            return;
        }
        setUser(info.getUsername(), info.getUsertoken());
        accessToken = info.getAccesstoken();
        phoneNumber = info.getPhonenumber();
        alias = info.getAlias();
        isram = info.getIsram();
        boundqq = info.getBoundqq();
        boundwx = info.getBoundwx();
        maxPayNew = info.getMaxPayNew();
        defaultWan = parseInt(info.getDefaultWan());
        newWan = parseInt(info.getNewWan());
        Context context = CApplication.appContext;
        if (context != null) {
            context.getSharedPreferences("cp_config", 0).edit()
                    .putString("login_username", username)
                    .putString("login_usertoken", userToken)
                    .apply();
        }
        notifyUserChanged();
    }

    /**
     * Keeps the user profile and the fields read from it.
     */
    public static void saveUserInfo(UserInfo info) {
        if (info == null) {
            return;
        }
        userInfo = info;
        if (!TextUtils.isEmpty(info.getUsername())) {
            username = info.getUsername();
            userName = username;
            userId = username;
        }
        if (!TextUtils.isEmpty(info.getAccesstoken())) {
            accessToken = info.getAccesstoken();
        }
        phoneNumber = info.getPhonenumber();
        alias = info.getAlias();
        ramControl = info.getRamctrl();
        isram = info.getIsram();
        boundqq = info.getBoundqq();
        boundwx = info.getBoundwx();
        maxPayNew = info.getMaxPayNew();
        defaultWan = parseInt(info.getDefaultWan());
        newWan = parseInt(info.getNewWan());
    }

    public static void notifyUserChanged() {
        for (SessionListener listener : new ArrayList<>(listeners)) {
            listener.onUserChanged();
        }
    }

    /**
     * Clears the user and tells the listeners why (0 user logout, 1/2 server codes -36/-37).
     */
    public static void logout(int reason) {
        username = null;
        userName = null;
        userId = null;
        userToken = null;
        token = null;
        accessToken = null;
        phoneNumber = null;
        alias = null;
        ramControl = null;
        isram = 0;
        boundqq = 0;
        boundwx = 0;
        maxPayNew = 0;
        defaultWan = 0;
        newWan = 0;
        userInfo = null;
        Context context = CApplication.appContext;
        if (context != null) {
            context.getSharedPreferences("cp_config", 0).edit()
                    .remove("login_username")
                    .remove("login_usertoken")
                    .apply();
        }
        for (SessionListener listener : new ArrayList<>(listeners)) {
            listener.onLogout(reason);
        }
    }

    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
