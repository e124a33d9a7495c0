/*
 * Shows a toolbar and a vertical list of feature entries picked from a shared catalog according to
 * the launching intent. initViews reads a module name and an integer of flags, starts the list
 * with catalog entries 0 and 1, appends one further catalog entry for each set flag bit, then
 * drops entries whose icon id is 0 before the adapter receives the list. The three view fields
 * must be filled by the binding class before initViews runs, since it uses them directly.
 */
package com.example.webrtccloudgame.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.FeatureInfo;

import app.adapter.FeatureAdapter;
import app.ui.base.BaseActivity;
import app.list.decoration.SpacingDecoration;
import cloud.phone.app.listener.DeviceFeatureBackListener;
import app.session.FeatureCatalog;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceFeatureActivity extends BaseActivity
{
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title_tv)
    public TextView toolbarTitleTv;

    @BindView(R.id.feature_list_rv)
    public RecyclerView mFeatureListRv;

    public List<FeatureInfo> features;

    public FeatureAdapter adapter;

    public String moduleName;
    public int    featureFlags;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_device_feature;
    }

    @Override
    public void initViews()
    {
        moduleName = getIntent().getStringExtra("module");
        Intent intent = getIntent();
        // A missing extra reads as 0, which leaves only the two leading entries.
        featureFlags = intent.getIntExtra("feature", 0);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Without a module extra the toolbar shows a fixed default title.
        toolbarTitleTv.setText(moduleName == null ? "设备特性" : moduleName);
        mToolbar.setNavigationIcon(R.mipmap.web_back);
        mToolbar.setNavigationOnClickListener(new DeviceFeatureBackListener(this));

        features = new ArrayList<>();

        features.clear();
        features.add(FeatureCatalog.features.get(0));
        features.add(FeatureCatalog.features.get(1));

        // Each set bit in the flags enables the matching entry after the two default ones
        if (featureFlags > 0)
        {
            // Only bits 0 to 9 are read, and bit i maps to catalog index i + 2; for flags 5
            // (binary 101) entries 2 and 4 are added. Negative flags never reach this loop because
            // of the guard above. The catalog needs at least i + 3 entries for each set bit, or
            // get throws.
            for (int i = 0; i<10; i++)
            {
                if (((featureFlags >> i) & 0x01) == 1)
                {
                    features.add(FeatureCatalog.features.get(i + 2));
                }
            }
        }

        // Drop entries that have no icon
        Iterator<FeatureInfo> iterator = features.iterator();
        // Removing through the iterator avoids the ConcurrentModificationException that
        // list.remove inside a for-each loop would raise.
        while (iterator.hasNext())
        {
            FeatureInfo info = iterator.next();
            if (info.getIconId() == 0)
            {
                iterator.remove();
            }
        }

        adapter = new FeatureAdapter(features);
        mFeatureListRv.setAdapter(adapter);
        mFeatureListRv.setHasFixedSize(true);
        mFeatureListRv.setLayoutManager(new LinearLayoutManager(context));
        // The 10 dp gap is converted to pixels for the current screen density.
        mFeatureListRv.addItemDecoration(new SpacingDecoration(StringUtils.dp2px(context, 10.0F)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


}
