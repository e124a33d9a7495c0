/*
 * On confirm, sends the name of every selected file to FileActivity's presenter through
 * fetchRegularFile; cancel does nothing.
 */
package app.listeners;

import app.telribex.device.dialog.ExitDialog;

import com.example.webrtccloudgame.ui.FileActivity;

public class FileDeleteSelectedListener implements ExitDialog.ConfirmListener {

    public final FileActivity activity;

    public FileDeleteSelectedListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm() {
        // Index i is used in both adapter.files and displayedFiles, so the two lists must hold the
        // same files in the same order.
        for (int i = 0; i < activity.adapter.files.size(); i++) {
            if (activity.displayedFiles.get(i).isSelected()) {
                activity.presenter.fetchRegularFile(activity.adapter.files.get(i).getFileName());
            }
        }
    }

    @Override
    public void cancel() {
    }

}
