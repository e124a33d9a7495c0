/*
 * Lists the cached guests other than the one identified by selfUuid, grouped by module, and lets
 * the user tick targets that are then sent to GuestClonePresenter.cloneGuest. initViews builds
 * treeList from CloudStateCache.modules and CloudStateCache.guests, and CloneGroupAdapter renders
 * it and reports selection changes back through refreshSelectAllState. The OK button asks for
 * confirmation in a WarnDialog before cloneSelected runs. The presenter answers through the
 * ScriptView methods, and showScriptList closes the sheet. Selection is stored on the cached
 * GuestListBean objects themselves.
 */
package com.example.webrtccloudgame.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.DataTree;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ListKeyBean;
import com.zalverio.telribex.bean.ModuleBean;

import app.adapter.CloneGroupAdapter;
import app.telribex.device.dialog.BaseBottomSheetDialog;
import app.mvp.view.ScriptView;
import app.telribex.callback.GuestClonePresenter;
import app.session.CloudStateCache;
import app.session.FeatureCatalog;
import app.session.SessionState;
import app.session.StringUtils;

import app.util.AppUtils;

import autodispose2.AutoDisposeConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeCloneBsDialog extends BaseBottomSheetDialog implements ScriptView {
    @BindView(R.id.clone_list_rv)
    public RecyclerView mDeviceListRv;

    @BindView(R.id.clone_details_tv)
    public TextView cloneDetails;
    @BindView(R.id.clone_tips_layout)
    public View tipsLayout;

    @BindView(R.id.iv_cb)
    public View checkIcon;

    public CloneGroupAdapter adapter;
    /**
     * Holds one entry per kept module, each with its guest beans; it is edited in place and the
     * adapter is refreshed afterwards.
     */
    public List<DataTree<ListKeyBean, GuestListBean>> treeList;

    public GuestClonePresenter presenter;
    /**
     * Must be non-null, because initViews calls equals on it for every cached guest.
     */
    public String selfUuid;
    public String originalPhone;
    public String comboName;
    /**
     * Passed to FeatureCatalog.canUpgrade together with each module id to decide which groups
     * stay.
     */
    public String enabledModules;

    public HomeCloneBsDialog(Context context, String uuid, String phone, String combo, String enables) {
        super(context);
        this.selfUuid = uuid;
        this.originalPhone = phone;
        this.comboName = combo;
        this.enabledModules = enables;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clone;
    }

    @Override
    public void initViews() {

        // The presenter gets this sheet as its view, so its results come back through showError
        // and showScriptList.
        presenter = new GuestClonePresenter();
        synchronized (presenter) {
            presenter.view = this;
        }
        tipsLayout.setVisibility(View.GONE);

        // Produces bold labels followed by originalPhone and comboName, on two lines separated by
        // the br tag.
        String clone = "<strong>"+getContext()
                .getString(R.string.original_phone)+"</strong>:  %s<br/><strong>" +getContext()
                .getString(R.string.current_combo)+"</strong>:  %s";
        String details = String.format(clone, originalPhone, comboName);
        cloneDetails.setText(Html.fromHtml(details));
        tipsLayout.setVisibility(View.GONE);

        treeList = new ArrayList<>();
        adapter = new CloneGroupAdapter(treeList,getContext());
        adapter.selectionListener = this::refreshSelectAllState;
        mDeviceListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mDeviceListRv.setAdapter(adapter);

        //create group
        treeList.clear();
            // Groups are created in the order of CloudStateCache.modules, one per module entry.
            for (ModuleBean moduleBean : CloudStateCache.modules) {
                ListKeyBean group = new ListKeyBean(moduleBean.getModule(), moduleBean.getModule_name());
                DataTree<ListKeyBean, GuestListBean> tree = new DataTree<>(group, new ArrayList<>());
                treeList.add(tree);
            }

        //fill group
        for (GuestListBean guestBean : CloudStateCache.guests) {
                 // The guest matching selfUuid is left out of the targets.
                 if(selfUuid.equals(guestBean.getGuestuuid())){
                    continue;
                }
            // Resets selection on the shared cached bean so that ticks from an earlier opening do
            // not carry over.
            guestBean.setSelected(false);
            // A guest goes into every group whose module equals its own; a guest that matches no
            // module is left out of the list.
            for (int i = 0; i < treeList.size(); i++) {
                if (treeList.get(i).getGroup().getModule().equals(guestBean.getModule())) {
                    treeList.get(i).getSubItems().add(guestBean);
                }
            }
        }

        // drop empty groups and groups whose module is not enabled
        for (Iterator<DataTree<ListKeyBean, GuestListBean>> itr = treeList.iterator(); itr.hasNext(); ) {
            DataTree<ListKeyBean, GuestListBean> group = itr.next();
            // Empty groups are removed first; for example, modules [A, B] with guests only in A
            // leave just A.
            if (group.getSubItems().size()==0) {
                itr.remove();
                continue;
            }

            // A non-empty group stays only if canUpgrade accepts its module; otherwise it is
            // flagged as disabled and removed.
            if(FeatureCatalog.canUpgrade(enabledModules, group.getGroup().getModule())){
                group.getGroup().setEnable(true);
            }else{
                group.getGroup().setEnable(false);
                itr.remove();
            }
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Adapter callback whose arguments are ignored; the whole tree is scanned again.
     */
    public void refreshSelectAllState(Object obj, int position) {
        // isAll starts true, so an empty tree leaves the select-all icon activated; any unselected
        // guest sets it to false and it stays false.
        boolean isAll = true;
        for (DataTree<ListKeyBean, GuestListBean> dataTree : treeList) {
            for (GuestListBean groupTreeBean : dataTree.getSubItems()) {
                if(!groupTreeBean.isSelected()){
                    isAll = false;
                    // This only ends the inner loop; the outer loop continues but cannot set isAll
                    // back to true.
                    break;
                }
            }
        }
        checkIcon.setActivated(isAll);
    }

    @OnClick({R.id.btn_plugin_ok, R.id.btn_plugin_cancel, R.id.iv_tips, R.id.ll_selector})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_plugin_ok) {
            // This list is used only to decide whether to warn; cloneSelected collects the
            // selection again when the warning is confirmed.
            ArrayList<GuestListBean> outBean = new ArrayList<>();
            for (DataTree<ListKeyBean, GuestListBean> dataTree : treeList) {
                for (GuestListBean childBean : dataTree.getSubItems()) {
                    if (childBean.isSelected()) {
                        outBean.add(childBean);
                    }
                }
            }

            if (outBean.isEmpty()) {
                StringUtils.makeToast(getContext(), getContext().getString(R.string.tips_select_target),android.widget.Toast.LENGTH_SHORT).show();
            } else {
                WarnDialog.ConfirmListener listener = () -> cloneSelected();
                String warn = AppUtils.getStringRes(getContext(),R.string.clone_warn_tips);
                WarnDialog warnDialog = new WarnDialog(getContext());
                warnDialog.confirmListener = listener;
                warnDialog.message = warn;
                warnDialog.show();
            }
        } else if (view.getId() == R.id.iv_tips) {
            if(tipsLayout.getVisibility()!=View.VISIBLE){
                tipsLayout.setVisibility(View.VISIBLE);
            }else{
                tipsLayout.setVisibility(View.GONE);
            }

        } else if (view.getId() == R.id.btn_plugin_cancel) {
            this.dismiss();
        } else if (view.getId() == R.id.ll_selector) {
            // Toggles from the icon's own state, applies that state to every guest and then
            // redraws all rows.
            boolean active=checkIcon.isActivated()?false:true;
            checkIcon.setActivated(active);
            setAllSelected(active);
            adapter.notifyDataSetChanged();
        }
    }

    public final void cloneSelected() {
        ArrayList<GuestListBean> outBean = new ArrayList<>();
        for (DataTree<ListKeyBean, GuestListBean> dataTree : treeList) {
            for (GuestListBean childBean : dataTree.getSubItems()) {
                if (childBean.isSelected()) {
                    outBean.add(childBean);
                }
            }
        }
        if (outBean.isEmpty()) {
            StringUtils.makeToast(getContext(), getContext().getString(R.string.tips_select_target),android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // Joins with dashes the uuids of selected guests whose status is 0; for example, selected
        // a (0), b (1) and c (0) give "a-c".
        String replicaArray = "";
        for (int i = 0; i < outBean.size(); i++) {
            if (outBean.get(i).isSelected()) {
                if (outBean.get(i).getStatus() == 0) {
                    if (!TextUtils.isEmpty(replicaArray)) {
                        replicaArray += "-";
                    }
                    replicaArray += (outBean.get(i).getGuestuuid());
                }
            }
        }
        // If every selected guest has a non-zero status the string stays empty, so the same prompt
        // is shown and no request is sent.
        if (TextUtils.isEmpty(replicaArray)) {
            StringUtils.makeToast(getContext(), getContext().getString(R.string.tips_select_target),android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // The credentials come from SessionState, and the result returns through showError or
        // showScriptList.
        presenter.cloneGuest(SessionState.username, SessionState.userToken, selfUuid, replicaArray);
    }

    /**
     * Changes only the beans; the caller must refresh the adapter afterwards.
     */
    public final void setAllSelected(boolean selected){
        for (DataTree<ListKeyBean, GuestListBean> dataTree : treeList) {
            for (GuestListBean childBean : dataTree.getSubItems()) {
                childBean.setSelected(selected);
            }
        }
    }

    @Override
    public void showError(int code, String message) {
        // Shows the presenter's message as a short toast and ignores the code.
        StringUtils.makeToast(getContext(), message,android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showScriptList() {
        // Closes the sheet when the presenter calls this method.
        dismiss();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindUntilDestroy() {
        return null;
    }
}
