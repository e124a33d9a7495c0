/*
 * WebChromeClient for WebPayayActivity that turns a page's file input into a storage permission
 * request with request code 101, leaving the activity as the permission listener.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.text.PermissionHelper;

import com.example.webrtccloudgame.ui.WebPayayActivity;

public class PayWebChromeClient extends WebChromeClient {

    public final WebPayayActivity activity;

    public PayWebChromeClient(WebPayayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams filechooserparams) {
        // Only the MIME type of the chooser intent is kept, and the callback is stored on the
        // activity; returning true commits to answering valueCallback later, as WebChromeClient
        // requires.
        Intent intent = filechooserparams.createIntent();
        activity.acceptType = intent.getType();
        activity.filePathCallbackLollipop = valueCallback;
        WebPayayActivity activity = this.activity;
        activity.permissionHelper.requestPermissions(activity, PermissionHelper.STORAGE_PERMISSIONS, 101,
                "文件读写", "上传文件到客服平台", activity);
        return true;
    }

}
