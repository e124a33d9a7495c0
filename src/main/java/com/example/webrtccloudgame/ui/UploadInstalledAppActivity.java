/*
 * Lets the user pick one installed non-system app from a four-column grid and returns its APK path
 * and label to the caller as the activity result. initViews builds the grid and calls
 * loadInstalledApps, which queries the package manager. When that query returns at most one app,
 * it asks for an app-list permission, and a grant reloads the list. ApkAdapter reports taps
 * through onValue, which records the app that the upload button returns.
 */
package com.example.webrtccloudgame.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.AppInfo;

import app.adapter.ApkAdapter;
import app.ui.base.BaseActivity;
import app.listener.ValueIndexCallback;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传已安装的APP
 */
public class UploadInstalledAppActivity extends BaseActivity implements ValueIndexCallback {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.upload_list_rv)
    public RecyclerView uploadListRv;

    public final List<AppInfo> appList = new ArrayList<>();
    public ApkAdapter appAdapter;
    /**
     * Cleared on each reload; the upload button refuses to finish while it is null.
     */
    public AppInfo selectedApp = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_installed_app;
    }

    @Override
    public void initViews() {

        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> onBackPressed());

        tvTitle.setText("选择上传应用");
        appAdapter = new ApkAdapter(appList, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false);
        uploadListRv.setLayoutManager(gridLayoutManager);
        uploadListRv.setAdapter(appAdapter);

        loadInstalledApps();
    }

    public final void loadInstalledApps() {
        // Reset first so an app chosen from the previous list cannot be returned after a reload.
        selectedApp = null;
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> applicationInfos = getPackageManager().getInstalledApplications(0);
        ArrayList<ApplicationInfo> systemType = new ArrayList<ApplicationInfo>();
        for (int i = 0; i < applicationInfos.size(); i++) {
            // Keeps only apps without FLAG_SYSTEM, i.e. apps not installed as part of the system
            // image.
            if ((applicationInfos.get(i).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                systemType.add(applicationInfos.get(i));
            }
        }
        appList.clear();
        for (int i = 0; i < systemType.size(); i++) {
            AppInfo tmpInfo = new AppInfo();
            // sourceDir is the installed APK file's path, later returned as the apkPath extra.
            tmpInfo.setInstallPath(systemType.get(i).sourceDir);
            tmpInfo.setName(systemType.get(i).loadLabel(pm).toString());
            tmpInfo.setDrawable(systemType.get(i).loadIcon(pm));
            appList.add(tmpInfo);
        }
        if (appList.size() > 0) {
            appAdapter.notifyDataSetChanged();
        }
        // 判断是否需要申请应用读取权限
        if (appList.isEmpty() || appList.size() == 1) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    "com.android.permission.GET_INSTALLED_APPS")
                    != PackageManager.PERMISSION_GRANTED) {
                permissionHelper.checkAndRequestPermissions(this,
                        new String[]{"com.android.permission.GET_INSTALLED_APPS"},
                        105, "应用列表读取",
                        "上传已安装的应用到云手机", this);
            }
        }
    }

    public void setSelectedApp(AppInfo selectedApp) {
        this.selectedApp = selectedApp;
    }

    @OnClick(R.id.upload_apk_btn)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.upload_apk_btn) {
            if (selectedApp == null) {
                StringUtils.showToast(appContext, "请选择文件", Toast.LENGTH_SHORT).show();
                return;
            }
            // The caller receives the apkPath and apkName extras together with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("apkPath", selectedApp.getInstallPath());
            intent.putExtra("apkName", selectedApp.getName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int what) {
        loadInstalledApps();
    }

    @Override
    public void onValue(Object object, int position) {
        // The cast expects ApkAdapter to pass AppInfo items, and each tap replaces the previous
        // selection.
        setSelectedApp((AppInfo) object);
    }
}
