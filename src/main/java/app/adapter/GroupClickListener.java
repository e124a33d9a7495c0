/*
 * Click handler for one group row in OrderGroupAdapter. It keeps the group and its bound position
 * and passes both to the adapter's listener. The listener is read at click time, so one set after
 * binding still receives the click.
 */
package app.adapter;

import android.view.View;

import com.zalverio.telribex.bean.NewguestListBean;

/**
 * 分组列表的分组点击事件监听器
 *
 */
public class GroupClickListener implements View.OnClickListener {

    public final OrderGroupAdapter adapter;
    public final NewguestListBean group;
    public final int position;

    public GroupClickListener(OrderGroupAdapter adapter, NewguestListBean group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onValue(group, position);
        }
    }
}
