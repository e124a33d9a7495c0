/*
 * Answers the file screen's batch-selection bar. Cancel just leaves batch mode, while confirm
 * first fetches every selected file in the filtered list and then leaves batch mode. Both paths
 * reset the adapter with the new batchMode and position -1, then hide the selection bar.
 */
package app.listeners;

import android.view.View;

import com.example.webrtccloudgame.ui.FileFragment;
import com.zalverio.telribex.bean.RegularFileBean;

import app.telribex.device.dialog.ExitDialog;

public class FileSelectListener implements ExitDialog.Callback {
    public final FileFragment fileFragment;

    public FileSelectListener(FileFragment fileFragment) {
        this.fileFragment = fileFragment;
    }

    @Override
    public void cancel() {
        FileFragment.exitBatchModeOf(fileFragment);
        fileFragment.fileAdapter.setMode(fileFragment.batchMode, -1);
        fileFragment.fileSelectRl.setVisibility(View.GONE);
    }

    @Override
    public void confirm() {
        // Selection flags are read before exitBatchMode runs, and selected files are fetched by
        // name in list order.
        for (int i = 0; i < fileFragment.filteredFiles.size(); i++) {
            RegularFileBean file = fileFragment.filteredFiles.get(i);
            if (file.isSelected()) fileFragment.presenter.fetchRegularFile(file.getFileName());
        }
        fileFragment.exitBatchMode();
        fileFragment.fileAdapter.setMode(fileFragment.batchMode, -1);
        fileFragment.fileSelectRl.setVisibility(View.GONE);
    }
}
