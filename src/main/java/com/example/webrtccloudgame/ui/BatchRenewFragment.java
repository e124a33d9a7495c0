/*
 * Lists the user's cloud devices for renewal in two tabs: tab 0 shows devices whose module is not
 * "B", and the other tab shows only "B" devices. guests holds every cached device, and
 * filteredGuests is the subset the adapter displays. Each tab switch clears every selection. The
 * renew button joins the selected devices' uuids with "-" and posts a MessageEvent with code 1030
 * carrying those uuids and the first listed device's module. initData fills the lists and notifies
 * the adapter, so it needs initViews to have created both lists and the adapter first.
 */
package com.example.webrtccloudgame.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import app.adapter.GuestAdapter;
import app.ui.base.BaseFragment;
import app.session.CloudStateCache;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchRenewFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tablayout)
    public TabLayout tabLayout;

    @BindView(R.id.device_list_rv)
    public RecyclerView deviceListRv;

    /**
     * Filled with addAll from CloudStateCache.guests, so these are the same bean objects as in the
     * cache, and setSelected here also changes the cached beans.
     */
    public List<GuestListBean> guests;

    /**
     * The adapter was given this exact list instance. That is why it is cleared and refilled in
     * place rather than replaced.
     */
    public List<GuestListBean> filteredGuests;

    public GuestAdapter adapter;

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            filterNonBatchGuests();

        } else {
           // Mirrors filterNonBatchGuests but keeps only module "B". Clearing every flag matters
           // because the renew button scans all of guests: a device selected in the other tab
           // would otherwise be renewed too.
           filteredGuests.clear();
           for (int i = 0; i < guests.size(); i++) {
               guests.get(i).setSelected(false);
               if ("B".equals(guests.get(i).getModule())) {
                   filteredGuests.add(guests.get(i));
               }
           }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void initViews() {
        // 注册标签选择监听（避免重复添加）
        tabLayout.addOnTabSelectedListener(this);
        filteredGuests = new ArrayList<>();
        guests = new ArrayList<>();
        adapter =new GuestAdapter(filteredGuests, getContext());
        deviceListRv.setAdapter(adapter);
        deviceListRv.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void initData() {
        //取值
        guests.addAll(CloudStateCache.guests);
        for (int i = 0; i < guests.size(); i++) {
            // Resets selection left on the shared cached beans by earlier screens.
            guests.get(i).setSelected(false);
        }
        filterNonBatchGuests();

    }

    @OnClick(R.id.renew_mb)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.renew_mb) {   //续费
            String uuids = ""; //设备唯一标识号用"-"分割
            // Scans guests rather than filteredGuests. Because tab switches clear all flags, only
            // devices from the visible tab can be selected here. For example, selecting devices
            // with uuids a1 and b2 gives "a1-b2".
            for (int i = 0; i < guests.size(); i++) {
                if(guests.get(i).isSelected()) {
                    if (!TextUtils.isEmpty(uuids)) {
                        uuids = uuids + "-";
                    }
                    uuids = new StringBuilder(uuids).append(guests.get(i).getGuestuuid()).toString();
                }
            }
            // An empty string means nothing was selected, so no event is posted.
            if (TextUtils.isEmpty(uuids)) {
                StringUtils.makeToast(context, "请选择要续费的设备", Toast.LENGTH_SHORT).show();
                return;
            }
            MessageEvent event = new MessageEvent(1030);
            event.setContext(uuids);  // 云手机UUID
            event.setContext1(filteredGuests.get(0).getModule());  // 当前列表的套餐 module
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patch_renew;
    }

    /**
     * 过滤出套餐不是 "B" 的设备，添加到 filteredGuests 中，
     * 同时将所有设备的选中状态设置为 false
     */
    public final void filterNonBatchGuests() {
        filteredGuests.clear();   //防止每次过滤都会在list中累加
        for (int i = 0; i < guests.size(); i++) {
            guests.get(i).setSelected(false);
            if (!"B".equals(guests.get(i).getModule())) {
                filteredGuests.add(guests.get(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

}
