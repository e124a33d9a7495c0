/*
 * Answers a prompt shown by ClientActivity: confirming restarts the peer connection and cancelling
 * closes the activity.
 */
package app.listeners;

import com.example.webrtccloudgame.ui.ClientActivity;

import app.listener.StringCallback;

public class ClientConnectListener implements StringCallback {

    public final ClientActivity activity;

    public ClientConnectListener(ClientActivity activity) {
        this.activity = activity;
    }

    /**
     * 提示时确认，开始连接
     */
    @Override
    public void onResult(String text) {
        // Tears down any current peer connection before opening a new one; the text argument is
        // not used.
        activity.peerClient.disconnect();
        activity.peerClient.connect();
    }

    /**
     * 提示时取消，关闭页面
     */
    @Override
    public void onCancel() {
        activity.finish();
    }

}
