package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.example.webrtccloudgame.ui.MallUpgradeFragment;
import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ListKeyBean;

import app.adapter.REBatchRenewGrpAdapter;
import com.zalverio.telribex.bean.DataTree;

/**
 * Select-all box of one device group on the upgrade page: flips every device of the group.
 */
public class SelectToggleListener implements View.OnClickListener {
    public final MallUpgradeFragment fragment;
    public final TextView selectAll;
    public final SVGImageView iv;
    public final DataTree<ListKeyBean, GuestListBean> tree;
    public final REBatchRenewGrpAdapter adapter;
    public final View groupView;

    public SelectToggleListener(MallUpgradeFragment fragment, TextView selectAll, SVGImageView iv,
                                  DataTree<ListKeyBean, GuestListBean> tree, REBatchRenewGrpAdapter adapter, View groupView) {
        this.fragment = fragment;
        this.selectAll = selectAll;
        this.iv = iv;
        this.tree = tree;
        this.adapter = adapter;
        this.groupView = groupView;
    }

    @Override
    public void onClick(View v) {
        fragment.onToggleSelectAll(selectAll, iv, tree, adapter, groupView, v);
    }
}
