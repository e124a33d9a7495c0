/*
 * Lets the user pick target cloud devices for cloning one source device. initViews reads the
 * source's uuid, name and module from the intent, then groups every other cached device under its
 * module. It drops empty groups and enables a group only when FeatureCatalog.canUpgrade allows the
 * source module to move to it. After the warning dialog is confirmed, startCloneRequest joins the
 * chosen devices' uuids and calls the presenter. On success, showScriptList schedules a list
 * refresh 500 ms later and then closes the screen, and onDestroy drops any message still pending.
 */
package com.example.webrtccloudgame.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.webrtccloudgame.dialog.WarnDialog;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.ModuleBean;

import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

import app.adapter.CloneGroupAdapter;
import app.ui.base.MvpActivity;
import app.mvp.view.ScriptView;
import app.telribex.callback.GuestClonePresenter;
import app.session.CloudStateCache;
import app.session.FeatureCatalog;
import app.session.SessionState;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceCloneActivity extends MvpActivity<GuestClonePresenter> implements ScriptView {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.clone_list_rv)
    public RecyclerView mDeviceListRv;
    @BindView(R.id.toolbar_title_tv)
    public TextView toolbarTitleTv;
    @BindView(R.id.clone_details_tv)
    public TextView cloneDetails;
    @BindView(R.id.clone_tips_layout)
    public RelativeLayout tipsLayout;

    /**
     * initViews expects the intent to carry extras. Without them this stays null, and the equals
     * call in the grouping loop throws.
     */
    public String sourceUuid;  //要克隆设备UUID
    public String sourceDeviceName;  //要克隆设备名称
    public String module;
    public String moduleName;

    public CloneGroupAdapter cloneAdapter;
    /**
     * One entry per module that has at least one target device. startCloneRequest reads the
     * selection flags of both the groups and their devices.
     */
    public List<DataTree<ListKeyBean, GuestListBean>> moduleTrees;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyCloneFinished(DeviceCloneActivity.this);       //更新云手机列表
        }
    };

    @Override
    public void initBase() {
        super.initBase();
        GuestClonePresenter clonePresenter = new GuestClonePresenter();
        // Both presenter and its view are set here, before any click can reach
        // presenter.cloneGuest.
        presenter = clonePresenter;
        synchronized (clonePresenter) {
            clonePresenter.view = this;
        }
    }

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            sourceUuid = bundle.getString("uuid", "");   //克隆设备ID
            sourceDeviceName = bundle.getString("devicename", "");
            moduleName = bundle.getString("moduleName", "");
            module = bundle.getString("module", ""); //克隆设备套餐
        }

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitleTv.setText("选择目标云手机");
        mToolbar.setNavigationIcon(R.mipmap.web_back);
        mToolbar.setNavigationOnClickListener(view -> finish());

        // Html.fromHtml renders the strong and br tags, so the name and the module appear as two
        // labelled lines.
        String contentDetail = String.format("<strong>源云手机</strong>:  %s" +
                "<br/><strong>当前套餐</strong>:  %s", sourceDeviceName, moduleName);
        cloneDetails.setText(Html.fromHtml(contentDetail));
        // The tips panel starts hidden. The clone_tips button shows it, and tapping the panel
        // itself hides it again.
        tipsLayout.setVisibility(View.GONE);

        //选择设备
        moduleTrees = new ArrayList<>();
        cloneAdapter = new CloneGroupAdapter(moduleTrees, DeviceCloneActivity.this);
        mDeviceListRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDeviceListRv.setAdapter(cloneAdapter);

        moduleTrees.clear();
        //获取所有套餐,创建分组头（父集合）
        for (ModuleBean b : CloudStateCache.modules) {  //全局缓存
            ListKeyBean bean = new ListKeyBean(b.getModule(), b.getModule_name());
            moduleTrees.add(new DataTree<>(bean, new ArrayList<GuestListBean>()));
        }

        //给分组塞入子集合 (子集合)
        for (GuestListBean d : CloudStateCache.guests) {
            // The source device is skipped so it can never be chosen as its own target, and every
            // other device has its selection reset.
            if (sourceUuid.equals(d.getGuestuuid()))     //去除要克隆设备
                continue;
            d.setSelected(false);

            // A device is added to every group whose module string equals its own. A device whose
            // module has no entry in CloudStateCache.modules appears in no group.
            for (int j = 0; j < moduleTrees.size(); j++) {
                //把对应套餐的子项塞入对应的组
                if (moduleTrees.get(j).getGroup().getModule().equals(d.getModule())) {
                    moduleTrees.get(j).getSubItems().add(d);    //相同套餐的添加在同一组
                }
            }
        }

        // Uses an explicit iterator because removing from moduleTrees inside a for-each loop would
        // throw ConcurrentModificationException.
        Iterator<DataTree<ListKeyBean, GuestListBean>> iterator = moduleTrees.iterator();        //移除没有设备的分组
        while (iterator.hasNext()) {
            DataTree<ListKeyBean, GuestListBean> n = iterator.next();
            if (n.getSubItems().size() == 0) {
                iterator.remove();
                continue;
            }
            // The enabled flag is stored on the group header for CloneGroupAdapter. It is true
            // only when canUpgrade accepts the source module and this group's module.
            if (FeatureCatalog.canUpgrade(module, n.getGroup().getModule())) {     //按源套餐决定分组是否可选
                n.getGroup().setEnable(true);
            } else {
                n.getGroup().setEnable(false);
            }
        }
        cloneAdapter.notifyDataSetChanged();
    }

    public final void startCloneRequest() {
        //获取选中项，拼接uuid字符串,提交API接口
        List<GuestListBean> subItems = null;
        // Only the first selected group counts, so selected devices in any later group are
        // ignored.
        for (int i = 0; i < moduleTrees.size(); i++) {
            if (moduleTrees.get(i).isSelected()) {
                subItems = moduleTrees.get(i).getSubItems();
                break;
            }
        }

        String uuids = "";
        // A null subItems means no group is selected at all.
        if (null == subItems) {
            StringUtils.makeToast(appContext, "请选择目标设备", Toast.LENGTH_SHORT).show();
            return;
        }
        for (int j = 0; j < subItems.size(); j++) {
            // Sends only devices that are both selected and have status 0. For example, selected
            // u1 (status 0), u2 (status 1) and u3 (status 0) give "u1-u3". If none qualify, the
            // toast below shows and no request is made.
            if (subItems.get(j).isSelected()  &&subItems.get(j).getStatus()==0) {
                if (!TextUtils.isEmpty(uuids)) {
                    uuids = uuids + "-";
                }
                uuids = new StringBuilder(uuids).append(subItems.get(j).getGuestuuid()).toString();
            }
        }
        if (TextUtils.isEmpty(uuids)) {
            StringUtils.makeToast(this, "请选择目标设备", Toast.LENGTH_SHORT).show();
            return;
        }

        presenter.cloneGuest(SessionState.username, SessionState.userToken, sourceUuid, uuids);
    }

    @OnClick({R.id.clone_mb, R.id.clone_tips, R.id.clone_tips_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clone_mb:
                // The request runs only if the user confirms the warning dialog, because the
                // method reference is handed to the dialog as its listener.
                WarnDialog.ConfirmListener listener = this::startCloneRequest;
                String message = AppUtils.getStringRes(activity, R.string.clone_warn_tips);
                WarnDialog dialog = new WarnDialog(activity);
                dialog.listener = listener;
                dialog.message = message;
                dialog.show();

                break;
            case R.id.clone_tips:
                // The early returns make a tap on an already visible or already hidden panel a
                // no-op.
                if (tipsLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                tipsLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.clone_tips_layout:
                if (tipsLayout.getVisibility() != View.VISIBLE) {
                    return;
                }
                tipsLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_clone;
    }

    /**
     * 通知云手机列表刷新并关闭当前页面
     *
     * @param context 当前克隆页面
     */
    public static void notifyCloneFinished(DeviceCloneActivity context) {
        // Posted on the default EventBus so that subscribers showing the device list can reload.
        // finish follows straight away, so this screen does not wait for the reload.
        MessageEvent event = new MessageEvent(MessageEvent.EVENT_REFRESH_DEVICE_LIST);
        EventBus.getDefault().post(event);
        context.finish();
    }

    @Override
    public void showScriptList() {      //克隆成功回调方法
        StringUtils.makeToast(appContext, "克隆请求已发送成功", Toast.LENGTH_SHORT).show();
        /**
         * 延时通知云手机列表更新
         */
        handler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(int code, String message) {
        StringUtils.makeToast(appContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        // Drops the delayed message, so handleMessage cannot call finish on an activity that is
        // already being destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
