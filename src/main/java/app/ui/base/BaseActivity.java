/*
 * Gives activities that extend it common setup and teardown. onCreate calls initBase, inflates
 * getLayoutId, builds the loading dialog, binds views with ButterKnife, and sets transitions and
 * system bars before calling initViews. initBase joins the static SessionState listener list and
 * EventBus, and onDestroy leaves both again. The paused flag lets enqueueRunnable hold work while
 * the activity is not resumed, and onResume replays that work.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.webrtccloudgame.dialog.TipsDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;

import app.listeners.LoadingDialog;
import app.session.PermissionHelper;
import app.session.SessionState;

import app.util.AppUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements SessionState.SessionListener,
    PermissionHelper.PermissionCallback {
    /**
     * activity, context and appContext stay null until initBase runs, so onCreate calls initBase before
     * building loadingDialog.
     */
    public Activity activity;
    public LoadingDialog loadingDialog;
    public Context appContext;
    public Activity context;
    public PermissionHelper permissionHelper = new PermissionHelper();
    /**
     * Starts true, so work enqueued before the first onResume is held.
     */
    public boolean paused = true;
    public ArrayList<Runnable> pendingRunnables = new ArrayList<Runnable>();
    public Unbinder unbinder;

   @Override
    public void onBackPressed() {
        // The slide-out animation is set right after super.onBackPressed() so it replaces the
        // default exit transition.
        super.onBackPressed();
        if (isSlideEnabled()) {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }


    @Override
    public void onDestroy() {

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Pairs with the register call in initBase; without it, EventBus keeps a strong reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (SessionState.listeners.size() > 0) {
            SessionState.listeners.remove(this);
        }
        super.onDestroy();
    }



    public void initBase() {
        // Android 9+: suppress the hidden API warning dialog
        if (Build.VERSION.SDK_INT >= 28) {
            try {

                // Reflection sets the current ActivityThread's private flag to true so the warning
                // counts as already shown; any failure is only logged.
                Class activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getDeclaredMethod("currentActivityThread");
                method.setAccessible(true);
                Object activityThreadObject = method.invoke(null);
                Field mHiddenApiWarningShown = activityThread.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThreadObject, true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        appContext = getApplicationContext();
        this.activity = this;
        this.context = this;

        // Listen for changes to the session
        SessionState.listeners.add(this);
        // EventBus rejects a subscriber that has no @Subscribe method; event(MessageEvent) below
        // supplies one.
        EventBus.getDefault().register(this);
    }

    public abstract void initViews();

    public boolean isSlideEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(getLayoutId());
        loadingDialog = new LoadingDialog(activity);
        // Must follow setContentView, since ButterKnife looks up the annotated views in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        if (isSlideEnabled()) {
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        // 设置透明状态栏和导航栏
        {
            // These flags let content draw behind translucent status and navigation bars, and the
            // light-status-bar flag switches status icons to a dark color.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Runs last, so subclasses see the bound views and loadingDialog.
        initViews();
    }

    public void onViewReady() {
    }

    public void onDataLoaded() {
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsDenied(int requestCode, String[] perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // paused is cleared first, so a runnable that calls enqueueRunnable gets false instead of
        // growing the list being walked; clear() then empties the queue.
        paused = false;
        if (pendingRunnables.size() > 0) {
            for (int x = 0; x < pendingRunnables.size(); x++) {
                Runnable r = pendingRunnables.get(x);
                r.run();
            }
        }
        pendingRunnables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLogout(int type) {

    }

    /**
     * Empty main-thread MessageEvent handler for subclasses to override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MessageEvent message) {

    }



    @Override
    public void onUserChanged() {

    }

    public void hideLoading3() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Confirm hides the loading dialog before calling AppUtils.killProcess.
     */
    public void showExitDialog() {
        TipsDialog dialog = new TipsDialog(activity);
        dialog.setTitleText("退出提示");

        dialog.confirmListener = () -> {
            hideLoading3();
            AppUtils.killProcess();
        };
        dialog.show();
    }

    /**
     * With a non-null msg and the dialog hidden, only updateMessage runs; show() is reached only
     * for a null msg, and a dialog that is already showing is left as is.
     */
    public void showLoading(String msg) {
        if (msg != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.updateMessage(msg);
            }
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * @return true, if the runnable was queued, otherwise false in case the activity is visible for user
     */
    public boolean enqueueRunnable(Runnable r, boolean once) {
        // Example: once true with r queued twice removes both copies, then adds one, leaving a
        // single r; once false lets duplicates pile up. A false result means r was not queued.
        if (paused) {
            if (once)
                while (pendingRunnables.remove(r))
                    ;
            pendingRunnables.add(r);
            return true;
        } else {
            return false;
        }
    }

    public abstract int getLayoutId();


}
