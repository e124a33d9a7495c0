/*
 * Toggles one file row's selection on click, asks the adapter to redraw that row, then passes the
 * file and its position to the adapter's click callback if one is set.
 */
package app.adapter;

import android.view.View;

import com.zalverio.telribex.bean.RegularFileBean;

public class FileClickListener implements View.OnClickListener {
    public final RegularFileAdapter adapter;
    public final RegularFileBean file;
    public final int position;

    /**
     * @param reg       {@link RegularFileAdapter}
     * @param gameName  {@link RegularFileBean}
     * @param position 当前条目position
     */
    public FileClickListener(RegularFileAdapter reg, RegularFileBean gameName, int position) {
        this.adapter = reg;
        this.file = gameName;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        file.setSelected(!file.isSelected());
        // The position is the one captured when the listener was built at bind time.
        adapter.notifyItemChanged(position);
        if (adapter.clickListener != null) {
            adapter.clickListener.onValue(file, position);
        }
    }
}
