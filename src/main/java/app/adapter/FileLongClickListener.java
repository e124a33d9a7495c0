/*
 * Long-press counterpart of the click listener: toggles the file's selection, redraws its row and
 * passes the file and position to the adapter's long-click callback if set.
 */
package app.adapter;

import android.view.View;

import com.zalverio.telribex.bean.RegularFileBean;

/**
 * 长按钮回调
 */
public class FileLongClickListener implements View.OnLongClickListener {
    public final RegularFileAdapter adapter;
    public final RegularFileBean file;
    public final int position;

    /**
     * @param reg       {@link RegularFileAdapter}
     * @param gameName  {@link RegularFileBean}
     * @param position 当前条目position
     */
    public FileLongClickListener(RegularFileAdapter reg, RegularFileBean gameName, int position) {
        this.adapter = reg;
        this.file = gameName;
        this.position = position;
    }


    @Override
    public boolean onLongClick(View v) {
        file.setSelected(!file.isSelected());
        adapter.notifyItemChanged(position);
        if (adapter.longClickListener != null) {
            adapter.longClickListener.onValue(file, position);
        }
        // Returning false reports the long press as not consumed, so the view may still go on to
        // deliver a normal click when the finger lifts.
        return false;
    }
}
