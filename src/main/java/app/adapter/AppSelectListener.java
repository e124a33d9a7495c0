/*
 * Handles a tap on one app row: it keeps at most one app selected, redraws each row whose state
 * changed, and then tells the adapter's listener.
 */
package app.adapter;

import android.view.View;

import com.zalverio.telribex.bean.AppInfo;

public class AppSelectListener implements View.OnClickListener {
    public final AppInfo app;
    public final int position;
    public final ApkAdapter adapter;

    public AppSelectListener(ApkAdapter adapter, AppInfo app, int position) {
        this.adapter = adapter;
        this.app = app;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Example: with row 2 selected, tapping unselected row 5 clears row 2, sets
        // selectedPosition to 5 and reports (app, 5); tapping row 5 again sets -1 and reports
        // (null, 5).
        if (app.isSelect()) {
            adapter.selectedPosition = -1;
        } else {
            if (adapter.selectedPosition >= 0) {
                adapter.apps.get(adapter.selectedPosition).setSelect(false);
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            adapter.selectedPosition = position;
        }
        app.setSelect(!app.isSelect());
        adapter.notifyItemChanged(position);
        if (adapter.listener != null) {
            adapter.listener.onValue(app.isSelect() ? app : null, position);
        }
    }
}
