package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.example.webrtccloudgame.ui.WebViewActivity;

public class WebViewDownloadListener implements DownloadListener {
    public final WebViewActivity activity;

    public WebViewDownloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String str, String str2, String str3, String str4, long j2) {
        if (str != null && (str.startsWith("http://") || str.startsWith("https://"))) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
        }
    }
}
