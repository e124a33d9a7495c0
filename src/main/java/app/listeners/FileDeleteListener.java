/*
 * Confirm listener for a dialog about one file: confirming passes that file's name to the
 * FileActivity presenter's fetchRegularFile, and cancelling does nothing.
 */
package app.listeners;

import app.telribex.callback.RegularFilePresenter;
import app.telribex.device.dialog.ExitDialog;

import com.example.webrtccloudgame.ui.FileActivity;
import com.zalverio.telribex.bean.RegularFileBean;

public class FileDeleteListener implements ExitDialog.ConfirmListener {

    public final RegularFileBean fileBean;

    public final FileActivity activity;

    public FileDeleteListener(FileActivity activity, RegularFileBean fileBean) {
        this.fileBean = fileBean;
        this.activity = activity;
    }

    @Override
    public void confirm() {
        // The cast holds only while FileActivity's presenter is a RegularFilePresenter; otherwise
        // this throws ClassCastException.
        RegularFilePresenter presenter = (RegularFilePresenter) FileActivity.presenterOf(activity);
        presenter.fetchRegularFile(fileBean.getFileName());
    }

    @Override
    public void cancel() {
    }
}
