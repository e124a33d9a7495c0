/*
 * Re-sorts the file list when the user picks a sort order, then refreshes the adapter. Type 0
 * sorts by creation time, 1 by size, 2 by name, and any other value by file type; every order is
 * ascending.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.OrderTypeBean;

import app.listener.ValueIndexCallback;

import java.util.Collections;
import java.util.Comparator;

public class FileSortListener implements ValueIndexCallback {
    public final FileFragment fileFragment;

    public FileSortListener(FileFragment fileFragment) {
        this.fileFragment = fileFragment;
    }

    @Override
    public void onValue(Object value, int index) {

        OrderTypeBean orderTypeBean = (OrderTypeBean) value;
        // No sort happens while batchMode is 1, so items keep their positions while they are being
        // selected.
        if (fileFragment.batchMode != 1) {
            Comparator fileComparator;
            if (orderTypeBean.getType() == 0) {
                fileComparator = new FileCreateTimeComparator(fileFragment);
            } else if (orderTypeBean.getType() == 1) {
                fileComparator = new FileSizeComparator(fileFragment);
            } else if (orderTypeBean.getType() == 2) {
                fileComparator = new FileNameComparator(fileFragment);
            } else {
                fileComparator = new FileTypeComparator(fileFragment);
            }

            // The sort happens in place on filteredFiles, so notifyDataSetChanged is all the
            // adapter needs. Collections.sort is stable, so items with equal keys keep their
            // earlier order.
            Collections.sort(fileFragment.filteredFiles, fileComparator);
            fileFragment.fileAdapter.notifyDataSetChanged();
        }
    }
}
