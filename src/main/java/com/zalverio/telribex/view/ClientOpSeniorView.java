/*
 * Builds grids of client operation buttons in two ways for a three-column view. buildButtons
 * returns a fresh list for a given device state, placing the exit button according to version and
 * fileVersion and masking only buttons that carry a feature index. The view itself shows the list
 * made by populateButtons on inflation. applyFeatureMask then masks that list by position, moves
 * the 3020 button to the end and pads the grid with placeholders to nine cells before refreshing
 * the adapter. The adapter is created over buttons once, and setListener needs it, so it must be
 * called after inflation.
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ClientOpSeniorView extends RecyclerView {
    public ClientBtnAdapter adapter;
    public List<ClientBtnBean> buttons = new ArrayList<>();

    public void setListener(CancelableCallback listener) {
        adapter.listener = listener;
    }

    public ClientOpSeniorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClientOpSeniorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns a new LinkedList, separate from buttons and the adapter; enabledFeatures and
     * visibleFeatures are bit masks indexed by each button's feature index.
     */
    public List<ClientBtnBean> buildButtons(int enabledFeatures, int visibleFeatures, int version, int fileVersion) {
        final List<ClientBtnBean> list = new LinkedList<>();
        list.add(new ClientBtnBean().setName("重启").setResId(R.drawable.ic_client_feature_reboot).setOpType(3024));
        list.add(new ClientBtnBean().setName("文件").setResId(R.drawable.ic_client_feature_file).setOpType(3007));
        list.add(new ClientBtnBean().setName("截屏").setResId(R.drawable.ic_client_feature_cut).setOpType(3006));
        // Buttons given a feature index here: 3016 uses bit 5, 3014 bit 3 and 3018 bit 7.
        list.add(new ClientBtnBean().setName("扫码").setResId(R.drawable.ic_client_feature_scan).setFeatureIndex(5).setOpType(3016));
        // Exit goes fifth when version is 0 or fileVersion is nonzero, last when version is 1 and
        // fileVersion is 0, and is omitted when version is any other value and fileVersion is 0.
        if (version == 0 || fileVersion != 0) {
            list.add(new ClientBtnBean().setName("退出").setResId(R.drawable.ic_client_feature_exit).setOpType(3009));
        }
        list.add(new ClientBtnBean().setName("摇一摇").setResId(R.drawable.ic_client_feature_shake).setOpType(3008));
        list.add(new ClientBtnBean().setName("定位").setResId(R.drawable.ic_client_feature_location).setFeatureIndex(3).setOpType(3014));
        list.add(new ClientBtnBean().setName("操作宏").setResId(R.drawable.ic_client_feature_script).setFeatureIndex(7).setOpType(3018));
        // otherwise the exit button goes last
        if (version == 1 && fileVersion == 0) {
            list.add(new ClientBtnBean().setName("退出").setResId(R.drawable.ic_client_feature_exit).setOpType(3009));
        }
        for (int index = 0; index < list.size(); ++index) {
            // A feature index of -1 makes a button ignore both masks.
            if (list.get(index).getFeatureIndex() == -1) {
                continue;
            }
            // Example: enabledFeatures 8 sets only bit 3, so the 3014 button is enabled while 3016
            // (bit 5) and 3018 (bit 7) are disabled.
            list.get(index).setEnabled((1 << list.get(index).getFeatureIndex() & enabledFeatures) != 0);
        }
        // Removing through the iterator lets the LinkedList change during the walk without a
        // ConcurrentModificationException.
        final Iterator<ClientBtnBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            final ClientBtnBean btn = iterator.next();
            final int featureIndex = btn.getFeatureIndex();
            if (featureIndex == -1) {
                continue;
            }
            // Example: visibleFeatures 136 has bits 3 and 7, so the 3016 button is dropped and the
            // others stay.
            if ((1 << featureIndex & visibleFeatures) == 0) {
                iterator.remove();
            }
        }
        return list;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        populateButtons();
    }

    /**
     * Ten entries whose positions serve as mask bits in applyFeatureMask; the 3020 button sits at
     * position 6, the position that mask skips.
     */
    public void populateButtons() {
        buttons.clear();
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_gms)).setResId(R.drawable.btn_gms_selector).setOpType(3011));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_plugin)).setResId(R.drawable.btn_plugin_selector).setOpType(3012));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_change_phone)).setResId(R.drawable.btn_changephone_selector).setOpType(3013));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_location)).setResId(R.drawable.btn_position_selector).setOpType(3014));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_root)).setResId(R.drawable.btn_root_selector).setOpType(3015));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_camera)).setResId(R.drawable.btn_camera_selector).setOpType(3016));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_up)).setResId(R.drawable.btn_prev_selector).setOpType(3020));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_script)).setResId(R.drawable.btn_script_selector).setOpType(3018));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_audio)).setResId(R.drawable.btn_audio_selector).setOpType(3017));
        buttons.add(new ClientBtnBean().setName(AppUtils.getStringRes(getContext(), R.string.client_op_resolution)).setResId(R.drawable.btn_ppi_selector).setOpType(3023));

        // Three columns, so the nine-cell padding in applyFeatureMask fills three full rows.
        setLayoutManager(new GridLayoutManager(getContext(), 3));
        if (adapter == null) {
            adapter = new ClientBtnAdapter(buttons);
            setAdapter(adapter);
        }
    }

    /**
     * Position i tests bit i of each mask, e.g. position 7, code 3018, tests bit 7 (value 128).
     */
    public void applyFeatureMask(int enabledMask, int visibleMask) {
        // the button at position 6 is never masked
        int size = buttons.size();
        for (int i = 0; i < size; ++i) {
            int index = i;
            if (index == 6) {
                continue;
            }
            // Bits follow list positions, so this expects the list still in populateButtons order.
            buttons.get(index).setEnabled((1 << index & enabledMask) != 0);
        }

        final int count = buttons.size();
        // Backward removal keeps earlier positions stable; a visibleMask missing bits 1 and 2
        // removes position 2 and then position 1, leaving eight buttons.
        for (int i = count - 1; i >= 0; --i) {
            int index = i;
            if (index == 6) {
                continue;
            }
            if ((1 << index & visibleMask) == 0) {
                buttons.remove(i);
            }
        }

        // move the 3020 button to the end
        ClientBtnBean removedUpPhone = null;
        // The 3020 button is taken out wherever the removals left it, e.g. position 4 after two
        // earlier removals, and appended last.
        for (int i = 0; i < buttons.size(); ++i) {
            if (buttons.get(i).getOpType() == 3020) {
                removedUpPhone = buttons.remove(i);
                break;
            }
        }
        if (removedUpPhone != null) {
            buttons.add(removedUpPhone);
        }

        // pad the grid with placeholders before the last button
        while (buttons.size() < 9) {
            // Each placeholder, named -1, goes just before the current last button so the 3020
            // button stays last; eight buttons get one placeholder to reach nine, an empty list
            // gets its first at position 0, and nine or more buttons get none.
            buttons.add(buttons.size() - 1 < 0 ? 0 : buttons.size() - 1, new ClientBtnBean().setName("-1"));
        }
        // A single refresh after masking, reordering and padding.
        adapter.notifyDataSetChanged();
    }
}
