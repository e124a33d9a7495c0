/*
 * Shows an about screen. initViews sets up the toolbar with a back button and fills the version
 * row with this app's installed version name. onViewClicked either opens a contact dialog or
 * starts WebViewActivity with the user agreement address and a title. initViews dereferences the
 * bound fields, so AboutActivity_ViewBinding must have filled them before it runs.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.view.AboutItemView;
import com.example.webrtccloudgame.dialog.AboutDialog;
import com.microvirt.telribex.R;

import app.util.AppUtils;

import app.ui.base.BaseActivity;
import app.listeners.AboutCloseListener;
import app.session.StringUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title_tv)
    public TextView toolbarTitleTv;
    @BindView(R.id.about_app_version)
    public AboutItemView appVersion;

    @Override
    public void initViews() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the bar installed by setSupportActionBar on the line above,
        // so these two calls must stay in this order. The built-in title is hidden because
        // toolbarTitleTv shows the title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText("关于");
        toolbar.setNavigationIcon(R.mipmap.web_back);
        toolbar.setNavigationOnClickListener(new AboutCloseListener(this));

        // The version name is looked up for this app's own package and passed to the row
        // unchanged.
        String versionName = AppUtils.getPackageVersionName(activity, activity.getPackageName());
        appVersion.setText(versionName);
    }

    /**
     * Both rows share one handler, and the switch picks the action by the clicked view's id. Any
     * other id does nothing.
     */
    @OnClick({R.id.about_anno, R.id.about_contact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_contact:        //联系我们
                AboutDialog dialog = new AboutDialog(activity);
                dialog.show();
                break;
            case R.id.about_anno:     //用户协议
                Intent intent = new Intent(activity, WebViewActivity.class);
                //加载用户协议网址
                intent.putExtra("url", StringUtils.getAgreementUrl(view.getContext()));
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }
}
