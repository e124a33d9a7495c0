/*
 * Receives a status result holding a version number and stores it on ClientActivity, then posts
 * connectFromActivity to the activity's handler whether the status call succeeded or failed.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import client.callback.Callback;

public class ClientStatusCallback implements Callback {


    public final ClientActivity activity;

    public ClientStatusCallback(ClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusUpdate(Object o) {
        String result = (String) o;
        try {
            // Trims before parsing, so " 12\n" gives 12; a null or non-numeric result throws
            // inside this try and leaves versionNumber as it was.
            activity.versionNumber = Integer.parseInt(result.trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.handler.post(() -> ClientActivity.connectFromActivity(activity));
    }

    @Override
    public void onError(int i, String s) {
        activity.handler.post(() -> ClientActivity.connectFromActivity(activity));
    }

}
