package app.session;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.example.webrtccloudgame.CApplication;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Small shared helpers: toasts, "cp_config" preferences, dp sizes, request signing, device status
 * text and the help page URLs.
 */
public class StringUtils {

    public static final String PREFS = "cp_config";
    /** Key appended to the sorted parameters before hashing them into the request sign. */
    public static final String SIGN_KEY = "77781102";
    /** Default help host; the "help url" preference overrides it. */
    public static final String HELP_URL = "https://www.help.example/";

    // ---- toasts ----

    public static Toast makeToast(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast showToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }

    public static Toast showToast(Context context, CharSequence text) {
        return showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showWarningToast(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showDialogMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // ---- strings ----

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("^1\\d{10}$");
    }

    public static String padZero(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String formatName(String name) {
        return name == null ? "" : name;
    }

    /** Key under which screenshot requests for a device are throttled. */
    public static String encodeToken(String uuid) {
        return "screenshot_" + uuid;
    }

    /** Path on the cloud device the screenshot is written to. */
    public static String encodeKey(String uuid) {
        return "/sdcard/" + uuid + ".jpg";
    }

    /** Local file the screenshot of a device is kept in. */
    public static String getScreenshotPath(String uuid) {
        return new File(CApplication.appContext.getCacheDir(), encodeToken(uuid)).getAbsolutePath();
    }

    /** Seconds left until endtime (Unix seconds); Long.MIN_VALUE if it is not a number. */
    public static long remainingSeconds(String endtime) {
        try {
            return Long.parseLong(endtime) - System.currentTimeMillis() / 1000L;
        } catch (NumberFormatException e) {
            return Long.MIN_VALUE;
        }
    }

    /** The time left as its largest unit, e.g. "剩余2天"; "" for no end time. */
    public static String formatEndTime(Context context, String endtime) {
        if (isEmpty(endtime)) {
            return "";
        }
        long remaining = remainingSeconds(endtime);
        if (remaining == Long.MIN_VALUE) {
            return "";
        }
        if (remaining <= 0L) {
            return "已到期";
        }
        long days = remaining / 86400L;
        long hours = remaining / 3600L;
        if (days > 0) {
            return "剩余" + days + "天";
        } else if (hours > 0) {
            return "剩余" + hours + "小时";
        }
        return "剩余不足1小时";
    }

    /** Less than three days left. */
    public static boolean isExpiringSoon(String endtime) {
        long remaining = remainingSeconds(endtime);
        return remaining != Long.MIN_VALUE && remaining < 3 * 86400L;
    }

    /** Less than seven days left, so the renew hint shows. */
    public static boolean isRenewDue(String endtime) {
        long remaining = remainingSeconds(endtime);
        return remaining != Long.MIN_VALUE && remaining < 7 * 86400L;
    }

    /** Name of a device status: 1 restarting, 2 resetting, 3 expired, 4 upgrading, 100 migrating, 200 changing phone. */
    public static String getStatusText(Context context, int status) {
        switch (status) {
            case 0:
                return "正常";
            case 1:
                return "重启中";
            case 2:
                return "重置中";
            case 3:
                return "已到期";
            case 4:
                return "升级中";
            case 100:
                return "迁移中";
            case 200:
                return "一键新机中";
            default:
                return "维护中";
        }
    }

    public static String statusMessage(Context context, int status) {
        return "云手机" + getStatusText(context, status) + "，请稍后再试";
    }

    public static String statusHint(Context context, int status) {
        return getStatusText(context, status);
    }

    /** Product list action for a pay type: 0 buy, 1/6 renew, 2/3/4 upgrade. */
    public static String getActionName(int payType) {
        switch (payType) {
            case 1:
            case 6:
                return "get_renew_list";
            case 2:
            case 3:
            case 4:
                return "get_upgrade_list";
            default:
                return "get_product_list";
        }
    }

    public static String getQueryType(int payType) {
        return getActionName(payType);
    }

    // ---- signing ----

    /**
     * md5 (lower-case hex) of the parameters in key order, "k1=v1&k2=v2...", followed by SIGN_KEY.
     * A null value counts as "".
     */
    public static String sign(TreeMap<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=')
                    .append(entry.getValue() == null ? "" : entry.getValue());
        }
        builder.append(SIGN_KEY);
        return md5(builder.toString());
    }

    public static String getSign(TreeMap<String, String> params) {
        return sign(params);
    }

    public static String signParams(TreeMap<String, String> params) {
        return sign(params);
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }

    // ---- preferences ("cp_config") ----

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putIntPref(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void saveIntPref(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static int getIntPref(Context context, String key, int defValue) {
        return getInt(context, key, defValue);
    }

    public static int getIntPreference(Context context, String key, int defValue) {
        return getInt(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void saveFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void setFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** null when the key was never stored. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putPrefString(Context context, String key, String value, String prefName) {
        context.getSharedPreferences(prefName, 0).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value, String prefName) {
        putPrefString(context, key, value, prefName);
    }

    public static String readString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static String readScriptSettings(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    // ---- sizes and drawables ----

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static Drawable tintDrawable(Context context, int resId, int color) {
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId).mutate());
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    /** A single colour that Color.parseColor accepts (not a gradient spec). */
    public static boolean isSolidColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    // ---- help pages ----

    public static String getHelpUrl(Context context) {
        return prefs(context).getString("help url", HELP_URL);
    }

    public static String getUserAgreementUrl(Context context) {
        return getHelpUrl(context) + "help/agreement.html";
    }

    public static String getAgreementUrl(Context context) {
        return getUserAgreementUrl(context);
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return getHelpUrl(context) + "help/privacy.html";
    }

    public static String getServiceUrl(Context context) {
        return getHelpUrl(context) + "help/service.html";
    }
}
