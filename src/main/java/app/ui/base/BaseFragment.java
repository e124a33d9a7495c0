package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.webrtccloudgame.dialog.TipsDialog;

import app.listeners.LoadingDialog;
import app.session.PermissionHelper;
import app.session.SessionState;

import app.util.a0;

/**
 * Base for fragments. initData can run both from F1 and from o2, so it must tolerate repeated
 * calls.
 */
public abstract class BaseFragment extends Fragment implements SessionState.SessionListener,
    PermissionHelper.PermissionCallback {

    public d.l.a.d_2 activity;
    public boolean viewCreated = false;
    public boolean viewDestroyed = true;
    public View rootView;
    public Context context;

    public PermissionHelper permissionHelper = new PermissionHelper();
    public boolean visibleToUser;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;

    @Override
    public void onLogout(int type) {

    }

    @Override
    public void onUserChanged() {

    }

    @Override
    public void y1(Context context) {
        super.y1(context);
        this.context = context;
        this.activity = e0();
    }

    @Override
    public View F1(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is returned to the caller, not added
        // to container here.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binds before initViews so subclasses can use bound views there.
        unbinder = ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(e0());
        SessionState.listeners.add(this);
        initViews();
        // Set before initData, so initData can read viewCreated as true.
        viewCreated = true;
        initData();
        return rootView;
    }

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void H1() {
        E = true;
        // Assumes F1 ran, since unbinder is only assigned there.
        unbinder.unbind();
        viewDestroyed = true;

        if (SessionState.listeners.size() > 0) {
            SessionState.listeners.remove(this);
        }
    }

    @Override
    public void K1(boolean hidden) {
    }

    @Override
    public void W1() {
        E = true;
    }

    @Override
    public void X1() {
        E = true;
    }

    @Override
    public void o2(boolean isVisibleToUser) {
        super.o2(isVisibleToUser);
        // A second entry to initData, besides the one in F1.
        if (K) {
            visibleToUser = true;
            initData();
        } else {
            visibleToUser = false;
        }
    }

    public void hideKeyboard(View view) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        InputMethodManager imm = (InputMethodManager) e0().getSystemService("input_method");
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public abstract int getLayoutId();

    @Override
    public void B1(Bundle bundle) {
        super.B1(bundle);
    }

    @Override
    public void T1(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsDenied(int i, String[] strings) {

    }

    @Override
    public void onPermissionsGranted(int i) {

    }


    public void hideLoading2() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showTipsDialog(String msg) {
        TipsDialog dialog = new TipsDialog(e0());
        dialog.setTitleText("提示");

        dialog.confirmListener = () -> {
            hideLoading2();
            a0.w0();
        };
        dialog.setMessage(msg);
        dialog.show();
    }

    /**
     * No-op while the dialog is already showing, so a new msg does not replace the shown one.
     */
    public void showLoading(String msg) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.showMessage(msg);
        }
    }



    public void onReload() {

    }
}
