/*
 * Moves the single selection in a recharge list to the tapped option. It works through the
 * UpgradeFeatureFragment that holds the list, the adapter to notify and the chosen option.
 */
package app.adapter;

import android.view.View;

import com.example.webrtccloudgame.ui.UpgradeFeatureFragment;
import com.zalverio.telribex.bean.RechargeInfo;

import app.util.AppUtils;

public class RechargeClickListener implements View.OnClickListener {

    public final RechargeAdapter adapter;
    public final RechargeInfo info;
    public final int position;

    public RechargeClickListener(RechargeAdapter adapter, RechargeInfo item, int position) {
        this.adapter = adapter;
        this.info = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tapping the option that is already selected does nothing, so no rows are redrawn.
        if (info.isSelected()) {
            return;
        }
        if (adapter.listener != null) {
            // 取消原选中项，选中当前项
            UpgradeFeatureFragment fragment = (UpgradeFeatureFragment) adapter.listener;
            int selectedIndex = AppUtils.indexOfFirstSelected(fragment.rechargeList);
            // An index of -1 is treated as no earlier selection.
            if (selectedIndex != -1) {
                fragment.rechargeList.get(selectedIndex).setSelected(false);
                // The "aa" payload asks for a partial rebind. On a RechargeAdapter this updates
                // only the activated state.
                fragment.featureAdapter.notifyItemChanged(selectedIndex, "aa");
            }
            info.setSelected(true);
            // The fragment keeps the chosen option alongside the per-item flags.
            fragment.selectedRecharge = info;
            fragment.featureAdapter.notifyItemChanged(position, "aa");
        }
    }
}
