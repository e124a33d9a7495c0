/*
 * Hands WebView downloads to another app by firing an ACTION_VIEW intent for the URL.
 */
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
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
