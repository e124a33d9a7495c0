package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.example.webrtccloudgame.ui.RenewFragment;
import com.example.webrtccloudgame.view.SVGImageView;
import com.zalverio.telribex.bean.GuestListBean;
import com.zalverio.telribex.bean.ListKeyBean;

import app.adapter.BatchRenewAdapter;
import com.zalverio.telribex.bean.DataTree;

/**
 * Select-all box of one device group on the renew page: flips every device of the group.
 */
public class SelectAllClickListener implements View.OnClickListener {
    public final RenewFragment fragment;
    public final TextView selectAll;
    public final SVGImageView iv;
    public final DataTree<ListKeyBean, GuestListBean> tree;
    public final BatchRenewAdapter adapter;
    public final View groupView;

    public SelectAllClickListener(RenewFragment fragment, TextView selectAll, SVGImageView iv,
                                  DataTree<ListKeyBean, GuestListBean> tree, BatchRenewAdapter adapter, View groupView) {
        this.fragment = fragment;
        this.selectAll = selectAll;
        this.iv = iv;
        this.tree = tree;
        this.adapter = adapter;
        this.groupView = groupView;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleSelectAll(selectAll, iv, tree, adapter, groupView, v);
    }
}
