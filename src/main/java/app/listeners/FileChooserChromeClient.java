/*
 * Handles a web page's file-upload request. It saves the requested MIME type and the result
 * callback on the activity, then asks for storage permissions with request code 101, passing the
 * activity as the permission callback.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.example.webrtccloudgame.ui.WebViewActivity;

import app.text.PermissionHelper;

public class FileChooserChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public FileChooserChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        Intent intent = fileChooserParams.createIntent();
        activity.mimeType = intent.getType();
        activity.filePathCallback = valueCallback;
        activity.permissionHelper.requestPermissions(activity, PermissionHelper.STORAGE_PERMISSIONS, 101,
                "文件读写", "上传文件到客服平台", this.activity);
        // Returning true tells the WebView that the app handles this request, so the stored
        // filePathCallback must be answered later.
        return true;
    }
}
