/*
 * WebViewClient for WebPayayActivity that acts only during H5 charging, catching WeChat and Alipay
 * scheme links and handing them to the installed app through an ACTION_VIEW intent. Other URLs
 * load in the WebView as usual. When the app opens, finishOnResume is set on the activity. When no
 * app can take the link, a toast asks the user to install it or pay another way.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.session.StringUtils;

import com.example.webrtccloudgame.ui.WebPayayActivity;

public class PayWebViewClient extends WebViewClient {

    public final WebPayayActivity activity;

    public PayWebViewClient(WebPayayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (!activity.isH5Charge) {
            // 只有H5支付才拦截
            return false;
        }

        String url = String.valueOf(request.getUrl());
        if (!url.startsWith("weixin://") && !url.startsWith("alipays:") && !url.startsWith("alipay")) {
            return false;
        }
        boolean success = startAlipayActivity(url, request.getUrl());
        if (success) {
            activity.finishOnResume = true;
        }
        // True even when the launch failed, so the WebView never loads the app scheme URL itself.
        return true;
    }

    /**
     * Returns true only when startActivity did not throw ActivityNotFoundException.
     */
    private boolean startAlipayActivity(String url, Uri uri) {
        WebPayayActivity payayActivity = activity;
        boolean success = false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            payayActivity.startActivity(intent);
            success = true;
        } catch (ActivityNotFoundException e) {
            // The toast is picked from the URI prefix; duration 0 is Toast.LENGTH_SHORT.
            if (uri.toString().startsWith("weixin://")) {
                StringUtils.makeToast(payayActivity.getApplicationContext(), "打开微信失败，请先安装微信或使用其他支付方式", 0).show();
            } else if (uri.toString().startsWith("alipays:") || uri.toString().startsWith("alipay")) {
                StringUtils.makeToast(payayActivity.getApplicationContext(), "打开支付宝失败，请先安装或使用其他支付方式", 0).show();
            }
        }

        return success;
    }
}
