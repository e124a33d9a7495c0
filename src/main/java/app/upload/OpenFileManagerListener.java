/*
 * String callback that, when confirmed, makes the activity's guest device open a file manager at
 * /storage/emulated/0/Upload by sending an am start shell command; cancelling does nothing.
 */
package app.upload;

import android.app.Activity;

import app.listener.StringCallback;

import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.ui.ClientActivity;

public class OpenFileManagerListener implements StringCallback {

    public OpenFileManagerListener(FileUploadService service, Activity activity) {
        this.activity = activity;
    }

    public final Activity activity;

    @Override
    public void onResult(String result) {
        // The activity passed in must be a ClientActivity, since its command sender and guest are
        // what receive the command.
        ClientActivity clientActivity = (ClientActivity) activity;
        clientActivity.commandSender.sendCommand(clientActivity.guest,
                "am start -n com.cyanogenmod.filemanager/.activities.NavigationActivity --es extra_navigate_to /storage/emulated/0/Upload\n");
    }

    @Override
    public void onCancel() {

    }
}
