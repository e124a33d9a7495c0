/*
 * A four-column grid of client operation buttons backed by a ClientBtnAdapter. onFinishInflate
 * fills the buttons list with nine entries, each with a name, a drawable and an operation code,
 * and creates the adapter over that list. applyFeatureMask then enables, disables and removes
 * entries by bits of two masks and refreshes the adapter. setListener reaches the adapter, so it
 * needs inflation to have finished first.
 */
package com.zalverio.telribex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.microvirt.telribex.R;

import app.util.AppUtils;
import com.zalverio.telribex.bean.ClientBtnBean;

import app.adapter.ClientBtnAdapter;
import app.callback.CancelableCallback;

import java.util.ArrayList;
import java.util.List;

public class ClientOpProSeniorView extends RecyclerView {
    /**
     * Created once, on the first populateButtons call.
     */
    public ClientBtnAdapter adapter;
    public List<ClientBtnBean> buttons = new ArrayList<>();

    /**
     * adapter is null until onFinishInflate has run, so this must be called after inflation.
     */
    public void setListener(CancelableCallback listener) {
        adapter.listener = listener;
    }

    public ClientOpProSeniorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClientOpProSeniorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        populateButtons();
    }

    public void populateButtons() {
        // Clearing first keeps a repeat call from duplicating entries; the order matters because
        // applyFeatureMask maps list positions to mask bits.
        buttons.clear();
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_gms)).setResId(R.drawable.btn_gms_selector).setOpType(3011));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_plugin)).setResId(R.drawable.btn_plugin_selector).setOpType(3012));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_change_phone)).setResId(R.drawable.btn_changephone_selector).setOpType(3013));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_location)).setResId(R.drawable.btn_position_selector).setOpType(3014));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_root)).setResId(R.drawable.btn_root_selector).setOpType(3015));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_camera)).setResId(R.drawable.btn_camera_selector).setOpType(3016));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_script)).setResId(R.drawable.btn_script_selector).setOpType(3019));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_audio)).setResId(R.drawable.btn_audio_selector).setOpType(3017));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_resolution)).setResId(R.drawable.btn_ppi_selector).setOpType(3023));

        // A new GridLayoutManager is set on every call, while the adapter is only created when
        // missing.
        setLayoutManager(new GridLayoutManager(getContext(), 4));
        if (adapter == null) {
            adapter = new ClientBtnAdapter(buttons);
            setAdapter(adapter);
        }
    }

    public void applyFeatureMask(int enabledMask, int visibleMask) {
        // bit 6 is skipped: buttons from position 6 on use the next bit
        final int size = buttons.size();
        for (int i = 0; i < size; ++i) {
            int index = i;
            // Example: position 6, code 3019, tests bit 7 (mask value 128), and position 8, code
            // 3023, tests bit 9.
            if (index >= 6) {
                index += 1;
            }
            // A set bit in enabledMask enables the button; a clear bit disables it but keeps it in
            // the list.
            buttons.get(i).setEnabled((1 << index & enabledMask) != 0);
        }

        final int count = buttons.size();
        // Walking backward keeps every smaller position unchanged after a removal, so i still
        // names the button its bit belongs to; a visibleMask missing bit 1 removes the code 3012
        // button.
        for (int i = count - 1; i >= 0; --i) {
            int index = i;
            if (index >= 6) {
                index += 1;
            }
            if ((1 << index & visibleMask) == 0) {
                buttons.remove(i);
            }
        }
        // One full refresh covers both the enabled changes and the removals.
        adapter.notifyDataSetChanged();
    }
}
