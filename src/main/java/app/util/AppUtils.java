/*
 * Static helpers used across the app: they persist a few global feature flags through StringUtils
 * preferences, build AutoDispose converters that tie Rx streams to an Android lifecycle scope,
 * hash, gzip and Base64-encode data, parse semicolon-separated key={value} result strings, format
 * sizes, timestamps and colors, and manage fragments, views and lists of SelectableItem. The
 * public static fields are process-wide state: the user and session strings are volatile so a
 * write on one thread is visible to others, and one cached Toast is reused by showToast.
 * fromProvider depends on unwrapSupplier, clearSystemConfig depends on isExternalStorageReady, and
 * isNotBlank, sha1 and sha1Hex depend on isBlank.
 */
package app.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.ImageHeaderParser;
import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.bean.HistoryBean;

import app.model.SelectableItem;
import app.session.StringUtils;
import app.ui.base.BaseFragment;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.OutsideScopeException;
import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import autodispose2.lifecycle.LifecycleScopes;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Supplier;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AppUtils {
    /**
     * Volatile so a value written on one thread is seen by readers on other threads without
     * locking; no method shown here reads or writes them.
     */
    public static volatile String userId;
    public static volatile String sessionToken;

    /**
     * The single Toast reused by showToast, so repeated messages replace the visible text instead
     * of queuing new toasts; it keeps the Context that was passed on the first call.
     */
    public static Toast toast;

    /**
     * In-memory copies of flags that setAudioSupport and setMicSupport also persist; they stay
     * false until something assigns them.
     */
    public static boolean audioSupport;
    public static boolean micSupport;

    /**
     * orientationSupport is persisted by setOrientationSupport, while fullscreenEnabled has no
     * setter or stored key in this class.
     */
    public static boolean orientationSupport;
    public static boolean fullscreenEnabled;

    /**
     * Builds a converter for Rx as(...) calls whose scope is deferred, so unwrapSupplier runs when
     * a stream subscribes and the lifecycle state is read then, not when the converter is built.
     * Because unwrapSupplier casts the provider to AndroidLifecycleScopeProvider, any other
     * provider type fails the cast, and Completable.defer delivers that failure as an error at
     * subscription.
     */
    public static <T> AutoDisposeConverter<T> fromProvider(ScopeProvider provider) {
        requireNonNull(provider, "provider == null");
        Supplier<CompletableSource> supplier = () -> unwrapSupplier(provider);
        Objects.requireNonNull(supplier, "supplier is null");
        Completable scope = Completable.defer(supplier);
        requireNonNull(scope, "scope == null");
        return AutoDispose.autoDisposable(scope);
    }

    /**
     * Each setter updates the in-memory flag first and then stores it under a fixed key through
     * the application context, so the stored value outlives the process; CApplication.appContext
     * must already be set.
     */
    public static void setAudioSupport(boolean supportAudio) {
        audioSupport = supportAudio;
        StringUtils.putBoolean(CApplication.appContext, "global_audio_support", supportAudio);
    }

    public static void setMicSupport(boolean supportMic) {
        micSupport = supportMic;
        StringUtils.putBoolean(CApplication.appContext, "global_mic_support", supportMic);
    }

    public static void setOrientationSupport(boolean supportOrientation) {
        orientationSupport = supportOrientation;
        StringUtils.putBoolean(CApplication.appContext, "global_orientation_support", supportOrientation);
    }

    /**
     * Reads versionName of this app's own package; if the lookup throws NameNotFoundException the
     * result is an empty string.
     */
    public static String getAppVersionName() {
        PackageManager packageManager = CApplication.appContext.getPackageManager();
        String packageName = CApplication.appContext.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns the digest as 32 lowercase hex
     * characters. A path that is not a regular file, or any failure while reading, returns null.
     */
    public static String md5File(String path) {
        File file = new File(path);
        String md5 = null;
        if (file.isFile()) {
            MessageDigest messageDigest;
            byte[] buffer = new byte[1024];
            try {
                messageDigest = MessageDigest.getInstance("MD5");
                FileInputStream fileInputStream = new FileInputStream(file);
                while (true) {
                    int read = fileInputStream.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    messageDigest.update(buffer, 0, read);
                }
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return md5;
            }
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder("");
            if (digest != null && digest.length > 0) {
                int length = digest.length;
                for (int i = 0; i < length; i++) {
                    // Masking with 255 turns the signed byte into 0..255, and a leading zero is
                    // added for one-digit values, e.g. byte 0x0A gives "a" and becomes "0a", so
                    // every byte yields exactly two characters.
                    String hexString = Integer.toHexString(digest[i] & 255);
                    if (hexString.length() < 2) {
                        sb.append(0);
                    }
                    sb.append(hexString);
                }
                md5 = sb.toString();
            }
        }
        return md5;
    }

    /**
     * Uses available() on a freshly opened stream as the size; a missing path, a directory or any
     * exception gives 0.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        long size = 0;
        if (file.exists() && !file.isDirectory()) {
            try {
                if (file.exists()) {
                    try (FileInputStream fileInputStream = new FileInputStream(file)) {
                        size = fileInputStream.available();
                    }
                } else {
                    file.createNewFile();
                }
                return size;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Splits a "key={value};key={value}" string into a map. For "a={1};b={x}" the items are
     * "a={1}" and "b={x}", giving a→1 and b→x. A value therefore cannot contain ";", an item
     * without "={" makes substring throw StringIndexOutOfBoundsException, and a later duplicate
     * key overwrites the earlier one.
     */
    public static Map<String, String> parseResultMap(String result) {
        String[] split = result.split(";");
        HashMap<String, String> hashMap = new HashMap<>();
        for (String item : split) {
            String key = item.substring(0, item.indexOf("={"));
            String prefix = key + "={";
            int indexOf = item.indexOf(prefix);
            // The value runs from just after the first "={" to the last "}" in the item, so nested
            // braces stay inside the value.
            hashMap.put(key, item.substring(prefix.length() + indexOf, item.lastIndexOf("}")));
        }
        return hashMap;
    }

    /**
     * Renders the stack trace into a string and drops it; any throwable raised while doing so is
     * swallowed, so it can be called from catch blocks without throwing again.
     */
    public static void printStackQuietly(Throwable th) {
        try {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            stringWriter.toString();
        } catch (Throwable th2) {
        }
    }

    /**
     * Loads build.prop from the system root directory and reports whether at least one of the
     * given keys is defined; no keys, an unreadable file or any IOException all give false.
     */
    public static boolean hasBuildProperty(String... keys) {
        if (keys.length == 0) {
            return false;
        }
        try {
            Properties properties = new Properties();
            try (FileInputStream fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
                properties.load(fileInputStream);
            }
            for (String property : keys) {
                if (properties.getProperty(property) != null) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * An OutsideScopeException thrown while unwrapping is passed to Completable.error, and that result is returned.
     * Other throwables escape.
     */
    public static CompletableSource unwrapSupplier(ScopeProvider provider) throws Throwable {
        try {
            // Resolves the scope from the provider's current lifecycle state;
            // OutsideScopeException is thrown when the lifecycle is outside a usable range.
            return LifecycleScopes.resolveScopeFromLifecycle((AndroidLifecycleScopeProvider) provider);
        } catch (OutsideScopeException exception) {
            return Completable.error(exception);
        }
    }

    // Returns "" when the stored config file existed and was deleted, otherwise null.
    public static String clearSystemConfig(String key) {
        try {
            // Clears the JVM system property first; a SecurityException or any other throwable is
            // ignored so the file step still runs.
            System.clearProperty(key);
        } catch (Throwable th) {
        }
        String result = "";
        if (isBlank("")) {
            // The file lives under the external storage root at .SystemConfig/<key>, e.g. key
            // "abc" maps to <root>/.SystemConfig/abc.
            String path = ".SystemConfig" + File.separator + key;
            try {
                if (isExternalStorageReady()) {
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
                    if (file.exists()) {
                        // The delete result is not checked, so "" only signals that the file was
                        // found.
                        file.delete();
                        return result;
                    }
                }
            } catch (Exception e) {
            }
            // Reached when storage is not ready, the file is absent, or an exception was caught.
            result = null;
        }
        return result;
    }

    /**
     * Adds the fragment to the container and records the transaction on the back stack under the
     * tag. If a fragment with that tag already exists nothing happens, so repeated calls don't
     * stack duplicates. commit() runs asynchronously and throws IllegalStateException if called
     * after the activity saved its state.
     */
    public static void addToBackStack(FragmentActivity activity, BaseFragment baseFragment, int containerId, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, baseFragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    public static void removeFromParent(View view) {
        if (view != null) {
            // The parent is cast to ViewGroup before removal; a null view or one with no parent is
            // left unchanged.
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Clears the flag on every item by index, so the list must support fast get(i) for this to
     * stay cheap.
     */
    public static void deselectAll(List<? extends SelectableItem> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(false);
        }
    }

    public static void hideView(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE, so only a visible view is switched to GONE; an
        // INVISIBLE view keeps its state.
        if (view.getVisibility() == 0) {
            view.setVisibility(8);
        }
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Decompresses a complete gzip byte array in 4096-byte reads and returns the inflated bytes.
     * Data without a gzip header throws ZipException, an IOException, from the GZIPInputStream
     * constructor. Close failures in finally are ignored so they cannot replace the result or the
     * original exception.
     */
    public static byte[] gunzip(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gZIPInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            byte[] buffer = new byte[4096];
            byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int read = gZIPInputStream.read(buffer, 0, 4096);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (gZIPInputStream != null) {
                try {
                    gZIPInputStream.close();
                } catch (Exception e) {
                }
            }
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Sets the flag on every item by index; an empty list is a no-op.
     */
    public static void selectAll(List<? extends SelectableItem> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelected(true);
        }
    }

    /**
     * Throws IllegalArgumentException with the message when condition is false, otherwise does
     * nothing.
     */
    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void showView(View view) {
        if (view.getVisibility() != 0) {
            view.setVisibility(0);
        }
    }

    /**
     * Returns the argument so the check can be used inline, e.g. x = requireNonNull(y, "y ==
     * null").
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(message);
    }

    /**
     * The first call creates a long toast with the given context; later calls only change its
     * text, so the context passed on later calls is ignored. Toast requires a thread with a
     * Looper, normally the main thread.
     */
    public static void showToast(Context context, CharSequence charSequence) {
        if (toast == null) {
            toast = Toast.makeText(context, charSequence, Toast.LENGTH_LONG);
        } else {
            toast.setText(charSequence);
        }
        toast.show();
    }

    /**
     * Same contract as requireNonNull: returns t unchanged, or throws NullPointerException with
     * the message.
     */
    public static <T> T requireNotNull(T t, String message) {
        if (t != null) {
            return t;
        }
        throw new NullPointerException(message);
    }

    /**
     * Treats time as decimal text counting seconds since the epoch: appending "000" turns it into
     * milliseconds, e.g. "1" becomes 1000 ms, one second past the epoch, formatted in the device's
     * default time zone. Empty text and the literal "null" give "". An empty format falls back to
     * year-month-day hour:minute:second. Text that is not a whole number throws
     * NumberFormatException.
     */
    public static String formatTimestamp(String time, String strFormat) {
        if (TextUtils.isEmpty(time)) {
            return "";
        } else if (time.isEmpty()) {
            return "";
        } else {
            if (time.equals("null")) {
                return "";
            }
            if (strFormat.isEmpty()) {
                strFormat = "yyyy-MM-dd HH:mm:ss";
            }
            return new SimpleDateFormat(strFormat).format(new Date(Long.valueOf(new StringBuilder().append(time).append("000").toString()).longValue()));
        }
    }

    /**
     * Scales a delay that starts at 200 with the absolute header offset relative to maxHeight,
     * capped at 500; an offset of 0 returns 0. E.g. -150 of 300 gives (0.5 + 1) × 200 = 300, and
     * 600 of 300 gives 600, capped to 500. With maxHeight 0 and a non-zero offset the division
     * yields infinity, the int cast clamps it to Integer.MAX_VALUE, and the cap returns 500.
     */
    public static int calcDelay(int headerHeight, int maxHeight) {
        int originalDelay = (int) ((((float) Math.abs(headerHeight)) / ((float) maxHeight) + 1.0f) * 200.0f);
        if (!(headerHeight == 0)) {
            return Math.min(originalDelay, 500);
        }
        return 0;
    }

    /**
     * Multiplies by display density and adds 0.5 before truncating, which rounds positive values
     * to the nearest pixel, e.g. 10dp at density 2.75 is 27.5 + 0.5 = 28px.
     */
    public static int dpToPx(Context context, double dpValue) {
        return (int) (context.getResources().getDisplayMetrics().density * dpValue + 0.5d);
    }

    /**
     * Returns the text between the first and second "=" with every double quote removed, e.g.
     * key="abc" gives abc and a=b=c gives b. Input with no "=", or nothing after it such as "a=",
     * returns null because split drops trailing empty parts.
     */
    public static String extractQuotedValue(String input) {
        String[] splitArr = input.split("=");
        if (splitArr.length <= 1) {
            return null;
        }
        String value = splitArr[1];
        return value.contains("\"") ? value.replaceAll("\"", "") : value;
    }

    public static String formatLogTag(String tag, String message) {

        // Null parts become empty, e.g. (null, "x") gives "[][x]".
        return String.format("[%s][%s]", tag == null ? "" : tag, message == null ? "" : message);
    }

    /**
     * SHA-1 over the UTF-8 bytes, returned as 40 lowercase hex characters; blank input or any
     * exception returns null.
     */
    public static String sha1Hex(String str) {
        if (isBlank(str)) {
            return null;
        }

        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            byte[] data = str.getBytes("UTF-8");
            sha.update(data);
            byte[] code = sha.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < code.length; ++i) {
                // Formatter prints a negative Byte with %x as its unsigned two-digit value, e.g.
                // -1 as ff, so each byte yields two characters.
                sb.append(String.format("%02x", Byte.valueOf(code[i])));
            }
            return sb.toString();
        } catch (Exception ex) {
            return null;
        }
    }

    // Prefixes the gzip data with the little-endian length of the input string.
    public static String gzipBase64(String str) {
        try {
            // The prefix holds str.length(), the count of UTF-16 chars rather than UTF-8 bytes,
            // e.g. a single "é" stores 1 though it encodes to 2 bytes.
            byte[] srcBytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(str.length()).array();
            ByteArrayOutputStream baos = new ByteArrayOutputStream(str.length());
            GZIPOutputStream gzip = new GZIPOutputStream(baos);
            gzip.write(str.getBytes("UTF-8"));
            // Closing the gzip stream writes the last deflated block and the trailer; the buffer
            // must be read only after this or the data is incomplete.
            gzip.close();
            baos.close();
            byte[] bytes = new byte[srcBytes.length + baos.toByteArray().length];
            System.arraycopy(srcBytes, 0, bytes, 0, srcBytes.length);
            System.arraycopy(baos.toByteArray(), 0, bytes, srcBytes.length, baos.toByteArray().length);
            // URL_SAFE uses - and _ in place of + and /; without NO_WRAP, Android also inserts
            // line breaks every 76 characters and ends with a newline.
            String base64Str = Base64.encodeToString(bytes, Base64.URL_SAFE);
            return base64Str;
        } catch (Exception e) {
            // Any failure, including an unsupported charset, gives an empty string instead of an
            // exception.
            return "";
        }
    }

    public static String formatWithInt(String format, int value) {
        return String.format(format, value);
    }

    /**
     * Picks the largest binary unit the size reaches and formats it with at most two decimals,
     * e.g. 1536 gives 1.5KB and 1048576 gives 1MB. Sizes of 1024 GB and more stay in GB, and
     * negative sizes fall into the bytes branch, e.g. -5 gives -5B.
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        final String fileSizeString;
        if (size == 0) {
            fileSizeString = "0B";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        if (fileSizeString.endsWith(".00")) {
            return fileSizeString.substring(0, fileSizeString.length() - 3);
        }
        return fileSizeString;
    }

    /**
     * sourceDir is the path of the installed base APK; a missing ApplicationInfo or any caught
     * exception gives null.
     */
    public static String getApkSourcePath(Context context) {
        try {
            ApplicationInfo appInfo = context.getApplicationInfo();
            if (appInfo == null) {
                return null;
            }
            return appInfo.sourceDir;
        } catch (Exception e) {
            Log.d("异常", e.getMessage());
            return null;
        }
    }

    /**
     * Looks up another package by name; one that is not installed, or not visible to this app,
     * gives "".
     */
    public static String getPackageVersionName(Context context, String packageName) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    packageName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

    /**
     * Maps result codes to user-facing Chinese messages. Codes 0 and any code not listed leave m
     * null and get the generic fallback text; -12, -13 and -14 share one message.
     */
    public static String errorCodeMessage(int code) {
        String m = null;
        switch (code) {
            case -2:
                m = "账号已存在";
                break;
            case -1:
                m = "参数有误";
                break;
            case 0:
                break;
            case -3:
                m = "注册失败";
                break;
            case -4:
                m = "登录失败";
                break;
            case -5:
                m = "登录错误次数超过上限,请稍后再尝试";
                break;
            case -6:
                m = "签名错误";
                break;
            case -7:
                m = "修改密码失败，请重新尝试";
                break;
            case -8:
                m = "验证码错误，请重新尝试";
                break;
            case -9:
                m = "绑定手机号失败";
                break;
            case -10:
                m = "该账号不存在";
                break;
            case -11:
                m = "该手机已经被绑定";
                break;
            case -12:
            case -13:
            case -14:
                m = "系统错误";
                break;
            case -15:
                m = "订单未支付";
                break;
            case -16:
                m = "订单未到账";
                break;
            case -17:
                m = "发送短信验证码次数过于频繁，请稍后再尝试";
                break;
            case -18:
                m = "价格已发生变化，请重新刷新页面";
                break;
            case -19:
                m = "用户信息已发生变化，请重新刷新";
                break;
            case -20:
                m = "您已创建了较多未支付的订单，请过几分钟后再试";
                break;
            case -21:
                m = "云手机正在维护中，具体信息请查看官网";
                break;
            case -22:
                m = "状态异常";
                break;
            case -23:
                m = "该操作到达了今日的次数上限，请隔天再继续操作";
                break;
            case -24:
                m = "该套餐的云手机暂时已售完，新设备正在上架中，请购买其它套餐或稍后再试。";
                break;
            case -25:
                m = "时间小于3个小时";
                break;
            case -26:
                m = "正在克隆中";
                break;
            case -27:
                m = "当前账户存在云手机，不能注销账号!!";
                break;
            case -28:
                m = "绑定失败";
                break;
            case -29:
                m = "您已经领取过免费试用设备";
                break;
            case -30:
                m = "操作过于频繁，请稍后重试";
                break;
            case -6001:
                m = "请先安装微信客户端";
                break;
            case -6002:
                m = "请先安装支付宝客户端";
                break;
            case -9900:
                m = "订单生成失败，请稍后重试,\n或使用其他支付方式";
                break;
            case -38:
                m = "您当前所在区域禁止登录云手机账号，如有疑问请联系在线客服。";
                break;
            case -32:
                m = "当前已无空闲云手机可供换机，请稍后再试";
                break;
            case -34:
                m = "手机号未注册";
                break;

        }
        if (m != null) return m;
        return "未知错误";
    }

    /**
     * Reads up to five saved name and secret pairs stored under keys ending in 0 to 4 and stops at
     * the first index where either is null, so a gap hides all later entries, e.g. entries at 0, 1
     * and 3 return only two items.
     */
    public static List<HistoryBean> loadHistoryList(Context context) {
        List<HistoryBean> list = new ArrayList<>();
        String userName = "";
        String userSec = "";
        for (int i = 0; i < 5; i++) {
            userName = StringUtils.getString(context, "hisusername" + i);
            userSec = StringUtils.getString(context, "hisusersec" + i);
            if (userSec == null || userName == null) {
                break;
            }
            HistoryBean history = new HistoryBean(userName, userSec);
            list.add(history);
        }
        return list;
    }

    /**
     * Unwraps parameterized types until a Class remains, e.g. List<String> gives List.class;
     * wildcard, type-variable and generic-array types throw IllegalArgumentException.
     */
    public static Class<?> getRawClass(Type type) {
        while (!(type instanceof Class)) {
            if (type instanceof ParameterizedType) {
                type = ((ParameterizedType) type).getRawType();
            } else {
                throw new IllegalArgumentException("TODO");
            }
        }
        return (Class) type;
    }

    /**
     * Interpolates each ARGB channel separately, returning an endpoint directly when the colors
     * match or fraction is exactly 0 or 1. E.g. from opaque black to opaque white at 0.5, alpha
     * stays 255 and each color channel becomes round(255 × 0.5) = 128.
     */
    public static int blendColor(int startColor, int endColor, float fraction) {
        if (startColor == endColor) {
            return endColor;
        }
        if (fraction == 0.0f) {
            return startColor;
        }
        if (fraction == 1.0f) {
            return endColor;
        }
        int lerp = lerpInt(Color.alpha(startColor), Color.alpha(endColor), fraction);
        int lerp2 = lerpInt(Color.red(startColor), Color.red(endColor), fraction);
        int lerp3 = lerpInt(Color.green(startColor), Color.green(endColor), fraction);
        return Color.argb(lerp, lerp2, lerp3, lerpInt(Color.blue(startColor), Color.blue(endColor), fraction));
    }

    /**
     * Math.round rounds halves up, e.g. 10 to 20 at 0.25 gives 12.5, which becomes 13.
     */
    public static int lerpInt(int start, int end, float fraction) {
        return Math.round(((float) (end - start)) * fraction + start);
    }

    public static String extractField(String input, String field) {
        try {
            // Matches field={value} at the start of input or right after ";" and captures a value
            // without "}". E.g. "a={1};b={2}" with field "b" gives "2". field is inserted as regex
            // text, so characters like "." or "(" act as pattern syntax; a pattern error is caught
            // and, like no match, gives "?".
            String patternStr = "(^|;)" + field + "=\\{([^}]*?)\\}";
            Pattern pattern = Pattern.compile(patternStr);
            Matcher matcher = pattern.matcher(input);
            if (matcher.find()) {
                return matcher.group(2);
            }
        } catch (Throwable t) {
            printStackQuietly(t);
        }
        return "?";
    }

    /**
     * A null map, a missing key and a key mapped to null all give defaultValue.
     */
    public static String getMapValue(Map<String, String> map, String key, String defaultValue) {
        if (map == null) return defaultValue;
        String value = map.get(key);
        return value == null ? defaultValue : value;
    }

    /**
     * Counts items whose flag is set; an empty list gives 0.
     */
    public static int countSelected(List<? extends SelectableItem> list) {
        int cnt = 0;
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).isSelected()) ++cnt;
        }
        return cnt;
    }

    public static String getStringRes(Context context, int resId) {
        Resources res = context.getResources();
        return res.getString(resId);
    }

    /**
     * Same lookup as getStringRes; an unknown id throws Resources.NotFoundException.
     */
    public static String getResString(Context context, int resId) {
        Resources asset = context.getResources();
        return asset.getString(resId);
    }

    /**
     * Writes every entry of data as a string into the named private preferences file in one batch.
     * Keys in the file but absent from data are kept. commit() writes synchronously, so the call
     * blocks until the disk write finishes, and its result is ignored.
     */
    public static void putAllPrefs(Context context, String prefName, Map<String, String> data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor != null) {
            for (String k : data.keySet()) {
                String v = data.get(k);
                editor.putString(k, v);
            }
            boolean commit = editor.commit();
        }
    }

    /**
     * Returns the index of the first selected item, or -1 when none is selected or the list is
     * empty.
     */
    public static int indexOfFirstSelected(List<? extends SelectableItem> list) {
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).isSelected()) return i;
        }
        return -1;
    }

    /**
     * An empty list returns true, since no item fails the check.
     */
    public static boolean allSelected(List<? extends SelectableItem> list) {
        for (SelectableItem item : list) {
            if (!item.isSelected()) return false;
        }
        return true;
    }

    /**
     * Mounted and mounted-read-only states both count as ready, so true does not promise write
     * access.
     */
    public static boolean isExternalStorageReady() {
        String stage = Environment.getExternalStorageState();
        File file_path = Environment.getExternalStorageDirectory();
        return stage != null
                && stage.length() > 0
                && (stage.equals(Environment.MEDIA_MOUNTED) || stage.equals(Environment.MEDIA_MOUNTED_READ_ONLY))
                && file_path != null;
    }

    public static boolean isColorType(int type) {
        // Both bounds are inclusive: 28 and 31 give true, 27 and 32 give false.
        return type >= 28
                && type <= 31;
    }

    /**
     * Primitives, String, the eight boxed wrapper classes and Void count as simple. Exact class
     * equality is used, so other Number types such as BigDecimal give false.
     */
    public static boolean isSimpleType(Class<?> cls) {
        if (cls.isPrimitive()) {
            return true;
        }
        if (cls.equals(String.class) ||
                cls.equals(Integer.class) ||
                cls.equals(Long.class) ||
                cls.equals(Double.class) ||
                cls.equals(Float.class) ||
                cls.equals(Boolean.class) ||
                cls.equals(Short.class) ||
                cls.equals(Character.class) ||
                cls.equals(Byte.class) ||
                cls.equals(Void.class)
        ) {
            return true;
        }
        return false;
    }

    public static boolean isMediaUri(Uri uri){
        return uri != null && "content".equals(uri.getScheme())
                && android.provider.MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    /**
     * Null, empty and all-whitespace strings count as blank. Character.isWhitespace treats tabs
     * and newlines as whitespace but not the no-break space U+00A0.
     */
    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first selected item; an empty list gives false.
     */
    public static boolean anySelected(List<? extends SelectableItem> list) {
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).isSelected()) return true;
        }
        return false;
    }

    /**
     * Two nulls are equal; null and a non-null string are not.
     */
    public static boolean equalsNullable(String first, String second) {
        if (first == null) {
            return second == null;
        }
        else {
            return first.equals(second);
        }
    }

    /**
     * Returns an IV one cipher block long. Random bytes are drawn first; then positions
     * block..2·block-1 of a two-block scratch array take the low seven bits of str's characters,
     * cycling through str, XORed with those random bytes, and that half is copied over the IV.
     * E.g. with a 16-byte block, scratch[16] is (str.codePointAt(16 % len) & 127) ^ iv[0]. A null
     * or empty str is replaced by a random double's text, and a cipher with block size 0 yields an
     * empty array.
     */
    public static byte[] generateIv(Cipher instance, String str) {
        SecureRandom sr = new SecureRandom();
        int ivLength = instance.getBlockSize();
        if (TextUtils.isEmpty(str)) {
            str = String.valueOf(sr.nextDouble());
        }
        byte[] ascii = new byte[ivLength * 2];
        byte[] iv = new byte[ivLength];
        sr.nextBytes(iv);
        for (int i = 1; i < ascii.length; i++) {
            ascii[i] = (byte) (str.codePointAt(i % str.length()) & 127);
            if (i >= iv.length) {
                ascii[i] = (byte) (ascii[i] ^ iv[i - iv.length]);
            }
        }
        System.arraycopy(ascii, iv.length, iv, 0, iv.length);
        return iv;
    }

    /**
     * Compresses data into one gzip stream, copying it in 4096-byte reads.
     */
    public static byte[] gzip(byte[] data) throws IOException {
        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        GZIPOutputStream gZIPOutputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            byteArrayOutputStream = new ByteArrayOutputStream();
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            byte[] buffer = new byte[4096];
            while (true) {
                int read = byteArrayInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                gZIPOutputStream.write(buffer, 0, read);
            }
            gZIPOutputStream.flush();
            // finish() writes the remaining deflated data and the trailer before toByteArray reads
            // the buffer; without it the result would be incomplete.
            gZIPOutputStream.finish();
            return byteArrayOutputStream.toByteArray();
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception e) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Exception e) {
                }
            }
            if (gZIPOutputStream != null) {
                try {
                    gZIPOutputStream.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Accepts sizes up to 512 by 384 inclusive; Integer.MIN_VALUE in either dimension is rejected,
     * while zero and other negatives pass.
     */
    public static boolean isValidSize(int width, int height) {
        if (!(width == Integer.MIN_VALUE || height == Integer.MIN_VALUE) && width <= 512 && height <= 384) {
            return true;
        }
        return false;
    }

    /**
     * Scans ";"-separated segments of the form result={...}, splits the inside on "&" and takes
     * the trade_token value, e.g. result={a=1&trade_token="xyz"} gives xyz. Empty input, or no
     * token, gives null; if several result segments carry a token, the last one wins.
     */
    public static String extractTradeToken(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        String tradeToken = null;
        for (String segment : result.split(";")) {
            if (segment.startsWith("result={") && segment.endsWith("}")) {
                // 8, 13 and 12 are the lengths of "result={", "trade_token=\"" and "trade_token=",
                // so each substring starts right after its prefix.
                String[] split = segment.substring(8, segment.length() - 1).split("&");
                for (int i = 0; i < split.length; i++) {
                    // The quoted form is tested first so its quotes are stripped; the plain test
                    // would match it too and keep the quotes.
                    if (split[i].startsWith("trade_token=\"") && split[i].endsWith("\"")) {
                        tradeToken = split[i].substring(13, split[i].length() - 1);
                        break;
                    }
                    if (split[i].startsWith("trade_token=")) {
                        tradeToken = split[i].substring(12);
                        break;
                    }
                }
            }
        }
        return tradeToken;
    }

    /**
     * Scans all installed packages for one fixed package name; on newer Android versions the list
     * holds only packages visible to this app.
     */
    public static boolean isWeChatInstalled(Activity activity) {
        List<PackageInfo> packages = activity.getPackageManager()
                .getInstalledPackages(0);
        if (packages == null || packages.size() == 0) {
            return false;
        }
        for (int i = 0; i < packages.size(); i++) {
            if ((packages.get(i)).packageName.equals("com.tencent.mm")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the file as UTF-8 and joins its lines with line terminators removed, e.g. "a\nb\n"
     * gives "ab". A missing file returns null; on a read error the lines read so far are returned.
     */
    public static String readFileText(String dirPath, String fileName) {
        BufferedReader bufferedReader = null;
        StringBuilder buffer = new StringBuilder();
        try {
            File file = new File(dirPath, fileName);
            if (!file.exists()) {
                return null;
            }
            String encoding = "UTF-8";
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), encoding));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
        } catch (IOException ex) {
        } finally {
            try {
                bufferedReader.close();
            } catch (Throwable ex) {
            }
        }
        return buffer.toString();
    }

    /**
     * Ends the current process at once; no later lifecycle callbacks or finally blocks run.
     */
    public static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Same digest and null rules as sha1Hex; here the byte is autoboxed for %02x, giving the same
     * output.
     */
    public static String sha1(String str) {
        if (isBlank(str)) {
            return null;
        }
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.update(str.getBytes("UTF-8"));
            byte[] code = sha.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < code.length; ++i) {
                sb.append(String.format("%02x", code[i]));
            }
            return sb.toString();
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * Pops only when more than one entry exists, so the bottom entry stays. popBackStack is
     * asynchronous, so true means a pop was requested, not that it has finished.
     */
    public static boolean popBackStackIfNeeded(FragmentActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
            return true;
        } else {
            return false;
        }
    }
}
