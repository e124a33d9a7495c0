/*
 * Handles the upload chooser sheet for FileActivity: picking a file asks for storage permission
 * first, while picking an APK opens UploadInstalledAppActivity.
 */
package app.listeners;

import android.content.Intent;

import app.telribex.device.dialog.UploadChooserSheet;

import com.example.webrtccloudgame.ui.FileActivity;
import com.example.webrtccloudgame.ui.UploadInstalledAppActivity;

public class FileActivityListener implements UploadChooserSheet.OnSelectListener {

    public final FileActivity activity;

    public FileActivityListener(FileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFileSelected() {
        FileActivity.requestStoragePermission(activity);
    }

    @Override
    public void onApkSelected() {
        FileActivity fileActivity = activity;
        Intent uploadIntent = new Intent(fileActivity.activity, UploadInstalledAppActivity.class);
        // Started for result with request code 0x9003, so FileActivity's onActivityResult must
        // match that code to handle what that screen returns.
        activity.startActivityForResult(uploadIntent, 0x9003);
    }
}
