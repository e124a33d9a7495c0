/*
 * Handles single-choice clicks for FileTypeAdapter: a click clears every selected bean, marks the
 * clicked one, and then tells the adapter's listener.
 */
package app.adapter;

import android.view.View;

import com.zalverio.telribex.bean.FileTypeBean;

public class FileTypeClickListener implements View.OnClickListener {

    public final FileTypeBean fileType;
    public final int position;
    public final FileTypeAdapter adapter;

    public FileTypeClickListener(FileTypeAdapter adapter, int position, FileTypeBean fileType) {
        this.adapter = adapter;
        this.position = position;
        this.fileType = fileType;
    }

    @Override
    public void onClick(View v) {
        FileTypeAdapter adapter = this.adapter;
        int position = this.position;
        // Clearing all rows leaves exactly one selection after the click, even if several were
        // flagged before. Clicking the selected row clears and re-sets it, and the listener is
        // still called.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.items.get(i).isSelect()) {
                adapter.items.get(i).setSelect(false);
                adapter.notifyItemChanged(i);
            }
        }
        adapter.items.get(position).setSelect(true);
        adapter.notifyItemChanged(position);
        if (adapter.listener != null) {
            adapter.listener.onValue(fileType, position);
        }
    }
}
