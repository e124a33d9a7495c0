/*
 * Gives fragments that extend it common view setup. onCreateView inflates getLayoutId without
 * attaching it to the container, binds ButterKnife, builds the loading dialog, joins the static
 * SessionState listener list, and calls initViews then initData. onDestroyView unbinds and leaves
 * the listener list again. visibleToUser mirrors the user-visible hint, and the dialog helpers
 * assume onCreateView has built loadingDialog.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.webrtccloudgame.dialog.TipsDialog;

import app.listeners.LoadingDialog;
import app.session.PermissionHelper;
import app.session.SessionState;

import app.util.AppUtils;

/**
 * Base for fragments. initData can run both from onCreateView and from setUserVisibleHint, so it must tolerate repeated
 * calls.
 */
public abstract class BaseFragment extends Fragment implements SessionState.SessionListener,
    PermissionHelper.PermissionCallback {

    public FragmentActivity activity;
    public boolean viewCreated = false;
    public boolean viewDestroyed = true;
    public View rootView;
    public Context context;

    public PermissionHelper permissionHelper = new PermissionHelper();
    public boolean visibleToUser;
    public Unbinder unbinder;
    public LoadingDialog loadingDialog;
    /**
     * Tag the fragment is added under; MainActivity finds restored fragments by class name.
     */
    public String fragmentTag = getClass().getName();

    @Override
    public void onLogout(int type) {

    }

    @Override
    public void onUserChanged() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // context is the one the framework passes in; activity is the hosting FragmentActivity
        // from getActivity.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        loadingDialog = new LoadingDialog(getActivity());
        SessionState.listeners.add(this);
        initViews();
        // Set before initData, so initData can test viewCreated to tell whether the views exist.
        viewCreated = true;
        initData();
        return rootView;
    }

    public abstract void initViews();

    public abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onCreateView ran, since unbinder is only assigned there.
        unbinder.unbind();
        viewDestroyed = true;

        // Leaves the shared listener list joined in onCreateView, so a destroyed view gets no
        // session callbacks.
        if (SessionState.listeners.size() > 0) {
            SessionState.listeners.remove(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A second entry to initData, besides the one in onCreateView.
        if (getUserVisibleHint()) {
            visibleToUser = true;
            initData();
        } else {
            visibleToUser = false;
        }
    }

    public void hideKeyboard(View view) {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; flag 0 hides the keyboard
        // with no extra conditions.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsDenied(int i, String[] strings) {

    }

    @Override
    public void onPermissionsGranted(int i) {

    }


    /**
     * Dismisses only if the dialog is showing; loadingDialog is null until onCreateView.
     */
    public void hideLoading2() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showTipsDialog(String msg) {
        TipsDialog dialog = new TipsDialog(getActivity());
        dialog.setTitleText("提示");

        // Confirm hides the loading dialog and then calls AppUtils.killProcess; msg becomes the
        // dialog body.
        dialog.confirmListener = () -> {
            hideLoading2();
            AppUtils.killProcess();
        };
        dialog.setMessage(msg);
        dialog.show();
    }

    public void showLoading(String msg) {
        // Only updates the message of a hidden dialog; this method never calls show().
        if (!loadingDialog.isShowing()) {
            loadingDialog.updateMessage(msg);
        }
    }



    public void onReload() {

    }
}
