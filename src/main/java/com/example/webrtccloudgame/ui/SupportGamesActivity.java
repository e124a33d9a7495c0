/*
 * Screen listing the games supported by one cloud-phone package. initViews wires the presenter to
 * this view and sets up a transparent toolbar whose back arrow finishes the activity. It reads the
 * package type and name from the launching intent, shows the name in the title and asks the
 * presenter to load the list for that type. The presenter answers through showSupportApps, which
 * fills the vertical list; the loading and error callbacks do nothing.
 */
package com.example.webrtccloudgame.ui;

import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.SupportApp;

import app.adapter.AppGridAdapter;
import app.ui.base.MvpActivity;
import app.telribex.callback.GuestListPresenter;
import app.mvp.view.SupportAppView;

import java.util.List;

public class SupportGamesActivity extends MvpActivity<GuestListPresenter> implements SupportAppView
{
    @BindView(R.id.rcv_supports)
    public RecyclerView rcvSupports;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title_tv)
    public TextView toolbarTitleTv;
    public String packageType;
    public String packageName;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_support_games;
    }

    @Override
    public void initViews()
    {
        // The view is attached before loadGuestList so the presenter can deliver its result back
        // here.
        presenter = new GuestListPresenter(context);
        synchronized (presenter)
        {
            presenter.view = this;
        }
        setSupportActionBar(toolbar);
        // The built-in title is hidden because toolbarTitleTv shows it instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.mipmap.web_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        packageType = getIntent().getStringExtra("package_type");
        packageName = getIntent().getStringExtra("package_name");
        toolbarTitleTv.setText(packageName + "云手机适配游戏");
        presenter.loadGuestList(packageType, 0);
    }

    @Override
    public void showSupportApps(List<SupportApp> supports, int packageAppCount)
    {
        // Each result builds a new adapter and replaces any earlier one.
        AppGridAdapter adapter = new AppGridAdapter(supports, 0, this);
        rcvSupports.setAdapter(adapter);
        rcvSupports.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void hideLoading()
    {

    }

    @Override
    public void showError(int errorCode, String error)
    {

    }
}
